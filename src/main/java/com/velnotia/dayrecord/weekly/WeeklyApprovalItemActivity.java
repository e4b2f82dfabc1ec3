/*
 * Shows one staff member's weekly records as a checkable list and submits the checked weeks for
 * batch approval. start reads the UsersBean extra, sets the title, builds the adapter and requests
 * that member's records by id. The shared requestCallback replaces mdatas on the UI thread, and
 * the adapter redraws from it. The check state lives on each WeekRecord: a row's check box carries
 * its record as a tag, the select-all box sets every record, and submit joins the checked start
 * dates with "@". requestType holds the kind of the last request sent, so a failure shows the
 * matching message.
 */
package com.velnotia.dayrecord.weekly;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.weekly.bean.ApproveUser;
import com.velnotia.dayrecord.weekly.bean.WeekRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class WeeklyApprovalItemActivity extends BaseActivity {

    private static final String POST_APPROVAL_LIST = "approvalList";// 审批人员列表

    private static final String POST_COMMIT = "commit";// 工时批量审批


    List<WeekRecord> mdatas = new ArrayList<>();
    private BaseAdapter madapter;

    // 成员变量
    @BindView(R.id.form_approve_item_list)
    ListView approveItemListView;

    ApproveUser.UsersBean approveUser;

    /**
     * Passes the staff member as a Serializable extra under "approveUser", the key that start
     * reads back.
     */
    public static void startActivity(Context mContext, ApproveUser.UsersBean item) {
        Intent intent = new Intent(mContext, WeeklyApprovalItemActivity.class);
        intent.putExtra("approveUser", item);
        mContext.startActivity(intent);
    }

    /**
     * 页面初始化，需要实例化从上个界面传过来的值。
     */
    protected void start() {

        // Expects the launcher to have put a UsersBean under "approveUser". Without it the cast
        // yields null and the getName call below throws.
        approveUser = (ApproveUser.UsersBean) getIntent().getSerializableExtra("approveUser");
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(approveUser.getName());
        initView();
        initData();
    }

    protected int getLayoutId() {
        return R.layout.activity_weekly_approval_item;
    }

    private void initView() {

        madapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Guards getCount against a null list. The field is read on every call, so a list
                // that replaces mdatas is picked up.
                return mdatas == null ? 0 : mdatas.size();
            }

            @Override
            public Object getItem(int position) {
                return mdatas.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row position doubles as the item id.
                return position;
            }

            class ViewHolder {
                CheckBox checkbox;
                TextView text_week;
                TextView text_time;
                TextView text_content;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // A recycled row already holds its ViewHolder as a tag, so the child views are
                // looked up only once per inflated row.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.view_dayrecord_approve_item, null);
                    holder.checkbox = (CheckBox) convertView.findViewById(R.id.form_approve_list_item_check);
                    holder.text_week = (TextView) convertView.findViewById(R.id.form_dayrecord_week);
                    holder.text_time = (TextView) convertView.findViewById(R.id.form_dayrecord_time);
                    holder.text_content = (TextView) convertView.findViewById(R.id.form_dayrecord_content);
                    convertView.setTag(holder);
                }

                // Bounds guard, so a position outside the current list leaves the recycled row
                // unchanged instead of throwing.
                if (getCount() > 0 && position > -1 && position < mdatas.size()) {
                    WeekRecord weekRecord = mdatas.get(position);
                    holder.checkbox.setChecked(weekRecord.isChecked());
                    // The week label is the record's zhou value followed by the week string, and
                    // the time line joins the start and end dates with the zhi string.
                    holder.text_week.setText(weekRecord.getZhou()+parent.getContext().getString(R.string.week));
                    holder.text_time.setText(weekRecord.getStartDate()+parent.getResources().getString(R.string.zhi)+weekRecord.getEndDate());
                    holder.text_content.setText(TextUtils.isEmpty(weekRecord.getContent()) ? (parent.getResources().getString(R.string.dayrecrod_none)) : weekRecord.getContent());
                    // The record is stored on the check box so onClick can find and update the
                    // same object when that box is tapped.
                    holder.checkbox.setTag(weekRecord);
                }

                return convertView;
            }
        };
        approveItemListView.setAdapter(madapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:// 返回按钮
                finish();
                break;

            case R.id.form_approve_btn_submit:// 提交审批
                StringBuffer sb = new StringBuffer();
                // Keeps list order, so start dates A and C of checked rows give "A@C@" before the
                // last "@" is cut off.
                for (WeekRecord weekRecord : mdatas){
                    if (weekRecord.isChecked()){
                        sb.append(weekRecord.getStartDate()).append("@");
                    }
                }
                // Submits only when at least one week is checked. The array holds the joined dates
                // first and the staff id second, the order commitApproval reads.
                if (sb.length() > 0) {
                    // 去掉最后一个@
                    commitApproval(new String[]{sb.toString().substring(0, sb.length()-1), approveUser.getId()});
                } else {
                    ToastUtils.longToast(R.string.approval_no_check);
                }
                break;

            case R.id.form_approve_check_all:// 全选开关

                // The select-all box has already toggled, so its new state is applied to every
                // record.
                CheckBox cb = (CheckBox) view;
                do_all_check(cb.isChecked());
                break;

            case R.id.form_approve_list_item_check:// 每条员工的勾选框
                CheckBox cb2 = (CheckBox) view;
                // Relies on the tag set in getView. Only the record changes here, since the tapped
                // box already shows the new state.
                WeekRecord item = (WeekRecord) view.getTag();
                item.setChecked(cb2.isChecked());
                break;

            default:
                break;
        }
    }

    /**
     * Sets the flag on each record, then notifies the adapter so the visible rows redraw their
     * boxes from the records.
     */
    private void do_all_check(boolean isAllchecked) {
        for (WeekRecord weekRecord : mdatas){
            weekRecord.setChecked(isAllchecked);
        }

        madapter.notifyDataSetChanged();
    }

    /**
     * Overwritten before each request. Only the most recent request decides which error onFailure
     * shows.
     */
    private String requestType;

    /**
     * strs[0] becomes the "@"-joined startDate and strs[1] the staffIds parameter.
     */
    private void commitApproval(String[] strs) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("startDate", strs[0]);
        params.put("staffIds", strs[1]);
        requestType = POST_COMMIT;
        callOKHttpForRequest(RP.urls.url_dayrecord_approve_oneuser_all, params, requestCallback);
    }


    private void initData() {
        requestApprovalItemData();
    }

    /**
     * Asks for the records of the single staff member passed in, sent as staffIds.
     */
    private void requestApprovalItemData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("staffIds", approveUser.getId());
        requestType = POST_APPROVAL_LIST;
        callOKHttpForRequest(RP.urls.url_dayrecord_approve_list_oneuser, params, requestCallback);
    }

    /**
     * Every request in this screen goes through this asynchronous post with the one shared
     * callback.
     */
    private void callOKHttpForRequest(String url, HashMap<String, Object> params, OkHttpUtils.RequestCallback requestCallback) {
        OkHttpUtils.get(this).postAsynHttp(url, params, requestCallback);
    }


    /**
     * The Callback.
     * 公用接口,不论添加还是获取数据 都能响应
     */
    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
        @Override
        public void onSuccess(final String response) {
            NLog.i("onResponse:" + response);
            // The list is changed on the UI thread, where the ListView reads it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If parsing throws, the cleared list is refreshed and an error is shown.
                        mdatas.clear();
                        // parserList builds a new list, so mdatas is reassigned rather than
                        // refilled. The adapter reads the field and sees the new list on refresh.
                        mdatas = parserList(response);
                        refreshListView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshListView();
                        ToastUtils.longToast(R.string.approval_request_list_error);
                    }
                }
            });

        }

        @Override
        public void onFailure(String error) {
            NLog.i("onFailure:" + error);
            // A list request gets the list error. Any other request type, here the commit, gets
            // the commit error.
            if (POST_APPROVAL_LIST.equals(requestType)) {
                ToastUtils.longToast(R.string.approval_request_list_error);
            } else {
                ToastUtils.longToast(R.string.approval_commit_error);
            }

        }

    };


    /**
     * Refresh list view.
     */
    private void refreshListView() {
        // Called from code already on the UI thread, where runOnUiThread runs the notify at once
        // instead of queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                madapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * String 2 json string.
     * 字符串转Json
     *
     * @param s the s
     * @return the string
     */
    static String string2Json(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Parser list list.
     *
     * @param response the response body
     * @return the list
     * @throws JSONException the json exception
     */
    public static List<WeekRecord> parserList(String response) throws JSONException {

        // The response must be a top-level JSON array; anything else throws JSONException from the
        // constructor. An empty array gives an empty list.
        List<WeekRecord> staffList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Each element is turned back into text and mapped into a WeekRecord by JsonUtil.
            // Entries keep the response's order.
            WeekRecord staff = JsonUtil.getInstance().fromJson(jsonObject.toString(), WeekRecord.class);

            staffList.add(staff);
        }
        return staffList;
    }
}
