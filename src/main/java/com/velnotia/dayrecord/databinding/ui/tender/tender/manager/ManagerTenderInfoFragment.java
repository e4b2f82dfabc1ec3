package com.velnotia.dayrecord.databinding.ui.tender.tender.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.FragmentDatabindingTenderTenderInfoBinding;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.tender.EmOperationType;
import com.velnotia.dayrecord.databinding.bean.tender.EmTenderStatusTab;
import com.velnotia.dayrecord.databinding.bean.tender.TenderBean;
import com.velnotia.dayrecord.databinding.bean.tender.TenderOperationBean;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.tender.NewTenderActivity;
import com.velnotia.dayrecord.databinding.ui.tender.adapter.TenderAdapter;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoFragment;
import com.velnotia.dayrecord.databinding.ui.tender.tender.TenderInfoViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 招标管理Fragment
 */
public class ManagerTenderInfoFragment extends TenderInfoFragment<TenderInfoViewModel, FragmentDatabindingTenderTenderInfoBinding> {


    /**
     * Search text taken when page 1 loads. It starts empty and is updated on each edit of
     * edSearch.
     */
    public String keyword = "";
    /**
     * The text actually sent with list requests. It is copied from keyword only when page 1 loads,
     * so paging keeps the query that produced page 1. For example, search "road", then type
     * "roads" without pressing search and scroll: page 2 is still requested with "road".
     */
    private String searchKeyword = "";

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        super.processLogic(savedInstanceState);
    }


    @Override
    public void initMutilEditView() {
        super.initMutilEditView();

        if(currTabStatus == EmTenderStatusTab.TODO){
            showMutiEditView(true);
        }else{
            showMutiEditView(false);
        }
    }


    @Override
    public void submit() {
        super.submit();
        List<TenderBean> tenderBeanList = new ArrayList<>();
        // Walks every adapter row and handles only the selected ones; unselected rows are never
        // sent.
        for (int i = 0; i < tenderAdapter.getItemCount(); i++) {
            //获取到Adapter中dataList
            TenderBean tenderBean = tenderAdapter.getData().get(i);
            if (tenderBean.isSelect()) {
                // A row with isrefuse "1" takes its reason and remark from the first operation
                // entry whose text is "不投标", and the break skips any later matches. With no match,
                // those fields stay as they were.
                if ("1".equals(tenderBean.getIsrefuse())) {
                    //如果包含不投标/
                    List<TenderOperationBean> tenderOperationBeanList = tenderBean.getTenderOperationBeanList();
                    for (TenderOperationBean tenderOperationBean : tenderOperationBeanList) {
                        if ("不投标".equals(tenderOperationBean.getOperation())) {
                            tenderBean.setReason(tenderOperationBean.getReason());
                            tenderBean.setRemark(tenderOperationBean.getRemark());
                            break;
                        }
                    }
                }
                // The hasReason check applies to every selected row, refused or not. Rows that
                // fail it are dropped without blocking the submit, so the batch can be smaller
                // than the selection, or even empty.
                if (tenderBean.hasReason()) {  //如果是不投标的，必须要有理由
                    tenderBeanList.add(tenderBean);
                }
            }
        }


        mViewModel.managerOperate(tenderBeanList).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> map) {

                map.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // A successful batch reloads the list so the rows reflect the server's
                        // state.
                        refreshData();
                    }
                });

            }
        });
    }

    @Override
    public void initSearch() {
        super.initSearch();

        if(currTabStatus == EmTenderStatusTab.TODO){
            showSearch(true);
        }else{
            showSearch(false);
        }

        binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled: the keyboard is hidden, focus is cleared
                // and the list is reloaded. Returning true consumes the action; any other action
                // returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //取消键盘输入
                    InputMethodManager imm = (InputMethodManager) binding.edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edSearch.getWindowToken(), 0);
                    //取消光标
                    binding.edSearch.clearFocus();
                    refreshData();
                    return true;
                }
                return false;
            }
        });

        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit only updates keyword and does not reload. Nothing loads until the
                // search action, and getData reads keyword only for page 1.
                keyword = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public void initAdapter() {
        initDataAdapter(new TenderAdapter.OnItemClickListener() {
            @Override
            public void onFirstClick(TenderBean bean) {

                if (currTabStatus == EmTenderStatusTab.TODO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.SIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivityForResult(ManagerOperationActivity.class, bundle,Constants.REQUEST_CODE_TENDER_OPERATION_SIGN);
                } else if (currTabStatus == EmTenderStatusTab.DO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.ASSIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivityForResult(ManagerOperationActivity.class, bundle,Constants.REQUEST_CODE_TENDER_OPERATION_ASSIGN);
                }

            }

            @Override
            public void onSecondClick(TenderBean bean) {

                if (currTabStatus == EmTenderStatusTab.TODO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.UNSIGN.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivityForResult(ManagerOperationActivity.class, bundle,Constants.REQUEST_CODE_TENDER_OPERATION_UNSING);
                } else if (currTabStatus == EmTenderStatusTab.DO) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.INTENT_DATA_TENDER_OPERATION_TYPE, EmOperationType.CHANGE_TYPE.getValue());
                    bundle.putSerializable(Constants.INTENT_DATA_TENDER, bean);
                    startActivityForResult(ManagerOperationActivity.class, bundle,Constants.REQUEST_CODE_TENDER_OPERATION_CHANGE_TYPE);
                }
            }

            @Override
            public void onThirdClick(TenderBean bean) {
                if (currTabStatus == EmTenderStatusTab.TODO) {
                    moveDepartment(bean);
                }
            }

            @Override
            public void onItemClick(TenderBean bean) {
            }
        });
    }


    /**
     * 获取招标数据
     */
    @Override
    protected void getData() {

        int mStatus = 0;
        switch (currTabStatus) {
            case TODO:
                mStatus = 120;
                break;
            case UNDO:
                mStatus = 800;
                break;
            case DO:
                mStatus = 110;
                break;
            case CHANGE_REASON:
                mStatus = 999;
                break;
        }
        // Capturing the keyword only on page 1 ties all later pages to the query that started the
        // list.
        if (pageNum == 1) {
            searchKeyword = keyword;
        }
        mViewModel.getManagerTenderList(mStatus, searchKeyword, pageNum).observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> map) {

                map.handler(new OnTenderCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Rows arrive as generic maps under "tenderInfo". A Gson round trip
                        // through JSON, with a TypeToken for the list type, turns them into
                        // TenderBean objects.
                        List<Map<String, Object>> tenderInfo = (List<Map<String, Object>>) data.get("tenderInfo");
                        if (tenderInfo != null && tenderInfo.size() > 0) {
                            Gson gson = new Gson();
                            String s = gson.toJson(tenderInfo);
                            Type listType = new TypeToken<ArrayList<TenderBean>>() {
                            }.getType();
                            List<TenderBean> tenderBeanList = gson.fromJson(s, listType);
                            // Page 1 replaces the rows, and later pages are appended at the
                            // current end. For example, after 20 rows, page 2 is inserted from
                            // position 20.
                            if (pageNum == 1) {
                                tenderAdapter.refreshData(tenderBeanList);
                            } else {
                                tenderAdapter.addItems(tenderBeanList, tenderAdapter.getData().size());
                            }
                        } else {

                            // A missing or empty list on a later page reports "no more data" and
                            // keeps the existing rows. On page 1 it shows the empty layout
                            // instead.
                            if (pageNum > 1) {
                                getDataError("没有更多数据了！");
                            } else {
                                showNoDataLayout();
                            }

                        }
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cast expects the host to be NewTenderActivity. Any Throwable, including a failed
        // cast or a null activity, is only printed, so resuming does not fail on this call.
        try{
        ((NewTenderActivity)getActivity()).getNoticeNum();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }
}
