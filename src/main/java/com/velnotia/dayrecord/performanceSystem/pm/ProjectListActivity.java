/*
 * Shows a paged list of the user's projects and lets the user filter it by a search term. Network
 * callbacks fill the buffer getProjectInfos and then send a message to handler, which copies the
 * buffer into projectInfos (the list the adapter draws) and stops the refresh or load-more
 * animation. The page counter begin and the flag post_type are shared between the pull listeners
 * and those callbacks. begin moves forward before a load-more request and moves back when that
 * request fails or returns nothing, and post_type tells a success callback whether to replace or
 * append. Search requests replace the whole list and are not paged.
 */
package com.velnotia.dayrecord.performanceSystem.pm;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;
import com.velnotia.dayrecord.performanceSystem.checking.ProjectTwoCodeActivity;
import com.velnotia.dayrecord.performanceSystem.pm.adapters.PmRecycleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目选择界面
 */
public class ProjectListActivity extends BaseActivity implements View.OnClickListener {

    private PmRecycleAdapter pmRecycleAdapter;
    /**
     * True while the search box is hidden; onClick flips it on each tap of the right-hand top bar
     * text, so it decides whether that tap opens or closes the box.
     */
    private boolean isSearch = true;
    private boolean isProjectName = false;
    /**
     * Backing list handed to the adapter in start, so changes to it appear only after
     * notifyDataSetChanged.
     */
    private ArrayList<ProjectInfo> projectInfos;
    /**
     * Buffer the network callbacks write into. A refresh clears it first and a load-more appends,
     * so after pages 1 and 2 it holds 20 items and message 1 copies all of them to the screen.
     */
    private ArrayList<ProjectInfo> getProjectInfos;
    private int totalPages;
    private static final int POST_REFRESH = 0;
    private static final int POST_MORE = 1;
    /**
     * Records which pull gesture started the request in flight; callbacks read it to choose
     * clear-or-append, the failure toast, and whether to roll begin back. Its default 0 equals
     * POST_REFRESH, so the first load in start behaves as a refresh.
     */
    private int post_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @BindView(R.id.refreshView) XRefreshView refreshView;
    @BindView(R.id.pm_recycle) CusRecycleView pm_recycle;
    @BindView(R.id.relative_all_no_data) RelativeLayout relative_all_no_data;
    @BindView(R.id.search_edit) EditText search_edit;
    @BindView(R.id.linear_sz_pm) LinearLayout linear_sz_pm;

    /**
     * 1-based page number sent as "begin" with page size 10; after two load-mores it is 3, and a
     * failed or empty third load-more puts it back to 2.
     */
    int begin = 1;

    /**
     * Hides the pull-to-refresh container when false; message 1 shows it again after
     * showNoDataLayout has hidden it.
     */
    public void showXRefreshView(boolean flag) {
        refreshView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens this screen with no extras, since start reads none.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProjectListActivity.class));
    }


    @Override
    protected void start() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("选择项目");
        setRightText("搜索");

        // Both lists must exist before the adapter and listeners below: the adapter keeps
        // projectInfos and the callbacks fill getProjectInfos.
        projectInfos = new ArrayList<>();
        getProjectInfos = new ArrayList<>();

        pmRecycleAdapter = new PmRecycleAdapter(projectInfos);
        pm_recycle.setAdapter(pmRecycleAdapter);

        refreshView.setPullLoadEnable(true);
        refreshView.setPullRefreshEnable(true);
        pmRecycleAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        // Positions index projectInfos directly, so they match what the adapter shows; the detail
        // screen receives only the project number under "projectNo".
        pmRecycleAdapter.setOnItemClickListener(new PmRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                Intent intent = new Intent(ProjectListActivity.this, ProjectDetailsActivity.class);
                intent.putExtra("projectNo", projectInfos.get(positon).projectNo);
                startActivity(intent);
            }

            @Override
            public void onImgClick(View view, int positon) {
                ProjectTwoCodeActivity.startActivity(ProjectListActivity.this, projectInfos.get(positon));
            }
        });

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh with text in the search box reruns the search instead of loading page
                // 1, so the list keeps matching the filter.
                post_type = POST_REFRESH;
                begin = 1;
                if (!search_edit.getText().toString().isEmpty()) {
                    requestSearch();
                } else {
                    HashMap<String, Object> mapList = new HashMap<>();
                    mapList.put("loginName", RP.user_info.user_name);
                    mapList.put("begin", "1");
                    mapList.put("pageSize", "10");
                    requestProjectList(mapList);
                }

            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                post_type = POST_MORE;
                // Only the unfiltered list is paged; begin is raised before the call, so from page
                // 1 the request asks for page 2.
                if (search_edit.getText().toString().isEmpty()) {
                    begin++;
                    HashMap<String, Object> mapList = new HashMap<>();
                    mapList.put("loginName", RP.user_info.user_name);
                    mapList.put("begin", begin + "");
                    mapList.put("pageSize", "10");
                    requestProjectList(mapList);
                } else {
                    // Search results arrive in one response, so load-more only ends the footer
                    // animation through message 3 and sends no request.
                    toast("没有更多数据了！");
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }

            }
        });

        // Initial load of page 1; post_type is still POST_REFRESH here, so the buffer is cleared
        // on success.
        HashMap<String, Object> mapList = new HashMap<>();
        mapList.put("loginName", RP.user_info.user_name);
        mapList.put("begin", "1");
        mapList.put("pageSize", "10");
        requestProjectList(mapList);

        NLog.e(RP.user_info.user_name + "\n" + RP.user_info.user_name2 + "\n" + RP.user_info.user_id);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed with true; other
                // actions return false to keep default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (!search_edit.getText().toString().isEmpty()) {
                            // isProjectName ends true if any character lies in U+4E00–U+9FA5, else
                            // false; "AB项" stops at index 2 with true, while "AB12" ends false
                            // after its last character.
                            char[] word = search_edit.getText().toString().toCharArray();
                            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                            for (int i = 0; i < word.length; i++) {
                                if (pattern.matcher(String.valueOf(word[i])).matches()) {
                                    isProjectName = true;
                                    break;
                                }
                                isProjectName = false;
                            }
                            // Hides the keyboard and resets begin to 1 before searching, so a
                            // later load-more starts counting from the first page.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ProjectListActivity.this.search_edit.getWindowToken(), 0);
                            begin = 1;
                            requestSearch();
                            return true;
                        } else {
                            toast("请输入查询内容");
                            return true;
                        }
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Empties the displayed list and redraws it, posting the redraw to the RecyclerView when
     * called off the main thread because adapter notifications touch views; an already empty list
     * is left alone.
     */
    private void resetList() {
        if (projectInfos != null && projectInfos.size() > 0) {
            projectInfos.clear();
            if (pmRecycleAdapter != null) {
                if (ToastUtils.isMainThread()) {
                    pmRecycleAdapter.notifyDataSetChanged();
                } else {
                    if (pm_recycle != null)
                        pm_recycle.post(new Runnable() {
                            @Override
                            public void run() {
                                pmRecycleAdapter.notifyDataSetChanged();
                            }
                        });
                }
            }
        }
    }

    /**
     * Bound to the main looper because the field is created with the activity, so list and view
     * changes from network callbacks go through here. what=1 shows the buffer, what=2 means no
     * data or a server refusal, and what=3 only ends the load-more footer.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clear-then-addAll copies the buffer, so later changes to getProjectInfos do
                    // not show until the next message 1.
                    projectInfos.clear();
                    projectInfos.addAll(getProjectInfos);
                    relative_all_no_data.setVisibility(View.GONE);
                    showXRefreshView(true);
                    pmRecycleAdapter.notifyDataSetChanged();
                    refreshView.stopRefresh();
                    refreshView.stopLoadMore();
                    break;
                case 2:
                    // begin != 1 means a load-more got nothing, so the counter steps back to the
                    // last page that held data; on page 1 the empty layout replaces the list.
                    if (begin != 1) {
                        toast("没有更多数据了！");
                        begin--;
                        refreshView.stopLoadMore();
                    } else {
                        showNoDataLayout();
                    }
                    break;
                case 3:
                    refreshView.stopLoadMore();
                    break;
            }
        }
    };

    //按项目编号或项目名称查询
    private void requestSearch() {
        // No begin or pageSize is sent, so the answer is treated as the full result and replaces
        // the buffer; an empty projectNoList still takes the message 1 path and shows an empty
        // list.
        HashMap<String, Object> mapList = new HashMap<>();
        mapList.put("loginName", RP.user_info.user_name);
        mapList.put("queryType", "0");
        mapList.put("projectName", search_edit.getText().toString());
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_query_p, mapList, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMsg) {
                toast("错误：" + errorMsg.toString());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject2 = jsonObject.getJSONObject("replyInformation");
                    Message message = new Message();
                    // responseType "N" is treated as success; any other value sends message 2.
                    if (jsonObject2.getString("responseType").equals("N")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("projectNoList");
                        getProjectInfos.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProjectInfo projectInfo = new Gson().fromJson(jsonArray.get(i).toString(), ProjectInfo.class);
                            getProjectInfos.add(projectInfo);
                        }
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.obj = jsonObject2.getString("responseMessage");
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询项目列表
    private void requestProjectList(HashMap<String, Object> mapList) {
        OkHttpUtils.get().postAsynHttp(RP.urls.url_sz_pm, mapList, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String errorMsg) {
                NLog.i("onFailure  post_type:" + post_type);
                if (post_type == POST_REFRESH) {
                    ToastUtils.longToast("页面刷新失败，请稍后重试！");
                } else {
                    ToastUtils.longToast("错误:" + errorMsg);
                }
                // UI work and the begin rollback run on handler's thread; a failed load-more steps
                // begin back so the next attempt asks for the same page again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (post_type == POST_MORE) {
                            begin--;
                        }
                        refreshView.stopRefresh();
                        refreshView.stopLoadMore();
                    }
                });
            }

            @Override
            public void onSuccess(String response) {
                try {
                    NLog.i("onSuccess  post_type:" + post_type);
                    // Clearing before parsing makes a refresh replace the buffer, while a
                    // load-more appends the new page to those already held.
                    if (post_type == POST_REFRESH) {
                        getProjectInfos.clear();
                    }
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject jsonObject2 = jsonObject.getJSONObject("replyInformation");
                    Message message = new Message();
                    if (jsonObject2.getString("responseType").equals("N")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("projectInfo");
                        // A successful but empty page is reported as message 2, which either
                        // undoes the page step or shows the empty layout.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProjectInfo projectInfo = new Gson().fromJson(jsonArray.get(i).toString(), ProjectInfo.class);
                                getProjectInfos.add(projectInfo);
                            }
                            message.what = 1;
                        } else {
                            message.what = 2;
                            message.obj = jsonObject2.getString("responseMessage");
                        }
                    } else {
                        message.what = 2;
                        message.obj = jsonObject2.getString("responseMessage");
                    }
                    // Waits 500 ms on the callback's thread before handing the result to handler.
                    SystemClock.sleep(500);
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posted to the view so the swap runs on the main thread; message 1 reverses it.
     */
    private void showNoDataLayout() {
        relative_all_no_data.post(new Runnable() {
            @Override
            public void run() {
                relative_all_no_data.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The left icon closes the screen; the right text toggles the search box.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;

            case R.id.topbar_tv_right:
                if (isSearch) {
                    // Slides the box in from one own-width to the right. Closing slides it back
                    // out, restores the title and clears the text, so refresh and load-more return
                    // to the plain paged list.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(500);
                    search_edit.setVisibility(View.VISIBLE);
                    search_edit.setAnimation(animation);
                    setRightText("取消");
                    setTitle("");

                } else {
                    TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    animation1.setDuration(500);
                    search_edit.setVisibility(View.GONE);
                    search_edit.setAnimation(animation1);
                    setRightText("搜索");
                    setTitle("选择项目");
                    search_edit.setText("");
                }
                isSearch = !isSearch;

                break;
        }
    }
}
