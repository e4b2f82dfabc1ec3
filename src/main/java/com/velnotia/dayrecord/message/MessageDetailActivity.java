/*
 * Shows one message passed in through the intent, either as a web page or as local title, time and
 * text, depending on its info type. Local messages are reported as read when shown and can be
 * deleted or, for type 5, allowed or refused with a typed reason. All three server calls go
 * through callOkHttp, whose callback carries the requestType set just before the call and restores
 * it before send() parses the reply. Only a successful reply tagged REQUEST_DELETE closes the
 * page.
 */
package com.velnotia.dayrecord.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.MyDialog;
import com.velnotia.dayrecord.message.bean.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * message详情
 */
public class MessageDetailActivity extends BaseActivity {

    /**
     * Set once in start() from the "message" extra; the title, the view setup and every request
     * read it.
     */
    private Message.InfoListBean.NewListBean message;
    //infoTypeNo:1 外链，用webview展示；5：显示允许/拒绝加入按钮
    private static final String INFO_TYPE_1 = "1";
    private static final String INFO_TYPE_2 = "2";
    private static final String INFO_TYPE_3 = "3";
    private static final String INFO_TYPE_4 = "4";
    private static final String INFO_TYPE_5 = "5";
    private static final String TAG = MessageDetailActivity.class.getSimpleName();

    /**
     * Tags for send(): REQUEST_DELETE makes a successful reply finish the page, while
     * REQUEST_UPDATE replies only surface errors.
     */
    private static final int REQUEST_UPDATE = 0x01;
    private static final int REQUEST_DELETE = 0x02;

    private int requestType;

    /**
     * Stays null unless loadWebView gets past its empty-content check; onKeyDown tests this before
     * using web history.
     */
    private WebView webview;

    /**
     * The activity only supplies the Context for the Intent. The launch goes through the fragment,
     * so the result and requestCode come back to that fragment. start() reads the extra back with
     * getSerializableExtra.
     */
    public static void startActivityForResult(BaseActivity activity, Message.InfoListBean.NewListBean message,int requestCode,MessageCenterFragment fragment){

        Intent intent = new Intent(activity,MessageDetailActivity.class);
        intent.putExtra("message",message);
        fragment.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void start() {
        // message must be set before setTileBar and iniViews run, since both read it.
        message = (Message.InfoListBean.NewListBean) getIntent().getSerializableExtra("message");
        setTileBar();
        iniViews();
    }

    private void setTileBar() {

        setLeftIcon(R.drawable.icon_btn_back);
        // A missing message falls back to a fixed title instead of the message title.
        if (message == null) {

            setTitle("消息详情");
        } else {

            setTitle(message.getTitle());
        }
    }


    /**
     * 初始化views信息
     */
    private void iniViews() {

        // Only "1" opens the web view; any other value, including null, takes the local layout.
        if (INFO_TYPE_1.equals(message.getInfoTypeNo())) {//类型为外链 展示webview

            loadWebView();
        } else {//其他类型

            // Only this branch marks the message read, through showContentView; link messages are
            // never reported as read.
            showContentView();
        }
    }
    

    /**
     * 类型为外链 展示webview
     */
    private void loadWebView() {

        // The stub is inflated before any lookup, because the WebView exists only afterwards. The
        // empty-content case below still shows the inflated, blank layout.
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_webview);
        viewStub.inflate();

        // Returning here leaves webview null, so the back key keeps its default behaviour.
        if (message.getContent() == null || TextUtils.isEmpty(message.getContent().toString())) {

            ToastUtils.longToast("请确认webView 打开地址" + message.getContent() + "是否正确");
            return;
        }

        webview = (WebView)findViewById(R.id.webView);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Loading every link inside this WebView builds the history that onKeyDown steps back
        // through.
        webview.setWebViewClient(new WebViewClient(){
            //在当前WebView中打开链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        String content = message.getContent() == null ? "" : message.getContent().toString();

        // The message content is a path appended to the host_pic_new base URL; for example,
        // content "a.html" loads host_pic_new + "a.html".
        webview.loadUrl( RP.urls.host_pic_new +content);
    }

    /**
     * 展示非外链类型消息的内容
     */
    private void showContentView() {

        // The local layout has to be inflated before the title, time, content and button views can
        // be found.
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_local);
        viewStub.inflate();

        TextView title = (TextView) findViewById(R.id.tv_title_message_detail);
        TextView time = (TextView) findViewById(R.id.tv_time_message_detail);
        TextView content = (TextView) findViewById(R.id.tv_content_message_detail);

        LinearLayout pToPType = (LinearLayout) findViewById(R.id.relate_two_btn);
        Button ok = (Button) findViewById(R.id.button_delete_message_ok);
        Button no = (Button) findViewById(R.id.button_delete_message_no);
        final Button delete = (Button) findViewById(R.id.button_delete_message_detail);
        title.setText(message.getTitle());
        time.setText(message.getUpdateTime());
        content.setText(message.getContent() == null ? "" : message.getContent().toString());

        // For type 5 the single delete button is hidden and the allow/refuse pair is shown; every
        // other type gets only the delete button.
        if (INFO_TYPE_5.equals(message.getInfoTypeNo())) {
            delete.setVisibility(View.GONE);
            pToPType.setVisibility(View.VISIBLE);
            no.setText("拒绝加入");
            ok.setText("允许加入");
        } else {
            delete.setVisibility(View.VISIBLE);
            pToPType.setVisibility(View.GONE);

        }

        //更新此条消息阅读状态
        updateMsgStatus(message);
    }

    @Override
    public void onClick(View view) {

        // Refusing opens a reason dialog first, while allowing sends at once; the two send "3" and
        // "2" as checkFlag.
        switch (view.getId()) {

            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.button_delete_message_detail://删除按钮
                deleteMessage(message);
                break;
            case R.id.button_delete_message_ok://同意加入
                requestDeal("2","");
                break;
            case R.id.button_delete_message_no://拒绝加入
                TextDialog( "请输入拒绝理由");
                break;
        }
    }

    //选择不同意时 需要确认拒绝理由
    private void TextDialog( String title) {

        // The positive button sends the refusal with whatever text was typed, including an empty
        // string. The negative button only closes the dialog.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title);

        View mLayout = getLayoutInflater().inflate(R.layout.mydialog_edittext, null);
        builder.setContentView(mLayout);
        final EditText edit_info = (EditText) mLayout.findViewById(R.id.edit_in);
        edit_info.setHint("请填写拒绝理由");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                requestDeal("3",edit_info.getText().toString());
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 传输 同意或不同意
     *
     * @param values 是否同意
     * @param reason 不同意原因
     */
    private void  requestDeal(String values,String reason) {

        // The body holds one field, "punchCardList", a JSON array string with one object carrying
        // uuid, infoId, checkFlag and returnReason.
        List<HashMap<String,Object>> listMap = new ArrayList<>();
        HashMap<String,Object> map = new HashMap<>();
        HashMap<String, Object> params = new HashMap<String, Object>();

        map.put("uuid",message.getUuid());
        map.put("infoId",message.getInfoId());
        map.put("checkFlag", values);
        map.put("returnReason", reason);
        listMap.add(map);
        params.put("punchCardList", new Gson().toJson(listMap));
        // Tagged as a delete, so a successful allow or refuse closes the page just as a delete
        // does.
        requestType = REQUEST_DELETE;
        callOkHttp(RP.urls.url_sz_scan_code_audit,params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history; once there is none, or no WebView exists, the
        // superclass handles the key.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 修改此条消息为已读状态，请求后台接口
     */
    private void updateMsgStatus(Message.InfoListBean.NewListBean messagess) {


        // Only the message uuid is sent to mark it read.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uuid",messagess.getUuid());

        // requestType tags the request being sent. Each callback keeps its own copy and restores
        // it before send() reads it, so every reply is handled as the request that produced it.
        requestType = REQUEST_UPDATE;
        callOkHttp(RP.urls.url_sz_msg_push_update,params);
    }

    private void deleteMessage(Message.InfoListBean.NewListBean messages) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uuid",messages.getUuid());

        // A successful delete reply finishes the page through send().
        requestType = REQUEST_DELETE;
        callOkHttp(RP.urls.url_sz_msg_push_delete,params);
    }

    /**
     * 处理后台响应，删除或处理成功后返回上一页面
     */
    private void send(String response) {

        // The reply must contain RSP_BODY.replyInformation. If either object or a needed key is
        // missing, or the text is not JSON, a JSONException is printed and nothing is shown.
        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONObject body = jsonObject.getJSONObject("RSP_BODY");
            JSONObject replyInformation = body.getJSONObject("replyInformation");
            //判断responseType是否为N 是则表示响应成功
            if (replyInformation.getString("responseType").equals("N")) {

                // A successful read-status update does nothing further.
                if (REQUEST_DELETE == requestType) {

                    backPrePage();
                }
            } else {

                // On failure the server's responseMessage is both shown and logged.
                ToastUtils.longToast(replyInformation.getString("responseMessage"));
                NLog.e("error:"+replyInformation.getString("responseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回上一页面
     */
    private void backPrePage() {

        finish();
    }

    private void callOkHttp(String url, HashMap<String, Object> params) {

        // The callback is built here, after the caller has set requestType, so it captures that
        // request's tag.
        OkHttpUtils.get(this).postAsynHttp(url, params, getRequestCallback());
    }

    private OkHttpUtils.RequestCallback getRequestCallback() {
        // Copied now because the field can be overwritten by a later request before this reply
        // arrives.
        final int type = requestType;
        return new OkHttpUtils.RequestCallback() {

            @Override
            public void onFailure(String message) {

                // A transport failure only shows a toast; requestType is not restored and the page
                // stays open.
                toast("错误："+message.toString());
            }

            @Override
            public void onSuccess(String response) {

                 requestType = type;
                 send(response);
            }
        };
    }
}
