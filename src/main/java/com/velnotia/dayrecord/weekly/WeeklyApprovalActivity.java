/*
 * Screen that loads a list of users by POST, shows each with a checkbox, and posts the ids of the
 * checked users back. One shared callback handles both replies; requestType, set just before each
 * request, tells it whether to parse a user array or a commit reply. mdatas is the single list
 * read by the adapter, the click handlers and the callback, and tapping a row opens
 * WeeklyApprovalItemActivity for that user.
 */
package com.velnotia.dayrecord.weekly;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.BindView;

public class WeeklyApprovalActivity extends BaseActivity {
    /**
     * Values stored in requestType so the shared requestCallback can tell which request a reply
     * answers.
     */
    private static final String POST_APPROVAL_LIST = "approvalList";

    private static final String POST_COMMIT = "commit";

    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, WeeklyApprovalActivity.class);
        context.startActivity(mIntent);
    }

    @BindView(R.id.form_approve_list)
    ListView approveListView;

    BaseAdapter madapter;
    /**
     * Holds only the type of the most recently sent request and is read when a reply arrives.
     */
    private String requestType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_approval;
    }

    /**
     * initView runs before initData so madapter exists by the time a reply calls refreshListView.
     */
    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.main_function_item_02));
        initView();
        initData();
    }

    private void initView() {

        madapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // Reads the field on each call, so after the commit reply replaces mdatas the next
                // notify shows the new list.
                return mdatas.size();
            }

            @Override
            public Object getItem(int pos) {
                return mdatas.get(pos);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A recycled row already carries its ViewHolder as its tag; a new row is inflated
                // and tagged once.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_approve, null);
                    holder.text_user = (TextView) rowView.findViewById(R.id.approve_list_item_name);
                    holder.checkbox = (CheckBox) rowView.findViewById(R.id.approve_list_item_check);
                    convertView = rowView;
                    convertView.setTag(holder);
                }
                if (mdatas != null && mdatas.size() > 0 && position > -1 && position < mdatas.size()) {
                    ApproveUser.UsersBean approveUserBean = mdatas.get(position);
                    holder.text_user.setText(approveUserBean.getName());
                    holder.checkbox.setChecked(approveUserBean.isChecked());
                    // The bean rides on the checkbox tag so onClick's approve_list_item_check case
                    // can update the right user.
                    holder.checkbox.setTag(approveUserBean);
                }
                return convertView;
            }

            class ViewHolder {

                TextView text_user;

                CheckBox checkbox;
            }
        };
        approveListView.setAdapter(madapter);
        approveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NLog.i("FormApproveList onitemclick");
                if (mdatas != null && mdatas.size() > 0 && position > -1 && position < mdatas.size())
                    WeeklyApprovalItemActivity.startActivity(WeeklyApprovalActivity.this, mdatas.get(position));

            }
        });
    }

    /**
     * Starts empty; the list reply refills it in place, while the commit reply swaps in another
     * list object.
     */
    List<ApproveUser.UsersBean> mdatas = new ArrayList<ApproveUser.UsersBean>();

    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
        @Override
        public void onSuccess(final String reply) {
            NLog.i("onResponse:" + reply);
            // The list is changed on the UI thread, where the ListView reads it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String response = reply;
                    // Cleared for both request types, before the branch that decides how to refill
                    // it.
                    mdatas.clear();
                    if (POST_APPROVAL_LIST.equals(requestType)) {
                        try {
                            // Removes every backslash so an escaped array parses, e.g.
                            // [{\"id\":1}] becomes [{"id":1}].
                            response = response.replace("\\", "");
                            JSONArray jArray = new JSONArray(response);
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jobject = jArray.getJSONObject(i);
                                // Each element is turned back into text and mapped onto a
                                // UsersBean by JsonUtil.
                                ApproveUser.UsersBean user = JsonUtil.getInstance().fromJson(jobject.toString(), ApproveUser.UsersBean.class);
                                mdatas.add(user);
                            }
                            // If parsing throws, the list is refreshed with what was read, and an error is shown.
                            refreshListView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshListView();
                            ToastUtils.longToast(R.string.approval_request_list_error);
                        }
                    } else {
                        // A commit reply is read as an ApproveUser, and its user list replaces
                        // mdatas outright rather than being copied into it.
                        ApproveUser requestResponse = JsonUtil.getInstance().fromJson(response.toString(), ApproveUser.class);
                        mdatas = requestResponse.getUsers();
                        refreshListView();
                    }
                }
            });
        }

        @Override
        public void onFailure(String response) {
            NLog.i("onFailure:" + response);
            // Chooses the message by requestType; mdatas and the list are left untouched.
            if (POST_APPROVAL_LIST.equals(requestType)) {
                ToastUtils.longToast(R.string.approval_request_list_error);
            } else {
                ToastUtils.longToast(R.string.approval_commit_error);
            }
        }
    };

    private void initData() {
        requestApprovalData();
    }

    private void requestApprovalData() {
        // The list request sends no parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();
        requestType = POST_APPROVAL_LIST;
        callOKHttpForRequest(RP.urls.url_dayrecord_approve_user_list, params, requestCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.form_approve_check_all:

                // A CheckBox has already toggled when its click arrives, so isChecked is the new
                // state, applied to every row.
                CheckBox checkbox = (CheckBox) v;
                do_all_check(checkbox.isChecked());
                break;
            case R.id.form_approve_btn_submit:
                // Joins the ids of checked users with '@'; for checked ids 12 and 7 the buffer
                // holds "12@7@", and the subsequence drops the last character to send "12@7".
                StringBuffer buffer = new StringBuffer();
                for (ApproveUser.UsersBean checkedUser : mdatas) {
                    if (checkedUser.isChecked()) {
                        buffer.append(checkedUser.getId()).append('@');
                    }
                }
                if (buffer.length() > 0) {
                    commitApproval(buffer.toString().subSequence(0, buffer.length() - 1));
                } else {
                    // With nothing checked no request is sent; only the toast shows.
                    ToastUtils.longToast(R.string.approval_no_check);
                    return;
                }
                break;
            case R.id.approve_list_item_check:
                // Copies the box's new state onto the bean set as its tag in getView, so the state
                // survives row recycling.
                CheckBox approveUserBox = (CheckBox) v;
                ApproveUser.UsersBean approveUserBean = (ApproveUser.UsersBean) v.getTag();
                approveUserBean.setChecked(approveUserBox.isChecked());
                break;
        }
    }

    private void commitApproval(CharSequence charSequence) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("typeName", "1");
        params.put("staffIds", charSequence);
        // Set before the call so the callback parses the reply as a commit reply.
        requestType = POST_COMMIT;
        callOKHttpForRequest(RP.urls.url_dayrecord_approve_users, params, requestCallback);

    }

    private void callOKHttpForRequest(String url, HashMap<String, Object> params, OkHttpUtils.RequestCallback requestCallback) {
        // The request runs asynchronously; onSuccess moves its work onto the UI thread itself.
        OkHttpUtils.get(this).postAsynHttp(url, params, requestCallback);
    }

    private void refreshListView() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so this works when called from either.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                madapter.notifyDataSetChanged();
            }
        });
    }

    private void do_all_check(boolean isChecked) {
        // Updates the beans, not the views; the single notify afterwards redraws every visible
        // checkbox from them.
        for (ApproveUser.UsersBean bean : mdatas) {
            bean.setChecked(isChecked);
        }

        madapter.notifyDataSetChanged();
    }
}
