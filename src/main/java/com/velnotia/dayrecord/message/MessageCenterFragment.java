/*
 * Loads, shows and batch-edits the user's message list as an expandable list grouped by
 * InfoListBean. Loading takes two chained requests: queryMsgListFromServerNew appends the groups
 * it gets, then on the UI thread starts queryMsgListFromServer, whose reply is parsed by
 * tranJsonToObject and closes the list with a help group. Both stages append to allMsgList, which
 * the adapter and every selection, count and submit method walk. A Handler switches between the
 * empty layout and the list. Edit mode shows the SateMenu, and deleting or marking read posts the
 * checked uuids and then reloads through fresh.
 */
package com.velnotia.dayrecord.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.BaseFragment;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.JsonUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.LevitateHeaderExpandListView;
import com.velnotia.dayrecord.common_views.SateMenu;
import com.velnotia.dayrecord.main.MainActivity;
import com.velnotia.dayrecord.message.adapter.MsgCenterRecyclerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import butterknife.BindView;

/**
 * Description: [消息中心 列表模式]<br/>
 */

public class MessageCenterFragment extends BaseFragment {
    private static final String TAG = "MessageCenterFragment";
    /**
     * Groups of messages shown by the adapter; each group's getNewList holds the rows that
     * selection, unread counting and submission iterate over.
     */
    private ArrayList<com.velnotia.dayrecord.message.bean.Message.InfoListBean> allMsgList = new ArrayList<>();

    /**
     * Counts groups received from both server stages, not single messages, and excludes the built
     * help group; editing is allowed only while it is above zero.
     */
    private int realMsgListSize;
    private int noticeMsgListSize;

    /**
     * Info type codes: checked type 1 rows are never selected by checkALL nor submitted, types 2
     * to 5 go to the batch endpoints as uuid maps, and any other type goes to the uuid delete
     * endpoint.
     */
    public static final String INFO_TYPE_1 = "1";
    public static final String INFO_TYPE_2 = "2";
    public static final String INFO_TYPE_3 = "3";
    public static final String INFO_TYPE_4 = "4";
    public static final String INFO_TYPE_5 = "5";

    /**
     * Status values from the server; only STATUS_NO_READ is counted by getCountOfUnreadMsg.
     */
    public static final String STATUS_NO_READ = "0";
    public static final String STATUS_READED = "1";

    /**
     * Stored in requestType before a request is sent; callOkHttp reads it when the reply arrives
     * to choose between parsing a list and reloading, so it holds the type of the last request
     * sent.
     */
    private static final int REQUEST_QUERY = 0;
    private static final int REQUEST_UPDATE = 1;
    private static final int REQUEST_DELETE = 2;
    private int requestType;
    @BindView(R.id.sateMenu) SateMenu sateMenu;
    @BindView(R.id.topbar_tv_right) TextView topbar_tv_right;
    @BindView(R.id.data_relative) RelativeLayout data_relative;
    @BindView(R.id.layout_content) RelativeLayout layout_content;
    @BindView(R.id.lv_message) LevitateHeaderExpandListView lv_message;

    private MsgCenterRecyclerAdapter listViewItemAdapter;
    private ArrayList<com.velnotia.dayrecord.message.bean.Message.HelpListBean> helpList;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    /**
     * [数据请求方法]
     */
    @Override
    public void requestData() {
        // Clears old groups first because both load stages only append to allMsgList.
        allMsgList.clear();
        queryMsgListFromServerNew();
        setDataLoaded(false);
    }



    @Override
    protected void start(View view) {
        NLog.i("MessageCenterFragment:start");
        // New lists are created before initListView so the adapter receives the same list object
        // that later loads fill.
        allMsgList = new ArrayList<>();
        helpList = new ArrayList<>();
        // 适配顶部标题
        setTileBar();
        // 设置适配器
        initListView();
        requestData();
    }

    private void setTileBar() {
        NLog.i("MessageCenterFragment:setTileBar");
        setTitle(getString(R.string.msg_center_title));
        setRightText("编辑");
        // 默认隐藏下面的按钮
        sateMenu.setVisibility(View.GONE);
        // Menu positions map to actions: 0 leaves edit mode, 1 deletes, 2 marks read and 3 selects
        // all.
        sateMenu.setMenuItemListener(new SateMenu.MenuItemListener() {
            @Override
            public void onclick(int position) {
                switch (position) {
                    case 0:
                        cancelEditMessage();
                        break;
                    case 1:
                        deleteMsg();
                        break;
                    case 2:
                        readMsg();
                        break;
                    case 3:
                        checkALL(true);
                        break;
                }
            }
        });
    }

    /**
     * [初始化ListView适配器]<br/>
     */
    private void initListView() {
        lv_message.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups cannot collapse and stay as expanded by
        // the handler.
        lv_message.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 父项不响应点击事件
                return true;
            }
        });
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against the list for layout params but not attached; the list's setHeaderView
        // takes it instead.
        View header = inflater.inflate(R.layout.item_header_msg_listview, lv_message, false);
        lv_message.setHeaderView(header);
        listViewItemAdapter = new MsgCenterRecyclerAdapter(getContext(), lv_message);
        listViewItemAdapter.setAdapaterData(allMsgList);
        listViewItemAdapter.setOnItemClickListener(new MsgCenterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean newListBean) {
                goToDetailActivity(newListBean);
            }
        });
        lv_message.setAdapter(listViewItemAdapter);
    }

    /**
     * A null bean is ignored; the detail screen is started for a result with a request code that
     * onActivityResult answers by reloading.
     */
    private void goToDetailActivity(com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean msgBean) {
        NLog.i("MessageCenterFragment:goToDetailActivity msgBean：" + msgBean);
        if (msgBean != null) {
            MessageDetailNewActivity.startActivityForResult((BaseActivity) baseContext,
                    msgBean, ActivityCodeManager.MESSAGECENTER_FRAGMENT_REQUEST_MSG_DETAIL, this);
        }
    }

    /**
     * 请求消息列表服务
     */
    public void queryMsgListFromServer() {
        NLog.i("MessageCenterFragment:queryMsgListFromServer");
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Second load stage, run only from callOkHttpNew's success path; its reply is handled by
        // callOkHttp with REQUEST_QUERY.
        map.put("employeeId", RP.user_info.user_name);
        requestType = REQUEST_QUERY;
        callOkHttp(RP.urls.url_sz_msg_push_query, map);
    }

    public void queryMsgListFromServerNew() {
        NLog.i("MessageCenterFragment:queryMsgListFromServer");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("employeeid", RP.user_info.user_name);
        requestType = REQUEST_QUERY;
        // First load stage; success appends groups and then triggers the second stage.
        callOkHttpNew("http://msg.corp.example/mis/appmobileinfo/listForApp", map);
    }


    /**
     * Shared reply handler for the list query and for the update and delete batches, which differ
     * only through requestType.
     */
    private void callOkHttp(String url, HashMap<String, Object> map) {
        OkHttpUtils.get(this).postAsynHttp(url, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error_msg) {
                NLog.i("MessageCenterFragment:onFailure=" + error_msg.toString());
                ToastUtils.shortToast("数据请求失败,请稍后重试");
            }

            @Override
            public void onSuccess(String responseData) {
                isDataLoaded = false;
                NLog.i("MessageCenterFragment  callOkHttp :onSuccess responseData:" + responseData);
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    jsonObject = jsonObject.getJSONObject("RSP_BODY");
                    JSONObject repobj = jsonObject.getJSONObject("replyInformation");
                    String responseType = repobj.getString("responseType");
                    // A responseType of N counts as success; anything else shows the server's
                    // responseMessage and the empty layout.
                    if (responseType.equals("N")) {
                        if (requestType == REQUEST_QUERY) {
                            // Passes the RSP_BODY object, not the whole reply, so the Message bean
                            // is mapped from inside the envelope.
                            tranJsonToObject(jsonObject.toString());
                        } else {
                            // 更新或删除后重新查询列表
                            fresh();
                        }
                    } else {
                        ToastUtils.longToast(repobj.getString("responseMessage"));
                        showNoDataLayout();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, leaving the current screen unchanged.
                    e.printStackTrace();
                }
            }
        }, false);
    }

    private void callOkHttpNew(String url, HashMap<String, Object> map) {
        OkHttpUtils.get(this).postAsynHttp(url, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error_msg) {
                NLog.i("MessageCenterFragment:onFailure=" + error_msg.toString());
                ToastUtils.shortToast("数据请求失败,请稍后重试");
            }

            @Override
            public void onSuccess(String responseData) {
                isDataLoaded = false;
                NLog.i("MessageCenterFragment  callOkHttp :onSuccess responseData:" + responseData);
                try {
                    JSONObject jobj = new JSONObject(responseData);
                    String result = jobj.getString("result");
                    if (result.equals("success")) {
                        Gson gson = new Gson();
                        // The reply's helpList array is read as InfoListBean groups, so these
                        // arrive already grouped and count toward realMsgListSize.
                        List<com.velnotia.dayrecord.message.bean.Message.InfoListBean> newList = gson.fromJson(jobj.getString("helpList"),
                                new TypeToken<List<com.velnotia.dayrecord.message.bean.Message.InfoListBean>>() {
                                }.getType());
                        // If the array is missing, Gson gives null and the second stage is not
                        // started, so nothing is shown from this load.
                        if (newList != null) {
                            realMsgListSize += newList.size();
                            allMsgList.addAll(newList);
                            // The second request is started on the UI thread, after this stage's
                            // groups are already in allMsgList.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    queryMsgListFromServer();
                                }
                            });
                        }
                    } else {
                        // Any result other than success shows the empty layout without starting
                        // the second stage.
                        showNoDataLayout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * First step of deleting: its success starts deleteNew on the UI thread, so both delete
     * requests run in sequence.
     */
    private void deleteCallOkHttp(String url, HashMap<String, Object> map) {
        OkHttpUtils.get(this).postAsynHttp(url, map, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String error_msg) {
                NLog.i("MessageCenterFragment:onFailure=" + error_msg.toString());
                ToastUtils.shortToast("数据请求失败,请稍后重试");
            }

            @Override
            public void onSuccess(String responseData) {
                isDataLoaded = false;
                NLog.i("MessageCenterFragment  callOkHttp :onSuccess responseData:" + responseData);
                try {
                    JSONObject jobj = new JSONObject(responseData);
                    String result = jobj.getString("result");
                    if (result.equals("success")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deleteNew();
                            }
                        });
                    } else {
                        // A failed result shows the empty layout and skips the batch delete.
                        showNoDataLayout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * [将请求消息列表后台返回的json数据转换成对象]<br/>
     *
     * @param json 原始json文件
     */
    private void tranJsonToObject(String json) {
        NLog.i("MessageCenterFragment:tranJsonToObject");
        Gson gson = new Gson();
        // The JSON here is the RSP_BODY object handed over by callOkHttp.
        com.velnotia.dayrecord.message.bean.Message msgObj = gson.fromJson(json, com.velnotia.dayrecord.message.bean.Message.class);
        realMsgListSize += msgObj.getInfoList().size();
        allMsgList.addAll(msgObj.getInfoList());

        // Help entries are kept so editMessage can tell a list with only help rows apart from an
        // empty one.
        helpList = msgObj.getHelpList();
        //求助之类的消息 也需要作为列表显示
        com.velnotia.dayrecord.message.bean.Message.InfoListBean infoListBean = null;
        ArrayList<com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean> newList = new ArrayList<>();
        // Each help entry is copied into a row bean field by field: content, title, type number,
        // update time and date, status, type name, brief and url; uuid and check state are not
        // copied.
        for (com.velnotia.dayrecord.message.bean.Message.HelpListBean item : helpList
                ) {
            com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean objItem = new com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean();
            objItem.setContent(item.getContent());
            objItem.setTitle(item.getTitle());
            objItem.setInfoTypeNo(item.getInfoTypeNo());
            objItem.setUpdateTime(item.getUpdateTime());
            objItem.setUpdateDate(item.getUpdateDate());
            objItem.setStatus(item.getStatus());
            objItem.setInfoTypeName(item.getInfoTypeName());
            objItem.setBrief(item.getBrief());
            objItem.setUrl(item.getUrl());
            newList.add(objItem);

        }
        // The group's updateDate field carries the localized help label rather than a date.
        infoListBean = new com.velnotia.dayrecord.message.bean.Message.InfoListBean();
        infoListBean.setUpdateDate(getContext().getApplicationContext().getString(R.string.msg_help_label));
        infoListBean.setNewList(newList);
        // The help group is added only when it has rows, so an empty help list adds no empty
        // group.
        if (newList.size() > 0) {
            allMsgList.add(infoListBean);
        }
        sortList();
        refreshRecyclerView();
    }

    private void sortList() {
    }

    private void resetList() {
        NLog.i("MessageCenterFragment:resetList");
        realMsgListSize = 0;
    }

    /**
     * [刷新列表View]<br/>
     */
    private void refreshRecyclerView() {
        NLog.i("MessageCenterFragment:refreshRecyclerView allMsgList:" + allMsgList.size());
        // With no groups from either stage or from help, the empty layout is shown.
        if (allMsgList.size() < 1) {
            showNoDataLayout();
        } else {
            showRecycleView();
        }
    }

    /**
     * [展示无数据的界面]<br/>
     */
    private void showNoDataLayout() {
        NLog.i("MessageCenterFragment:showNoDataLayout");
        // Codes 1 and 2 are sent through the handler so the view changes run on the handler's
        // thread, whatever thread the network callback uses.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * [展示recyclerView界面]<br/>
     */
    private void showRecycleView() {
        NLog.i("MessageCenterFragment:showRecycleView");
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    fresh();
                    break;
                // 展示无数据界面
                case 1:
                    // Showing the empty state also leaves edit mode, so no selection menu stays
                    // open over an empty screen.
                    data_relative.setVisibility(View.VISIBLE);
                    layout_content.setVisibility(View.GONE);
                    cancelEditMessage();
                    break;
                // 展示列表界面
                case 2:
                    data_relative.setVisibility(View.GONE);
                    layout_content.setVisibility(View.VISIBLE);
                    // The adapter is cleared and then given the full list, which after a reload
                    // already holds the data of both stages.
                    listViewItemAdapter.clearData();
                    listViewItemAdapter.setAdapaterData(allMsgList);

                    int groupCount = listViewItemAdapter.getGroupCount();
                    NLog.i("MessageCenterFragment:groupCount:" + groupCount);
                    // Every group is expanded after each refresh; together with the consumed group
                    // clicks the list always stays open.
                    for (int i = 0; i < groupCount; i++) {
                        lv_message.expandGroup(i);
                    }
                    // When only the help group exists, edit mode is left, matching editMessage,
                    // which refuses to start in that case.
                    if (realMsgListSize == 0) {
                        cancelEditMessage();
                    }
                    getCountOfUnreadMsg();
                    break;
            }
        }
    };

    /**
     * [统计未读消息数并通知更新]<br/>
     */
    private void getCountOfUnreadMsg() {
        // Counts rows with status 0 across all groups, help rows included.
        int unReadMsgCount = 0;
        for (com.velnotia.dayrecord.message.bean.Message.InfoListBean infoListBean : allMsgList
                ) {
            for (com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean block : infoListBean.getNewList()
                    ) {
                if (STATUS_NO_READ.equals(block.getStatus())) {
                    unReadMsgCount++;
                }
            }
        }
        NLog.i("MessageCenterFragment:getCountOfUnreadMsg  unReadMsgCount:" + unReadMsgCount);
        NKApplication.getInstance().unReadMsgCount = unReadMsgCount;
        UpdateMessage updateMessage = new UpdateMessage();
        // The count travels as text with a number prefix; three unread rows post "number3" on the
        // default EventBus.
        updateMessage.setMydata("number" + unReadMsgCount);
        EventBus.getDefault().post(updateMessage);
    }

    /**
     * [界面刷新]<br/>
     */
    private void fresh() {
        NLog.i("MessageCenterFragment:fresh");
        // Resets the group count and the list before reloading, since both stages add to them.
        realMsgListSize = 0;
        allMsgList.clear();

        queryMsgListFromServerNew();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_tv_right:
                // 编辑
                checkEditMessage();
                break;
            default:
                break;
        }
    }

    /**
     * [检测当前按钮显示的是编辑还是取消]<br/>
     */
    private void checkEditMessage() {
        // The button's own text holds the edit state: setRightText writes 编辑 or 取消, and this check
        // reads it back.
        String showText = topbar_tv_right.getText().toString();
        NLog.i("MessageCenterFragment:checkEditMessage showText:" + showText);
        if ("编辑".equals(showText)) {
            //点击编辑按钮以后
            editMessage();
        } else {
            // 取消按钮
            cancelEditMessage();
        }
    }

    /**
     * [点击按钮编辑后调用]<br/>
     */
    private void editMessage() {
        // Only groups from the server count here, so a list with only help rows gets a toast
        // instead of edit mode.
        if (realMsgListSize > 0) {
            animIn();
            setRightText("取消");
            // Checkboxes are shown only when there are groups to hold them.
            if (allMsgList != null && allMsgList.size() > 0) {
                listViewItemAdapter.showCheckBox(true);
            }
        } else {
            if (helpList.size() > 0) {
                ToastUtils.shortToast("该类消息不用编辑了~");
            } else {
                ToastUtils.shortToast("没有可编辑的消息");
            }
        }
    }

    /**
     * [点击取消后调用]<br/>
     */
    private void cancelEditMessage() {
        animOut();//取消显示批量操作按钮的地方 添加动画
        NLog.i("MessageCenterFragment:cancelEditMessage");
        setRightText("编辑");
        // 取消全选 所有的item去除check状态
        checkALL(false);
        // 直接刷新界面显示
        if (allMsgList != null && allMsgList.size() > 0) {
            listViewItemAdapter.showCheckBox(false);
        }
        // The bottom bar is shown again only while attached; the cast assumes the host is
        // MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showBottomBar();
        }
    }

    /**
     * [选择checkbox]<br/>
     */
    private void checkALL(boolean isChecked) {
        if (allMsgList != null && allMsgList.size() > 0) {
            for (com.velnotia.dayrecord.message.bean.Message.InfoListBean infoListBean : allMsgList
                    ) {
                for (com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean item : infoListBean.getNewList()
                        ) {
                    // Type 1 rows are skipped, so select-all and deselect-all never change their
                    // check state.
                    if (!INFO_TYPE_1.equals(item.getInfoTypeNo())) {
                        item.setCheck(isChecked);
                    }
                }
            }
            // Hands the same list back to the adapter so the changed check states are redrawn.
            listViewItemAdapter.setAdapaterData(allMsgList);
        } else {
            ToastUtils.shortToast("没有数据");
        }
    }

    /**
     * [已读]<br/>
     */
    private void readMsg() {
        // At least one checked row of any type is needed before the request is sent.
        if (!checkCanSubmit()) {
            ToastUtils.shortToast("请选择要操作的项！");
            return;
        }
        oneButton2UpdateMsg();
    }

    /**
     * [删除]<br/>
     */
    private void deleteMsg() {
        if (!checkCanSubmit()) {
            ToastUtils.shortToast("请选择要操作的项！");
            return;
        }
        oneButton2DeleteMessage();
    }

    /**
     * [隐藏批量操作菜单，向下移出]<br/>
     */
    private void animOut() {
        // An open menu is closed first so its expanded items do not stay shown while the menu
        // leaves.
        if (sateMenu.state == SateMenu.State.OPEN) {
            sateMenu.changeState();
        }
        // Moves the menu from its place down by twice its own height over one second; visibility
        // becomes GONE at the same time as the animation is set.
        TranslateAnimation tanimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f);
        tanimation.setDuration(1000);
        sateMenu.setVisibility(View.GONE);
        sateMenu.setAnimation(tanimation);
    }

    /**
     * [显示批量操作菜单，从下方弹入]<br/>
     */
    private void animIn() {

        if (sateMenu.state == SateMenu.State.OPEN) {
            sateMenu.changeState();
        }


        // The reverse move, from two heights below up into place, with a bounce at the end.
        TranslateAnimation tanimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        tanimation.setDuration(1000);
        tanimation.setInterpolator(new BounceInterpolator());
        sateMenu.setVisibility(View.VISIBLE);
        sateMenu.setAnimation(tanimation);
    }

    /**
     * 是否可以真正的提交删除或已读未读
     */
    private boolean checkCanSubmit() {
        // Counts checked rows of every type, including type 1 and help rows, so a true result does
        // not mean the later uuid lists are non-empty.
        int checkedCount = 0;
        for (com.velnotia.dayrecord.message.bean.Message.InfoListBean infoListBean : allMsgList
                ) {
            for (com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean item : infoListBean.getNewList()
                    ) {

                if (item.isCheck()) {
                    checkedCount++;
                }
            }
        }

        NLog.i("MessageCenterFragment:checkCanSubmit  checkedCount:" + checkedCount);
        return checkedCount >= 1;
    }

    /**
     * [选中的消息调用更新消息接口]<br/>
     */
    private void oneButton2UpdateMsg() {
        // Only checked rows of types 2 to 5 are sent; the server reply then triggers a full reload
        // through callOkHttp.
        ArrayList<HashMap<String, Object>> needToUpdateIds = getInfoList();
        NLog.i("MessageCenterFragment:oneButton2UpdateMsg  infoList.size():" + needToUpdateIds.size());

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The list is sent as one JSON string parameter, for example uuids a and b become an
        // infoList value of [{"uuid":"a"},{"uuid":"b"}].
        map.put("infoList", JsonUtil.getInstance().toJson(needToUpdateIds));
        requestType = REQUEST_UPDATE;
        callOkHttp(RP.urls.url_sz_msg_push_updateAll, map);
    }

    /**
     * [选中的消息调用按uuid删除接口]<br/>
     */
    private void oneButton2DeleteMessage() {
        HashMap<String, Object> map = new HashMap<>();
        // The uuid parameter is a comma-joined string of checked rows outside types 1 to 5,
        // possibly empty.
        map.put("uuid", getSelectedMessages());
        requestType = REQUEST_DELETE;
        deleteCallOkHttp("http://msg.corp.example/mis/appmobileinfo/deleteByUuid", map);
    }

    /**
     * Second delete step, reached only after the uuid delete succeeds; it removes checked rows of
     * types 2 to 5, and its reply reloads the list.
     */
    private void deleteNew() {
        ArrayList<HashMap<String, Object>> needToUpdateIds = getInfoList();
        NLog.i("MessageCenterFragment:oneButton2DeleteMessage  infoList.size():" + needToUpdateIds.size());

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("infoList", JsonUtil.getInstance().toJson(needToUpdateIds));
        requestType = REQUEST_DELETE;
        callOkHttp(RP.urls.url_sz_msg_push_deleteAll, map);
    }

    /**
     * [类型1到5以外的选中消息，uuid以逗号拼接]<br/>
     */
    private String getSelectedMessages() {
        StringBuilder stringBuilder = new StringBuilder();
        for (com.velnotia.dayrecord.message.bean.Message.InfoListBean infoListBean : allMsgList
                ) {
            for (com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean item : infoListBean.getNewList()
                    ) {
                // Rows are taken only if checked and not type 1, and then only if their type is
                // also not 2 to 5.
                if (!INFO_TYPE_1.equals(item.getInfoTypeNo()) && item.isCheck()) {
                    if (!INFO_TYPE_2.equals(item.getInfoTypeNo())
                            && !INFO_TYPE_3.equals(item.getInfoTypeNo())
                            && !INFO_TYPE_4.equals(item.getInfoTypeNo())
                            && !INFO_TYPE_5.equals(item.getInfoTypeNo())) {
                        // Each uuid gets a leading comma; the first one is dropped on return.
                        stringBuilder.append(",").append(item.getUuid());
                    }
                }
            }
        }
        // For checked rows with uuids a and b the builder holds ",a,b" and "a,b" is returned; with
        // nothing selected the result is empty.
        return stringBuilder.length() > 0 ? stringBuilder.toString().substring(1) : "";
    }

    /**
     * [将选中的内容转换成服务器可读的json]<br/>
     */
    private ArrayList<HashMap<String, Object>> getInfoList() {
        ArrayList<HashMap<String, Object>> needToUpdateList = new ArrayList<HashMap<String, Object>>();
        for (com.velnotia.dayrecord.message.bean.Message.InfoListBean infoListBean : allMsgList
                ) {
            for (com.velnotia.dayrecord.message.bean.Message.InfoListBean.NewListBean item : infoListBean.getNewList()
                    ) {
                // The same checked-row walk as getSelectedMessages, but keeping only types 2 to 5,
                // so the two methods split the selection between them.
                if (!INFO_TYPE_1.equals(item.getInfoTypeNo()) && item.isCheck()) {
                    // 类型2到5的选中消息需要提交
                    if (INFO_TYPE_2.equals(item.getInfoTypeNo())
                            || INFO_TYPE_3.equals(item.getInfoTypeNo())
                            || INFO_TYPE_4.equals(item.getInfoTypeNo())
                            || INFO_TYPE_5.equals(item.getInfoTypeNo())) {
                        HashMap<String, Object> tempObj = new HashMap<String, Object>();
                        tempObj.put("uuid", item.getUuid());
                        needToUpdateList.add(tempObj);
                    }

                }
            }
        }
        return needToUpdateList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NLog.i("MessageCenterFragment:onActivityResult   requestCode:" + requestCode);
        // Coming back from the detail screen always reloads, whatever the result code, so read
        // states changed there show up.
        switch (requestCode) {
            case ActivityCodeManager.MESSAGECENTER_FRAGMENT_REQUEST_MSG_DETAIL:
                fresh();
                break;
            default:
        }
    }
}
