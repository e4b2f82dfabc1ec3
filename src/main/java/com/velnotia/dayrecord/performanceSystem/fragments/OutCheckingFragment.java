/*
 * Shows the outing punch-card records for one audit status and lets the reviewer approve or send
 * back a single record. newInstance stores a page type and a status string, and setUserVisibleHint
 * copies them into mCheckInType and where. requestData sends both with the user name, and its
 * callback hands a Message to handler, which replaces auditInfos and refreshes the adapter.
 * Tapping a row opens showDialog, and its confirm button calls requestSubmit; a successful submit
 * makes handler call requestData again. The host activity drives select-all, invert and checkbox
 * visibility through edit, and hears about selection changes through OnAuditItemClickListener.
 */
package com.velnotia.dayrecord.performanceSystem.fragments;

import butterknife.BindView;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 外出审核
public class OutCheckingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    CusRecycleView recyclerView;
    @BindView(R.id.data_relative)
    RelativeLayout data_relative;

    /**
     * Built in start around the first auditInfos list; later lists reach it only through refresh.
     */
    private FragmentRecyclerViewAdapter fragmentAdapter;
    /**
     * The rows on screen. The same list object goes to the adapter and to the listener, so
     * isChoose flags set here are what the host reads.
     */
    private ArrayList<CheckInInfo> auditInfos;

    private String url;
    private String where;//上层页面的参数 用来区分是 待审核 还是已审核 还是 退回的
    /**
     * Read from ARG_TYPE. It is sent as checkFlag in requestData, copied into each row's
     * checkInType, and compared with TYPE_CHECKIN_NOHANDLE in showDialog to choose the editable
     * dialog.
     */
    private int mCheckInType;//入参 用来 1、2、3

    /**
     * Bundle key for the status string that becomes where.
     */
    private static final String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    private static final String ARG_TYPE = "ARG_TYPE";   //区分是 待签到 已签到 还是 签到退回

    /**
     * Set by the host and null until then; every use checks for null first.
     */
    private OnAuditItemClickListener mOnItemClickListener = null;

    /**
     * The choice in the open dialog. showDialog resets it to "0", the radio group changes it, and
     * the confirm button reads it to send checkFlag "3" with a reason or "2" without one.
     */
    String checkMini="0";//异常 1、 正常 0

    //消息类型
    public static final int TYPE_CHECKIN_NOHANDLE = 1;
    /**
     * These three values serve both as page types and as handler message codes. As codes, HANDLED
     * carries a parsed list, BACK means a submit succeeded, and NOHANDLE carries a text to toast.
     */
    public static final int TYPE_CHECKIN_HANDLED = 2;
    public static final int TYPE_CHECKIN_BACK = 3;

    /**
     * Both values go into the arguments Bundle, which Android keeps across fragment recreation;
     * nothing reads them until setUserVisibleHint runs.
     */
    public static OutCheckingFragment newInstance(int checkInType, String activityType) {
        NLog.i("FragmentCheckInManage:newInstance==type:" + checkInType);
        Bundle args = new Bundle(); //创建Fragment携带的数据.
        args.putInt(ARG_TYPE, checkInType); //安全的封装数据;
        args.putString(ACTIVITY_TYPE, activityType);
        OutCheckingFragment fragment = new OutCheckingFragment();
        fragment.setArguments(args); //将数据传入fragment中
        return fragment;
    }


    //请求外出打卡数据
    @Override
    public void requestData() {
        // where stays null until setUserVisibleHint has copied it from the arguments. In that case
        // no request is sent and the empty view is shown.
        if (where != null) {
            url = RP.urls.url_sz_query_punch_details;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("employeeId", RP.user_info.user_name);
            params.put("personStatus", where);// 用来进行分类查询的字段
            params.put("checkFlag", mCheckInType+"");

            // onFailure shows a toast directly, while onSuccess passes every outcome to handler as
            // a message.
            OkHttpUtils.get().postAsynHttp(url, params, new OkHttpUtils.RequestCallback() {
                @Override
                public void onFailure(String string) {
                    ToastUtils.shortToast("错误:" + string.toString());
                }

                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject jobj1 = new JSONObject(string);
                        JSONObject jobj2 = jobj1.getJSONObject("RSP_BODY");
                        JSONObject jobj3 = jobj2.getJSONObject("replyInformation");
                        Message message = new Message();
                        // A responseType of "N" counts as success; any other value sends the
                        // server's responseMessage as a NOHANDLE toast.
                        if (jobj3.getString("responseType").equals("N")) {


                            ArrayList<CheckInInfo> checkInInfos = new ArrayList<>();
                            // A missing or empty punchCardInfo array gives an empty list, which
                            // handler turns into the no-data view.
                            if (jobj2.has("punchCardInfo")) {
                                JSONArray checkInList = jobj2.getJSONArray("punchCardInfo");
                                if (checkInList.length() > 0) {
                                    for (int i = 0; i < checkInList.length(); i++) {
                                        // Each array element is turned back into JSON text and
                                        // mapped onto CheckInInfo by a new Gson instance.
                                        CheckInInfo audit = (new Gson()).fromJson(checkInList.get(i).toString(), CheckInInfo.class);
                                        checkInInfos.add(audit);
                                    }
                                }
                            }

                            message.what = TYPE_CHECKIN_HANDLED;
                            message.obj = checkInInfos;

                        } else {
                            message.what = TYPE_CHECKIN_NOHANDLE;
                            message.obj = jobj3.getString("responseMessage");
                        }
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        // A missing key or a malformed body ends here and becomes a parse-error
                        // toast; the shown list is left as it was.
                        e.printStackTrace();
                        handler.sendMessage(handler.obtainMessage(TYPE_CHECKIN_NOHANDLE, "数据解析错误"));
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
        // getArguments must be non-null, so the fragment has to come from newInstance. The status
        // must also be non-null for the equals call below.
        Bundle bundle = getArguments();
        mCheckInType = bundle.getInt(ARG_TYPE);

        where = bundle.getString(ACTIVITY_TYPE);// 待审核 已审核 退回

        // On the STATUS_AUDIT list the host is cast to AuditListActivity, so this fragment must be
        // hosted by that activity when visible.
        if (where.equals(AuditListActivity.STATUS_AUDIT)) {//已审核
            if (getActivity() == null) {
            } else {
                // 显示全选 全不选
                ((AuditListActivity) getActivity()).setLayoutAllCheckVisibility();
            }
        }
    }

    @Override
    protected void start(View v) {
        // Each time the view is built, a fresh list and adapter are created. The adapter starts
        // empty and is filled when handler gets a result.
        auditInfos = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        fragmentAdapter = new FragmentRecyclerViewAdapter(auditInfos);
        fragmentAdapter.setOnItemClickListener(new FragmentRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {// 查看详情页面
                Intent intent = new Intent();
                boolean flag = auditInfos == null || auditInfos.size() == 0;
                // 能点击
                if (!flag && position > -1 && position < auditInfos.size()){
                    showDialog(auditInfos.get(position));
                }
            }

            @Override
            public void onCheckBoxClick(View view, int position, boolean ischeck) {
                // Only the row at position changes. A position outside the list changes nothing,
                // but the list is still refreshed and the listener is still told.
                if (auditInfos != null && auditInfos.size() > 0) {
                    for (int i = 0; i < auditInfos.size(); i++) {
                        if (i == position) {
                            auditInfos.get(position).isChoose = ischeck;
                        }
                    }
                    if (fragmentAdapter != null)
                        fragmentAdapter.refresh(auditInfos);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAuditItemClick(auditInfos);
                    }
                }
            }
        });
        recyclerView.setAdapter(fragmentAdapter);
    }

    private void showDialog(final CheckInInfo checkInInfos) {
        // Resetting here stops an abnormal choice left from an earlier dialog from carrying into
        // this one.
        this.checkMini="0";//默认正常
        final MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setTitle(checkInInfos.getEmployeeName());
        builder.setTitleTextColor("#FF0000");
        // Both modes use the same layout; each branch hides or shows parts of it before setting it
        // as the dialog content.
        View view = View.inflate(getContext(), R.layout.view_out,null);
        // Only the TYPE_CHECKIN_NOHANDLE page lets the reviewer choose normal or abnormal; other
        // pages get a read-only view of the stored reason.
        if (mCheckInType == TYPE_CHECKIN_NOHANDLE) { //作为判断不同页面去获取数据的标志
            LinearLayout time_layout = (LinearLayout) view.findViewById(R.id.time_layout);
            final EditText content_check_exception_tip = (EditText) view.findViewById(R.id.content_check_exception_tip);
            final TextView exception_title = (TextView) view.findViewById(R.id.exception_title);
            // 作为待签到的审核
            RadioGroup radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
            // Choosing abnormal shows the reason field. Choosing normal hides it again but keeps
            // any text typed there, and the normal path never sends that text.
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.error_radio://异常
                            checkMini = "1";
                            exception_title.setVisibility(View.VISIBLE);
                            content_check_exception_tip.setVisibility(View.VISIBLE);
                            break;
                        case R.id.normal_radio://正常
                            checkMini = "0";
                            exception_title.setVisibility(View.GONE);
                            content_check_exception_tip.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            TextView out_time = (TextView) view.findViewById(R.id.out_time);
            out_time.setText(checkInInfos.getPunchcardTime());
            builder.setContentView(view);
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An abnormal choice needs a non-empty reason. If the reason is blank,
                            // a toast is shown and neither submit nor dismiss is called.
                            if ("1".equals(checkMini)) {//异常
                                String tips = content_check_exception_tip.getText().toString();
                                if (StringUtil.isNull(tips)) {
                                    ToastUtils.shortToast("退回说明不能为空！");
                                } else {//退回
                                    // checkFlag "3" sends the record back with the typed reason;
                                    // the normal path below sends "2" with an empty reason.
                                    requestSubmit(checkInInfos, "3", tips);
                                    dialog.dismiss();
                                }
                            } else {
                                requestSubmit(checkInInfos, "2", "");
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
        } else {//已审核 退回  显示日期时间、原因
            // Read-only mode: the radio choice is hidden, and the stored reason is shown in a
            // disabled field.
            LinearLayout status_layout = (LinearLayout) view.findViewById(R.id.status_layout);
            status_layout.setVisibility(View.GONE);
            EditText content_check_exception_tip = (EditText) view.findViewById(R.id.content_check_exception_tip);
            TextView exception_title = (TextView) view.findViewById(R.id.exception_title);
            exception_title.setVisibility(View.VISIBLE);
            content_check_exception_tip.setVisibility(View.VISIBLE);
            content_check_exception_tip.setText(checkInInfos.getReason());
            content_check_exception_tip.setEnabled(false);
            TextView out_time = (TextView) view.findViewById(R.id.out_time);
            out_time.setText(checkInInfos.getPunchcardTime());
            builder.setContentView(view);
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming in read-only mode also submits checkFlag "2" with an
                            // empty reason for the shown record.
                            requestSubmit(checkInInfos, "2", "");
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Copies the record's keys into one map, wraps it in a one-element list, and sends that list
     * as Gson JSON in the punchCardList parameter. type becomes checkFlag and content becomes
     * reason.
     */
    private void requestSubmit(CheckInInfo checkInInfos, String type, String content) {
        ArrayList<Map<String, String>> upDateObjArr = new ArrayList<>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("employeeId", checkInInfos.getEmployeeId());
        map.put("employeeName", checkInInfos.getEmployeeName());
        map.put("checkFlag", type);// 2 正常 3 退回
        map.put("reason", content);
        map.put("groupNo", checkInInfos.getGroupNo());
        map.put("projectNo", checkInInfos.getProjectNo());
        map.put("punchcardDate", checkInInfos.getPunchcardDate());
        map.put("uuid", checkInInfos.getUuid());
        upDateObjArr.add(map);
        HashMap<String, Object> params = new HashMap<>();
        params.put("punchCardList", (new Gson()).toJson(upDateObjArr));
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_all_audit, params, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String string) {
                ToastUtils.shortToast("错误：" + string.toString());
            }

            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jobj1 = new JSONObject(string);
                    JSONObject jobj2 = jobj1.getJSONObject("RSP_BODY");
                    JSONObject jobj3 = jobj2.getJSONObject("replyInformation");

                    Message message = new Message();
                    // On "N", handler shows success and reloads the list; otherwise the server's
                    // message is toasted.
                    if (jobj3.getString("responseType").equals("N")) {
                        message.what = TYPE_CHECKIN_BACK;
                    } else {
                        message.what = TYPE_CHECKIN_NOHANDLE;
                        message.obj = jobj3.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // A malformed reply shows a parse-error toast and also calls requestData
                    // directly to reload the list.
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(TYPE_CHECKIN_NOHANDLE, "数据解析错误"));
                    requestData();
                }

            }
        });
    }


    //设置每个item的点击事件的接口
    public void setOnAuditItemClickListener(OnAuditItemClickListener onItemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        mOnItemClickListener = onItemClickListener;
    }

    //申明每个item的点击事件接口
    public interface OnAuditItemClickListener {
        /**
         * Receives the whole current list, not only the changed rows, after each checkbox tap and
         * after select-all or invert in edit.
         */
        void onAuditItemClick(ArrayList<CheckInInfo> auditInfos);

    }


    /**
     * A visible data_relative marks an empty list, so callers pass true when there is nothing to
     * show.
     */
    private void showNOData(boolean showView) {
        if (showView) {
            data_relative.setVisibility(View.VISIBLE);
        } else {
            data_relative.setVisibility(View.GONE);
        }

    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. The network callbacks post here, and list and view changes happen on that
     * thread.
     */
    Handler handler = new Handler() {// 处理请求结果
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case TYPE_CHECKIN_HANDLED: {
                    // The old list is cleared before the field points to the new one. The adapter
                    // gets the new list through refresh further down.
                    ArrayList<CheckInInfo> persons = (ArrayList<CheckInInfo>) msg.obj;
                    auditInfos.clear();//清空去掉已审核的
                    auditInfos = persons;

                    if (persons != null && persons.size() > 0) {//有值

                        // Each row is set to unchecked and tagged with this page's type and
                        // status. A null employeeStatus becomes "" and a null puncCardFlag becomes
                        // "1".
                        if (auditInfos.size() > 0) {
                            for (CheckInInfo info : auditInfos) {
                                info.isChoose = false;
                                info.checkInType = mCheckInType;
                                info.where = where;
                                if (info.employeeStatus == null) {
                                    info.employeeStatus = "";
                                }

                                if(info.puncCardFlag == null){
                                    //在岗、离岗。默认为离岗
                                    info.puncCardFlag = "1";
                                }

                                // Checkboxes are offered only on the STATUS_AUDIT (已审核) list, and
                                // only if the host activity says so; otherwise they stay hidden.
                                if(where.equals(AuditListActivity.STATUS_AUDIT)){ // 已审核
                                    info.showCheckBox = getActivity() == null ? false : ((AuditListActivity) getActivity()).isRightTextShown();
                                }else{
                                    info.showCheckBox = false;
                                }
                            }
                        }

                        showNOData(false);
                    } else {//无值
                        showNOData(true);
                    }

                    // A null adapter means start has not run yet. The new list is kept in
                    // auditInfos either way.
                    if (fragmentAdapter != null) {
                        fragmentAdapter.refresh(auditInfos);   //更新数据
                    }
                    // Clears the isDataLoaded flag inherited from BaseFragment after every list
                    // result, whether the list is empty or not.
                    isDataLoaded = false;
                    return;
                }

                case TYPE_CHECKIN_BACK: {//审核提交成功
                    ToastUtils.shortToast("操作成功！");
                    // Reloads from the server instead of editing the local list, so the list shows
                    // whatever the server now returns for this status.
                    requestData();
                    return;
                }
                case TYPE_CHECKIN_NOHANDLE: {
                    // msg.obj is always a String for this code: either the server's
                    // responseMessage or the parse-error text.
                    ToastUtils.shortToast((String) msg.obj);
                    return;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes the row whose position comes back from the details request; an out-of-range
        // position or an empty list leaves the list untouched.
        if (requestCode == ActivityCodeManager.AUDIT_FRAGMENT_REQUEST_DETAILS && resultCode == Activity.RESULT_OK) {
            Bundle mBundle = data.getExtras();
            // Bundle.getInt returns 0 when the extra is missing, so a result without "position"
            // removes the first row.
            int position = mBundle.getInt("position");

            boolean flag = auditInfos == null || auditInfos.size() == 0;
            // 能点击
            if (!flag && position > -1 && position < auditInfos.size()){
                // Removing the last row switches to the empty view; the adapter is refreshed in
                // both cases.
                auditInfos.remove(position);
                if (auditInfos.size() <= 0) {
                    showNOData(true);
                }
                if (fragmentAdapter != null) {
                    fragmentAdapter.refresh(auditInfos);  //更新数据
                }
            }

        }
    }


    /**
     * With "No", every row's isChoose is flipped: true,false,false becomes false,true,true. "Yes"
     * sets all rows to true, and both notify the listener. "1" and "0" show or hide every checkbox
     * without notifying. Any other string only refreshes, and an empty or null list ignores every
     * type.
     */
    public void edit(String type) {
        if (auditInfos != null && auditInfos.size() > 0) {
            if (type.equals("No")) {
                for (CheckInInfo person : auditInfos) {
                    person.isChoose = !person.isChoose;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            } else if (type.equals("Yes")) {
                for (CheckInInfo person : auditInfos) {
                    person.isChoose = true;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAuditItemClick(auditInfos);
                }
            } else if (type.equals("1")) {
                for (CheckInInfo person : auditInfos) {
                    person.showCheckBox = true;
                }
            } else if (type.equals("0")) {
                for (CheckInInfo person : auditInfos) {
                    person.showCheckBox = false;
                }
            }
            //刷新适配器
            if (fragmentAdapter != null)
                fragmentAdapter.refresh(auditInfos);
        }
    }

    private ArrayList<String> sortDate(HashSet<String> dateSet) {
        Iterator<String> it = dateSet.iterator();
        String str = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<Long> timeList = new ArrayList<Long>();
        ArrayList<String> dates = new ArrayList<String>();
        while (it.hasNext()) {
            str = it.next().toString();
            try {
                timeList.add(sdf.parse(str).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //对list中的时间戳排序，逆序。
        for (int i = 0; i < timeList.size(); i++) {
            for (int j = i + 1; j < timeList.size(); j++) {
                if (timeList.get(j) > timeList.get(i)) {
                    Long temp = timeList.get(i);
                    timeList.set(i, timeList.get(j));
                    timeList.set(j, temp);
                }
            }
        }
        for (int i = 0; i < timeList.size(); i++) {
            dates.add(sdf.format(timeList.get(i)));
        }
        return dates;
    }

    /**
     * Layout resource passed to BaseFragment; it must contain the recyclerView and data_relative
     * ids bound at the top of the class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkin_manage;
    }
}
