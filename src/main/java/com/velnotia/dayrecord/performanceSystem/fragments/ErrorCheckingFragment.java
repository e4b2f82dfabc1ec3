/*
 * Lists the logged-in user's abnormal attendance records and lets the user annotate one of them
 * through a dialog. requestData parses the server reply into the shared auditInfos list and posts
 * a Message to handler, which fills display fields and refreshes the adapter or shows the empty
 * view. Tapping a row opens showDialog. Confirming a non-empty note calls toAnnotate, which
 * reloads the list through requestData on success. start creates auditInfos and the adapter that
 * these paths use, so it must run before any reply arrives. edit and the checkbox callback change
 * selection flags and report the whole list to an OnAuditItemClickListener.
 */
package com.velnotia.dayrecord.performanceSystem.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.CheckingAudit.AuditListActivity;
import com.velnotia.dayrecord.performanceSystem.bean.CheckInInfo;
import com.velnotia.dayrecord.performanceSystem.fragments.adapters.FragmentRecyclerViewAdapter;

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

public class ErrorCheckingFragment extends BaseFragment {


    //出入记录的不同状态判断
    public static final int TYPE_CHECKIN_NOHANDLE = 1;//未处理
    public static final int TYPE_CHECKIN_HANDLED = 2;//已处理
    public static final int TYPE_CHECKIN_BACK = 3;//退回

    /**
     * Bundle key whose int is read back into mCheckInType in setUserVisibleHint and copied onto
     * every loaded item.
     */
    private static final String ARG_TYPE = "ARG_TYPE";//出入状态参数key

    /**
     * Bundle key for the page kind; when its value equals AuditListActivity.STATUS_AUDIT, the host
     * activity controls checkbox visibility.
     */
    private static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    @BindView(R.id.recyclerView)
    CusRecycleView recyclerView;
    @BindView(R.id.data_relative)
    RelativeLayout data_relative;
    private FragmentRecyclerViewAdapter fragmentAdapter;

    /**
     * One list object is shared by the network callback, handler, adapter callbacks, edit and
     * onActivityResult; it is filled in place so the adapter built in start keeps seeing it.
     */
    private ArrayList<CheckInInfo> auditInfos;

    private String url;

    private int mCheckInType;//请求的页面（出入状态）
    private String where;
    private OnAuditItemClickListener mOnItemClickListener = null;

    /**
     * Both values go into the arguments Bundle rather than fields and are read back in
     * setUserVisibleHint.
     */
    public static ErrorCheckingFragment newInstance(int type, String fragmentType) {
        NLog.i("FragmentCheckInManage:newInstance==type:" + type);
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ACTIVITY_TYPE, fragmentType);
        ErrorCheckingFragment fragment = new ErrorCheckingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkin_manage;
    }

    @Override
    public void requestData() {
        //异常打卡数据
        url = RP.urls.url_sz_query_error_check;
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", RP.user_info.user_name);
        // The reply is expected to hold RSP_BODY.replyInformation.responseType, where "N" means
        // success, with the records in RSP_BODY.attendance. Any JSON error, a missing key
        // included, is only printed, so no message reaches the handler and the screen stays as it
        // was.
        OkHttpUtils.get().postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.shortToast("错误:" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    JSONObject jsonObject = jsonObject0.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = jsonObject.getJSONObject("replyInformation");

                    Message msg = new Message();
                    String type = replyInformation.getString("responseType");
                    if (type.equals("N")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("attendance");
                        // Cleared only on an "N" reply, so an error reply leaves the previous rows
                        // in the list even though the handler then shows the empty view.
                        auditInfos.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject8 = jsonArray.getJSONObject(i);
                            CheckInInfo checkInInfo = new CheckInInfo();
                            checkInInfo.setEmployeeName(jsonObject8.getString("name"));
                            checkInInfo.setGroupNo(jsonObject8.getString("groupName"));
                            checkInInfo.setPunchcardDate(jsonObject8.getString("attendanceDate"));
                            // workStatus is stored through setProjectNo, and the place joins
                            // projectNo and groupName with two spaces, e.g. "P01" and "G2" give
                            // "P01  G2".
                            checkInInfo.setProjectNo(jsonObject8.getString("workStatus"));
                            checkInInfo.setUuid(jsonObject8.getString("uuid"));
                            checkInInfo.setPlace(jsonObject8.getString("projectNo") + "  " + jsonObject8.getString("groupName"));
                            // Every record loaded here is given flag "4".
                            checkInInfo.setFlag("4");
                            auditInfos.add(checkInInfo);
                        }
                        // An "N" reply with an empty attendance array is treated like an error:
                        // what 1 with the server's responseMessage.
                        if (auditInfos.size() > 0) {
                            msg.what = 2;
                        } else {
                            msg.what = 1;
                            msg.obj = replyInformation.getString("responseMessage");
                        }
                    } else {
                        msg.what = 1;
                        msg.obj = replyInformation.getString("responseMessage");
                    }
                    // The Handler built without a looper argument runs handleMessage on the looper
                    // of the thread that constructed this fragment, where the view updates happen.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //取出保存的值
        Bundle bundle = getArguments();
        // The arguments are read again on every visibility change and must exist, as they do when
        // the fragment is built through newInstance; where must be non-null for the equals call
        // below.
        mCheckInType = bundle.getInt(ARG_TYPE);
        where = bundle.getString(ACTIVITY_TYPE);
        // Only on the audit page is the host asked to show its select-all layout, and there the
        // host must be an AuditListActivity for the cast.
        if (where.equals(AuditListActivity.STATUS_AUDIT)) {
            if (getActivity() != null)
                ((AuditListActivity) getActivity()).setLayoutAllCheckVisibility();
        }
    }


    /**
     * Annotation mode sent by toAnnotate: "0" for the normal radio button, "1" for the error one.
     */
    String checkMini = "0";

    @Override
    protected void start(View v) {
        // requestData, handler and the callbacks below all use this list and the adapter, so both
        // must exist before data arrives.
        auditInfos = new ArrayList<>();
        //配置RecyclerView
        recyclerView.setHasFixedSize(true);

        fragmentAdapter = new FragmentRecyclerViewAdapter(auditInfos);
        fragmentAdapter.setOnItemClickListener(new FragmentRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                boolean isDataNull = (auditInfos == null || auditInfos.size() == 0);
                boolean isInRange = (position > -1 && position < auditInfos.size());
                if (!isDataNull && isInRange) {
                    showDialog(auditInfos.get(position));
                }
            }

            @Override
            public void onCheckBoxClick(View view, int position, boolean isChecked) {
                if (auditInfos == null || auditInfos.size() <= 0) return;
                // Only the item at position changes; an out-of-range position changes no flag, yet
                // the adapter is still refreshed and the listener still called.
                for (int i = 0; i < auditInfos.size(); i++) {
                    if (i == position) {
                        auditInfos.get(position).isChoose = isChecked;
                    }
                }
                if (fragmentAdapter != null) {
                    fragmentAdapter.refresh(auditInfos);
                }
                if (mOnItemClickListener != null) {
                    // The listener gets the whole list rather than just the changed item.
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            }

        });

        recyclerView.setAdapter(fragmentAdapter);

    }

    /**
     * what 1 toasts the message in obj and shows the empty view; what 2 prepares every item for
     * display and refreshes the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://请求失败或无数据
                    ToastUtils.shortToast((String) msg.obj);
                    showNOData(true);
                    break;
                case 2://请求成功且有数据
                    if (auditInfos != null && auditInfos.size() > 0) {
                        for (CheckInInfo auditInfo : auditInfos) {
                            // Each load clears selection and stamps this page's type and kind onto
                            // every item; a null employeeStatus becomes "" and a null puncCardFlag
                            // becomes "1".
                            auditInfo.isChoose = false;
                            auditInfo.checkInType = mCheckInType;
                            auditInfo.where = where;
                            if (auditInfo.employeeStatus == null) {
                                auditInfo.employeeStatus = "";
                            }
                            if (auditInfo.puncCardFlag == null) {
                                auditInfo.puncCardFlag = "1";
                            }
                            if (where.equals(AuditListActivity.STATUS_AUDIT)) {//此条件只用在待审核的页面

                                // On the audit page, checkboxes are shown only while the host
                                // shows its right-hand text; with no activity attached they stay
                                // hidden.
                                auditInfo.showCheckBox = getActivity() == null ? false : ((AuditListActivity) getActivity()).isRightTextShown();
                            } else {
                                auditInfo.showCheckBox = false;
                            }
                        }
                        showNOData(false);
                    } else {
                        showNOData(true);
                    }
                    if (fragmentAdapter != null) {
                        fragmentAdapter.refresh(auditInfos);
                    }
                    isDataLoaded = false;

                    break;
            }
        }
    };


    private void showDialog(CheckInInfo checkInInfo) {
        // Reset so that a choice made in an earlier dialog does not carry over into this one.
        checkMini = "0";
        //参数为Context context
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        //给对话框 设置标题

        builder.setTitle(checkInInfo.getEmployeeName());
        //标题字体颜色设置
        builder.setTitleTextColor("#FF0000");

        View view = View.inflate(getContext(), R.layout.view_annotate, null);

        RadioGroup radioGroup = view.findViewById(R.id.radio_group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.normal_radio:
                       checkMini="0";
                        break;
                    case R.id.error_radio:
                        checkMini="1";
                        break;
                }
            }
        });

        final EditText content_check_exception_tip = view.findViewById(R.id.content_check_exception_tip);
        builder.setContentView(view);

        MyDialog myDialog = builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = content_check_exception_tip.getText().toString();
                // An empty note only shows a toast; dismiss is called only after a non-empty note
                // has been passed to toAnnotate.
                if (StringUtil.isNull(content)) {
                    ToastUtils.shortToast("异常说明不能为空！");
                } else {
                    toAnnotate(checkInInfo, content);
                    dialog.dismiss();
                }
            }
        }).create();
        myDialog.show();
        //弹出输入法
        myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    //打卡点注解
    private void toAnnotate(CheckInInfo checkInInfo, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", checkInInfo.getUuid());
        params.put("comment", content);
        // checkMini is read when the request is built, so it holds the radio choice made at the
        // moment of confirming.
        params.put("checkMini", checkMini);
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_punch_annotation, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.shortToast("错误:" + error.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    JSONObject jsonObject = jsonObject0.getJSONObject("RSP_BODY");
                    JSONObject replyInformation = jsonObject.getJSONObject("replyInformation");
                    String type = replyInformation.getString("responseType");
                    // On success the whole list is fetched again instead of the annotated item
                    // being updated locally.
                    if (type.equals("N")) {
                        //注解刷新服务器数据
                        requestData();
                    } else {
                        ToastUtils.longToast(replyInformation.getString("responseMessage"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnAuditItemClickListener {
        void onAuditItemClick(ArrayList<CheckInInfo> list);
    }

    public void setOnAuditItemClickListener(OnAuditItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Switches between the empty-data layout and the list so that just one of them is visible.
     */
    private void showNOData(boolean isShow) {
        if (isShow) {
            data_relative.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            data_relative.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the details request is handled. The "position" extra names
        // the row to drop, and removing the last row switches to the empty view.
        if (requestCode == ActivityCodeManager.AUDIT_FRAGMENT_REQUEST_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {
                // data must be non-null here. A missing "position" extra reads as 0 from getInt,
                // which would remove the first row.
                Bundle bundle = data.getExtras();
                int in = bundle.getInt("position");
                boolean isDataNull = (auditInfos == null || auditInfos.size() == 0);
                boolean isInRange = (in > -1 && in < auditInfos.size());
                if (!isDataNull && isInRange) {
                    auditInfos.remove(in);
                    if (auditInfos.size() <= 0) showNOData(true);
                    if (fragmentAdapter != null) {
                        fragmentAdapter.refresh(auditInfos);
                    }
                }

            }
        }
    }


    /**
     * 全选和反选操作
     */
    public void edit(String isquan) {
        // "No" inverts each item's selection, "Yes" selects all of them, and "1" shows and "0"
        // hides every checkbox; only the two selection modes notify the listener. Any other string
        // changes nothing but still refreshes, and an empty or null list skips everything,
        // including the refresh.
        if (auditInfos != null && auditInfos.size() > 0) {
            if (isquan.equals("No")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.isChoose = !auditInfo.isChoose;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            } else if (isquan.equals("Yes")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.isChoose = true;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            } else if (isquan.equals("1")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.showCheckBox = true;
                }
            } else if (isquan.equals("0")) {
                for (CheckInInfo auditInfo : auditInfos) {
                    auditInfo.showCheckBox = false;
                }
            }
            if (fragmentAdapter != null) {
                fragmentAdapter.refresh(auditInfos);
            }
        }

    }


    //对日期集合按从新到旧排序
    private ArrayList<String> sortDate(HashSet<String> datelist) {
        Iterator<String> sIterator = datelist.iterator();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<Long> longList = new ArrayList<>();
        ArrayList<String> datestr = new ArrayList<>();
        while (sIterator.hasNext()) {
            String str = sIterator.next();
            try {
                longList.add(f.parse(str).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //排序
        for (int i = 0; i < longList.size(); i++) {
            for (int j = i + 1; j < longList.size(); j++) {
                // A swap happens whenever a later value is newer, so after pass i slot i holds the
                // newest remaining time; equal times stay where they are.
                if (longList.get(j) > longList.get(i)) {
                    Long temp = longList.get(i);
                    longList.set(i, longList.get(j));
                    longList.set(j, temp);
                }
            }
        }
        //排序后的字符串
        for (int k = 0; k < longList.size(); k++) {
            // Output is reformatted with the same pattern, so it can differ from the input text;
            // an input without leading zeros, for example, comes back zero-padded.
            datestr.add(f.format(longList.get(k)));
        }
        return datestr;
    }
}
