/*
 * Shows one tab of punch-card records (pending, handled or copied, by the type constant) for one
 * host context given as where, and lets the user open, select or remove them. requestData posts
 * the employee id, where and the type to the server; its callback parses the reply and hands
 * either a record list (what 2) or an error text (what 1) to handler, which fills in defaults and
 * refreshes the adapter. Tapping a row opens a detail screen for a result, and an OK result
 * removes that row. The host drives selection and checkbox visibility through edit, and receives
 * selection changes through OnAuditItemClickListener.
 */
package com.velnotia.dayrecord.performanceSystem.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditAddCardActivity;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditBGActivity;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditListActivity;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditOutActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingAddActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingBGActivity;
import com.velnotia.dayrecord.performanceSystem.MyChecking.MyCheckingOutActivity;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;
import com.velnotia.dayrecord.performanceSystem.fragments.adapters.FragmentRecyclerViewAdapter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 打卡待处理、已处理、抄送
 */

public class FragmentCheckInManage extends BaseFragment {

    /**
     * Argument keys for the tab type and the host context; newInstance writes them and
     * setUserVisibleHint reads them back.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ACTIVITY_TYPE ="ACTIVITY_TYPE";
    private String url;
    /**
     * Host context string, sent as personStatus and copied into every record; when it is null,
     * requestData shows the empty view without sending a request.
     */
    private String where;
    //待处理
    public static final int TYPE_CHECKIN_NOHANDLE = 1;
    //已处理
    public static final int TYPE_CHECKIN_HANDLED = 2;
    //抄送
    public static final int TYPE_CHECKIN_BACK = 3;
    /**
     * One of the TYPE_CHECKIN_ values; it is sent as checkFlag and stamped on each record's
     * checkInType.
     */
    private int mCheckInType;

    /**
     * Receives the whole list after every selection change, so the host can count or collect the
     * chosen rows.
     */
    private OnAuditItemClickListener mOnItemClickListener = null;

    //创建adapter对象
    private FragmentRecyclerViewAdapter fragmentAdapter;
    /**
     * Backing list for the adapter; each successful load replaces it with a new list instead of
     * filling the old one.
     */
    private ArrayList<CheckInInfo> auditInfos;

    @BindView(R.id.auditRecycleView)
    CusRecycleView recyclerView;

    /**
     * Empty-state panel, shown through showNOData when there is nothing to list or a load fails.
     */
    @BindView(R.id.data_relative)
    RelativeLayout data_relative;

    /**
     * The arguments are not read in start but in setUserVisibleHint, so mCheckInType and where
     * stay unset until the visibility hint first arrives.
     */
    public static FragmentCheckInManage newInstance(int type, String where) {
        NLog.i("FragmentCheckInManage:newInstance==type:" + type);
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ACTIVITY_TYPE, where);
        FragmentCheckInManage fragment = new FragmentCheckInManage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkin_manage;
    }

    /**
     * Results from requestData come back here as Messages: what 1 carries an error text, what 2
     * carries the parsed record list.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1 :
                    ToastUtils.shortToast((String) msg.obj);
                    showNOData(true);
                    break;
                case 2 :
                    ArrayList<CheckInInfo> auditInfoArrayList2 = (ArrayList<CheckInInfo>) msg.obj;
                    // The old list is cleared before the reference is swapped for the new list,
                    // and refresh below passes the new list to the adapter.
                    auditInfos.clear();
                    auditInfos = auditInfoArrayList2;
                    if (auditInfos == null || auditInfos.size() <= 0) {
                        showNOData(true);
                    } else {
                        if (auditInfos.size() > 0) {
                            for (CheckInInfo auditInfo : auditInfos) {
                                auditInfo.isChoose = false;
                                auditInfo.checkInType = mCheckInType;
                                auditInfo.where = where;
                                // Fills defaults on fields the server may omit: an empty
                                // employeeStatus and a puncCardFlag of "1".
                                if (auditInfo.employeeStatus == null) {
                                    auditInfo.employeeStatus = "";
                                }

                                if (auditInfo.puncCardFlag == null) {
                                    auditInfo.puncCardFlag = "1";
                                }

                                // Only when where is STATUS_AUDIT is the host cast to
                                // AuditListActivity; the checkbox state then follows the host's
                                // isRightTextShown(). Elsewhere checkboxes start hidden.
                                if (where.equals(AuditListActivity.STATUS_AUDIT)) {
                                    auditInfo.showCheckBox = getActivity() == null ? false : ((AuditListActivity)getActivity()).isRightTextShown();
                                } else {
                                    auditInfo.showCheckBox = false;
                                }
                            }
                        }
                        showNOData(false);
                    }
                    if (fragmentAdapter != null) {
                        fragmentAdapter.refresh(auditInfos);
                    }
                    // Clears the inherited isDataLoaded flag after each list delivery; the error
                    // branch leaves it unchanged.
                    isDataLoaded = false;
                    break;
            }
        }
    };

    @Override
    public void requestData() {
        if (where != null) {
            url = RP.urls.url_sz_query_punch_details;
            HashMap<String, Object> map = new HashMap<>();
            map.put("employeeId", RP.user_info.user_name);
            map.put("personStatus", where);
            // The type goes out as text, so TYPE_CHECKIN_HANDLED is sent as "2".
            map.put("checkFlag", mCheckInType + "");
            OkHttpUtils.get().postAsynHttp(url, map, new OkHttpUtils.RequestCallback() {
                @Override
                public void onFailure(String msg) {
                    // A transport failure only shows a toast; the list and the empty view keep
                    // their previous state.
                    ToastUtils.shortToast("错误:" + msg.toString());
                }

                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject o = new JSONObject(json);
                        JSONObject jsonObject = o.getJSONObject("RSP_BODY");
                        JSONObject res = jsonObject.getJSONObject("replyInformation");
                        Message message = new Message();
                        // Only responseType "N" is handled as data; any other value sends
                        // responseMessage to the what 1 branch as the error text.
                        if (res.getString("responseType").equals("N")) {
                            ArrayList<CheckInInfo> auditInfoArrayList = new ArrayList<>();
                            // A reply with no punchCardInfo key, or with an empty array, still
                            // sends an empty list as what 2, which the handler shows as the empty
                            // view.
                            if (jsonObject.has("punchCardInfo")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("punchCardInfo");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each array element is converted back to text and mapped
                                        // onto CheckInInfo by Gson field names.
                                        CheckInInfo auditInfo = new Gson().fromJson(jsonArray.get(i).toString(), CheckInInfo.class);
                                        auditInfoArrayList.add(auditInfo);
                                    }
                                }
                            }
                            message.what = 2;
                            message.obj = auditInfoArrayList;
                        } else {
                            message.what = 1;
                            message.obj = res.getString("responseMessage");
                        }
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON goes through the same what 1 path, so the user sees the
                        // error toast and the empty view.
                        handler.sendMessage(handler.obtainMessage(1, "错误:" + e.getMessage()));
                    }
                }
            });
        } else {
            showNOData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Bundle args = getArguments();
        // Reads the arguments on every visibility change; newInstance always sets both keys, so
        // getArguments is filled when the fragment was built that way.
        mCheckInType = args.getInt(ARG_TYPE);
        where = args.getString(ACTIVITY_TYPE);
        // In the audit context the host is cast to AuditListActivity so it can update its
        // select-all layout for the tab now in view.
        if (where.equals(AuditListActivity.STATUS_AUDIT) && getActivity() != null) {
            ((AuditListActivity)getActivity()).setLayoutAllCheckVisibility();
        }
    }

    @Override
    protected void start(View view) {
        // start creates the list and the adapter together, so both begin with the same empty list
        // before the first load.
        auditInfos = new ArrayList<CheckInInfo>();

        recyclerView.setHasFixedSize(true);
        fragmentAdapter = new FragmentRecyclerViewAdapter(auditInfos);

        //设置item中的子控件点击事件
        fragmentAdapter.setOnItemClickListener(new FragmentRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // A stale or out-of-range position (for example after a row was removed) ends the
                // click without opening anything.
                boolean isEmpty = (auditInfos == null || auditInfos.size() == 0) ? true : false;
                boolean isLegal = (position > -1 && position < auditInfos.size()) ? true : false;
                if (isEmpty || !isLegal) {
                    return;
                }

                Intent intent = new Intent();
                // The detail screen is chosen by where and by the item's flag. The audit screens
                // open only when where is STATUS_AUDIT.
                if (where.equals(AuditListActivity.STATUS_AUDIT)) {
                    // Flag "1" opens the BG screen, "3" the Out screen and "2" the add-card
                    // screen, in both branches.
                    if(auditInfos.get(position).getFlag().equals("1")) {
                        intent.setClass(getContext(), AuditBGActivity.class);
                    } else if(auditInfos.get(position).getFlag().equals("3")) {
                        intent.setClass(getContext(), AuditOutActivity.class);
                    } else if(auditInfos.get(position).getFlag().equals("2")) {
                        intent.setClass(getContext(), AuditAddCardActivity.class);
                    }
                } else {
                    if(auditInfos.get(position).getFlag().equals("1")) {
                        intent.setClass(getContext(), MyCheckingBGActivity.class);
                    } else if(auditInfos.get(position).getFlag().equals("3")) {
                        intent.setClass(getContext(), MyCheckingOutActivity.class);
                    } else if(auditInfos.get(position).getFlag().equals("2")) {
                        intent.setClass(getContext(), MyCheckingAddActivity.class);
                    }
                }
                // The detail screen gets mode 0, the record itself and its row index; the index is
                // what comes back in onActivityResult.
                intent.putExtra("type", 0);
                intent.putExtra("checkInItem", (Serializable) auditInfos.get(position));
                intent.putExtra("position", position);
                // The request code ties this launch to onActivityResult, which receives the same
                // position back.
                startActivityForResult(intent, ActivityCodeManager.AUDIT_FRAGMENT_REQUEST_DETAILS);
            }

            @Override
            public void onCheckBoxClick(View view, int position, boolean isChoose) {
                boolean isEmpty = (auditInfos == null || auditInfos.size() <= 0) ? true : false;
                if (isEmpty) {
                    return;
                }
                // Only the record at position changes; a position outside the list leaves every
                // record as it was.
                for (int i = 0; i < auditInfos.size(); i++) {
                    if (i == position) {
                        auditInfos.get(position).isChoose = isChoose;
                    }
                }
                // The adapter is refreshed before the listener is called, so the host sees the
                // same isChoose values the rows show.
                if (fragmentAdapter != null) {
                    fragmentAdapter.refresh(auditInfos);
                }

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            }
        });

        recyclerView.setAdapter(fragmentAdapter);
    }

    public void setOnAuditItemClickListener(OnAuditItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * true shows the empty-state panel, false hides it and frees its space.
     */
    private void showNOData(boolean show) {
        if (show) {
            data_relative.setVisibility(View.VISIBLE);
        } else {
            data_relative.setVisibility(View.GONE);
        }
    }

    /**
     * Host callback that receives the full list after a checkbox tap or a select command in edit.
     */
    public interface OnAuditItemClickListener {
        void onAuditItemClick(ArrayList<CheckInInfo> auditInfos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to an OK result for the detail request started in onItemClick; any other
        // code or a cancelled result leaves the list as it is.
        if (requestCode == ActivityCodeManager.AUDIT_FRAGMENT_REQUEST_DETAILS && resultCode == Activity.RESULT_OK) {
            int position = data.getExtras().getInt("position");
            boolean isEmpty = (auditInfos == null || auditInfos.size() == 0) ? true : false;
            boolean isLegal = (position > -1 && position < auditInfos.size()) ? true : false;
            if (isEmpty || !isLegal) {
                return;
            }

            // For example, with five rows and position 2 returned, the record at index 2 is
            // dropped and rows 3 and 4 move up to indices 2 and 3.
            auditInfos.remove(position);
            // Removing the last row switches to the empty view without a new request.
            if (auditInfos.size() <= 0) {
                showNOData(true);
            }

            if (fragmentAdapter != null) {
                fragmentAdapter.refresh(auditInfos);
            }

        }
    }

    /**
     * Command string from the host: "No" inverts every row's isChoose, "Yes" selects all rows, "1"
     * shows checkboxes and "0" hides them. Only the two selection commands notify the listener.
     * Any other string changes nothing but still refreshes the adapter, and an empty list ignores
     * every command.
     */
    public void edit(String get) {
        if (auditInfos != null && auditInfos.size() > 0) {
            if (get.equals("No")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.isChoose = !auditInfo.isChoose;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            } else if (get.equals("Yes")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.isChoose = true;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            } else if (get.equals("1")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.showCheckBox = true;
                }
            } else if (get.equals("0")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.showCheckBox = false;
                }
            }

            if (fragmentAdapter != null) {
                fragmentAdapter.refresh(auditInfos);
            }
        }
    }

    /**
     * Turns a set of "yyyy-MM-dd" strings into a list ordered from latest to earliest day. Strings
     * that fail to parse are logged and left out, so the result can be shorter than the set.
     */
    private ArrayList<String> sortDate(HashSet<String> set) {
        Iterator<String> iterator = set.iterator();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<Long> list = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        while (iterator.hasNext()) {
            String s = iterator.next();
            try {
                list.add(format.parse(s).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Long temp;
        // Pairwise swap sort: after pass i, index i holds the largest remaining time. For times 5,
        // 9, 7, pass 0 gives 9, 5, 7 and pass 1 gives 9, 7, 5.
        for(int i = 0; i < list.size(); i++){
            for(int j = i+1; j < list.size(); j++){
                if(list.get(j) > list.get(i)){
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        for(int i=0;i<list.size();i++){
            // Each time is formatted back with the same pattern, so every output string is in
            // "yyyy-MM-dd" form.
            list2.add(format.format(list.get(i)));
        }

        return list2;
    }

}
