/*
 * Shows one office workflow item, or a new-process form, in a WebView, then follows the user
 * through its pages, attachments and form submissions. initData posts a getpage request with
 * module, scope and session key. The WebViewClient tracks page titles and spots the submit-success
 * result page, and each finished page's HTML comes back through the java_obj bridge to detect a
 * session timeout, a forward button or a failed load. Attachment links are downloaded to a cache
 * folder and shown in the PDF view, as plain text, through an HTML conversion or through an online
 * viewer. A draggable floating bar and the back key drive navigation, and finishing returns the
 * updated to-do list as the activity result.
 */
package com.velnotia.dayrecord.collaborative_office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.collaborative_office.bean.Menu;
import com.velnotia.dayrecord.collaborative_office.bean.OfficeMattersInfo;
import com.velnotia.dayrecord.collaborative_office.utils.CollaborativeUtil;
import com.velnotia.dayrecord.collaborative_office.utils.KeyBoardListener;
import com.velnotia.dayrecord.collaborative_office.utils.OfficeToHTML;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.NetWorkUtil;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.StringUtil;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import butterknife.BindView;

/**
 * Implements OnTouchListener so the floating bar and its three buttons share onTouch, which drags
 * the bar and turns short taps into clicks handled by onClick.
 */
public class OfficeMattersDetailActivity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = "OfficeMattersDetailActivity";
    /**
     * When the submitted form's method value equals this, reaching the success page does not
     * remove the item or advance to the next one.
     */
    private static final String SUBMIT_TYPE_FORWORD = "forward";
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.pdfView) PDFView pdfView;
    @BindView(R.id.bottom_nav_bar_webView) LinearLayout bottom_nav_bar_webView;
    @BindView(R.id.webView_pre) ImageView webView_pre;
    @BindView(R.id.webView_refresh) ImageView webView_refresh;
    @BindView(R.id.webView_next) ImageView webView_next;

    /**
     * JSON error body the server sends for an expired office session; getSource starts a re-login
     * when the page HTML contains it.
     */
    private final String TIMEOUTSESSION="{\"error\":\"超时，请重新登录\"}";
    /**
     * Title markup of the error page; getSource sets openFailed when it appears, which stops
     * backPrePage from marking the item as read.
     */
    private final String OPEN_FAILED_HTML="<title>网页无法打开</title>";
    /**
     * Markup of the forward button; when a page contains it, getSource injects the form onsubmit
     * hook from buildInjection.
     */
    private final String FORWARD_HTML="<div class=\"operationBt \" onclick=\"doforward(this);\">转发</div>";
    /**
     * HTML the bridge reports for an empty document; getSource ignores it so it doesn't clear
     * openFailed.
     */
    private final String EMPTYHTML="<body><head></head><body></body></body>";
    private static final String TYPE_PDF = ".pdf";
    private static final String TYPE_TXT = ".txt";
    private static final String TYPE_DOC = ".doc";
    private static final String TYPE_DOCX = ".docx";
    private static final String TYPE_XLS = ".xls";
    private static final String TYPE_XLSX = ".xlsx";
    private static final String TYPE_PPT = ".ppt";
    private static final String TYPE_PPTX = ".pptx";
    /**
     * Cache folder for downloaded attachments; isInDownloadDir rejects any computed file path that
     * resolves outside it.
     */
    private static final String WEBVIEW_DOWNLOAD_DIR = RP.local_info.CACHE_DIR+ "webView_download/";
    /**
     * Title stack: setTitle(0, ...) pushes, setTitle(-1, ...) pops, so going back in web history
     * restores the earlier title.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * True only when the last title change pushed onto titles, so a pop removes an entry only in
     * that case.
     */
    private boolean isAdd;
    private boolean openFailed;
    /**
     * Set when a finished page has the same title as the previous one; getSource then leaves the
     * loading dialog showing.
     */
    private boolean isLastHtml;
    private String lastTitle="";
    /**
     * Start time of the current attachment open, used only to log how many seconds parsing took.
     */
    private long currentTime;
    private OfficeMattersInfo.WfsBean wfsBean;
    /**
     * True when no workflow item was passed in, meaning the page is a new-process form; this
     * changes how the success page and back are handled.
     */
    private boolean isNew;
    private Menu.ModulesBean modulesBean;
    private String startUrl;
    /**
     * Stops refreshToDoList from running twice for the same success page; initData resets it when
     * the next page is requested.
     */
    private boolean isCalledDialog;
    /**
     * List passed in by the caller; refreshToDoList removes submitted items and backPrePage sends
     * the list back as the result.
     */
    ArrayList<OfficeMattersInfo.WfsBean> todoInfoList;
    private int currentPosition;
    /**
     * Value of the form's method input captured at submit time, with spaces and commas removed.
     */
    private String submitMethod;
    /**
     * Set after a new process is submitted; the next back step jumps two history entries instead
     * of one.
     */
    private boolean goBackToNewListPage;
    /**
     * Once true, back closes the activity instead of stepping back through web history.
     */
    private boolean successSubmit;
    private OfficeMattersDetailActivity mContext;
    /**
     * Screen bounds the floating bar is clamped to while being dragged.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Touch position and time of the last ACTION_DOWN, used for drag deltas and for telling a tap
     * from a drag.
     */
    private int mLastX;
    private int mLastY;
    private long mLastTouchTime;
    /**
     * Last attachment URL opened; refreshPage uses it again while the PDF view is showing.
     */
    private String downloadUrl;
    /**
     * Title used for converted or viewer pages, whose WebView title is a URL or MIME type rather
     * than a readable name.
     */
    private String pageTitle;
    private WebSettings webSettings;

    /**
     * Opens the item at currentPosition of the list; the list travels as a Serializable extra so
     * the result can carry its changes back.
     */
    public static void startActivityForResult(BaseActivity context, int currentPosition, Menu.ModulesBean modulesBean, ArrayList<OfficeMattersInfo.WfsBean> list, int requestCode) {
        Intent intent = new Intent(context, OfficeMattersDetailActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("modulesBean",modulesBean);
        intent.putExtra("todoInfoList", list);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * Opens with no list, so start finds no wfsBean and the screen treats itself as a new-process
     * form.
     */
    public static void startActivityForResult(BaseActivity context,Menu.ModulesBean modulesBean, int requestCode) {
        Intent intent = new Intent(context, OfficeMattersDetailActivity.class);
        intent.putExtra("modulesBean",modulesBean);
        context.startActivityForResult(intent,requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_office_detail;
    }

    /**
     * Reads the extras and builds the screen, or shows only the no-data view when the user lacks
     * permission.
     */
    @Override
    protected void start() {
        mContext=this;
        if (CollaborativeUtil.hasPermission){
            DialogSupport.show();
            // The position defaults to 0, and wfsBean is taken from the list only when the list is
            // non-empty.
            currentPosition = getIntent().getIntExtra("currentPosition", 0);
            todoInfoList = (ArrayList<OfficeMattersInfo.WfsBean>) getIntent().getSerializableExtra("todoInfoList");
            if (todoInfoList!=null&&todoInfoList.size()>0){
                wfsBean=todoInfoList.get(currentPosition);
            }
            modulesBean = (Menu.ModulesBean) getIntent().getSerializableExtra("modulesBean");
            // Order matters: setTileBar needs wfsBean to set isNew, and initWebview must run
            // before initData because initData uses webSettings.
            setTileBar();
            initWebview();
            initData();
            initBottomBar();
            KeyBoardListener.getInstance(this).init();
        }else{
            setTileBar();
            webview.setVisibility(View.GONE);
            RelativeLayout relative_all_no_data= (RelativeLayout) findViewById(R.id.relative_all_no_data);
            relative_all_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the item's type as the title, or a fixed new-process label when there is no item. It is
     * also called from checkShowBottomBar to reset the title once the WebView is back at its first
     * page.
     */
    private void setTileBar() {
        setLeftIcon(R.drawable.icon_btn_back);
        if (wfsBean!=null){
            setTitle(wfsBean.getWftype());
            isNew=false;
            NLog.i(TAG+"：setTileBar  noRead:"+wfsBean.getIsnew());
        }else{
            setTitle("新建流程");
            isNew=true;
        }
    }

    /**
     * JavaScript and DOM storage are needed by the injected scripts and by the java_obj bridge
     * that getHtmlByJavaFun and buildInjection call into.
     */
    private void initWebview() {
        webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        // Before KitKat, images start switched off; onPageFinished turns them back on after the
        // first page has loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(customWebViewClient);
        webview.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
    }

    /**
     * Builds a form body and POSTs it to url_office. For example, wfid 42, module M and scope S
     * give "method=getpage&detailid=42&module=M&scope=S&sessionkey=...". Without an item, detailid
     * is left out and the server's new-process page is requested. Resetting isCalledDialog lets
     * the next success page advance the list again.
     */
    private void initData() {
        NLog.i(TAG+"：initData");
        isCalledDialog=false;
        StringBuilder url = new StringBuilder(RP.urls.url_office);
        StringBuilder stringBuilder = new StringBuilder("method=getpage");
        if (wfsBean != null) {
            stringBuilder
                    .append("&detailid=")
                    .append(wfsBean.getWfid())
                    .append("&module=")
                    .append(modulesBean.getModule())
                    .append("&scope=")
                    .append(modulesBean.getScope())
                    .append("&sessionkey=")
                    .append(RP.user_info.getValueByKey(RP.user_info.key_office_session));
        } else {
            stringBuilder
                    .append("&module=")
                    .append(modulesBean.getModule())
                    .append("&scope=")
                    .append(modulesBean.getScope())
                    .append("&sessionkey=")
                    .append(RP.user_info.getValueByKey(RP.user_info.key_office_session));
        }
        NLog.i(TAG+"：initData url:"+url);
        // A network type of 0 is taken to mean offline, so cached content is preferred over a
        // network request.
        if (NetWorkUtil.getNetWorkType(NKApplication.getInstance().getApplication().getApplicationContext())==0){//无网络，采用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webview.postUrl(url.toString(),stringBuilder.toString().getBytes());
    }

    /**
     * Registers this activity as the touch listener for the bar and each button, since onTouch
     * handles both dragging and taps.
     */
    private void initBottomBar() {
        NLog.i(TAG+":initBottomBar");
        screenWidth = UIUtil.getScreen("width");
        screenHeight = UIUtil.getScreen("height");
        if (bottom_nav_bar_webView!=null){
            bottom_nav_bar_webView.setOnTouchListener(this);
        }
        if (webView_pre!=null){
            webView_pre.setOnTouchListener(this);
        }
        if (webView_refresh!=null){
            webView_refresh.setOnTouchListener(this);
        }
       if (webView_next!=null){
            webView_next.setOnTouchListener(this);
        }
    }

    /**
     * Hides the bar only when the WebView has no back history and the PDF view is not showing, and
     * restores the item title in that case.
     */
    private void checkShowBottomBar() {
        NLog.i(TAG+":checkShowBottomBar");
        if((webview==null||!webview.canGoBack())&&(pdfView==null||pdfView.getVisibility()!=View.VISIBLE)){
            setTileBar();
            bottom_nav_bar_webView.setVisibility(View.GONE);
        }else{
            bottom_nav_bar_webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Injects a script that limits every image to the page width and keeps its aspect ratio.
     */
    private void imgReset() {
        NLog.i(TAG+":imgReset");
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    WebViewClient customWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the URL now loading so shouldOverrideUrlLoading can load that same URL
            // itself.
            startUrl = url;
            NLog.i(TAG + ":onPageStarted  url:" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            NLog.i(TAG + ":onPageFinished  url:" + url + ";\n startUrl:" + startUrl + ";view.getTitle:" + view.getTitle() + ";submitMethod:" + submitMethod);
            String title = view.getTitle();
            // A repeated title marks isLastHtml and leaves the stack alone. Otherwise, a .html URL
            // or a title that looks like a URL or MIME type is replaced with pageTitle (type 1),
            // and any other title is pushed (type 0).
            if (lastTitle.equals(title)) {
                isLastHtml = true;
            } else {
                isLastHtml = false;
                lastTitle = title;
                if (url.endsWith(".html") || title.contains("text/html")||title.startsWith("https://")||title.startsWith("http://")) {
                    setTitle(1, pageTitle);
                } else {
                    setTitle(0, title);
                }
            }
            // Result page the server shows after a successful workflow submit, built from the
            // configured base URL.
            String successResultUrl = NKApplication.getInstance().getCollaboratIveOfficeBaseUrl() + "result.do?message=workflow.view.submit.result.0";
            // An existing item submitted by any method other than forward advances the list once.
            // A new-process submit only arms the two-step back.
            if (url.equals(successResultUrl)&&!SUBMIT_TYPE_FORWORD.equals(submitMethod)&&!isCalledDialog&&!isNew) {
                successSubmit = true;
                refreshToDoList();
            } else if (url.equals(successResultUrl)&&isNew){
                NLog.i(TAG + ":onPageFinished goBack to list of new:"+webview.canGoBack()+";successResultUrl:"+url);
                goBackToNewListPage=true;
            }
            // Runs after every page: bar visibility, image resizing, then the HTML read-back that
            // getSource inspects.
            checkShowBottomBar();
            imgReset();
            getHtmlByJavaFun(view);
            // Switches automatic image loading on after the first page, in case initWebview
            // disabled it before KitKat.
            if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }
        }

        // Every navigation shows the loading dialog. Reloads of the current URL and download.do
        // links with a listed extension go to loadUrl and return true; anything else is left to
        // the default handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            NLog.i(TAG + ":shouldOverrideUrlLoading  url:" + url + ";\n startUrl:" + startUrl + ";\nview.getScrollY:" + webview.getScrollY());
            DialogSupport.show();
            if ((startUrl != null && startUrl.equals(url))||(url.contains("download.do")&&(url.contains(TYPE_PDF)||url.contains(TYPE_TXT)
                    || url.contains(TYPE_DOC) || url.contains(TYPE_DOCX) || url.contains(TYPE_XLS) || url.contains(TYPE_XLSX)
                    || url.contains(TYPE_PPT) || url.contains(TYPE_PPTX)))) {
                loadUrl(view, url);
            } else {
                NLog.i(TAG + ":shouldOverrideUrlLoading else  url:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        // Only delegates to the default, adding no error handling of its own.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    /**
     * Removes the submitted item and clamps the position. Example: size 3 at position 2 leaves
     * size 2, and 2 > 1 clamps to 1. Position 0 stays 0 and now shows what was index 1. An emptied
     * list gives -1, and the result page stays on screen. The next item loads after 500 ms.
     */
    public void refreshToDoList() {
        isCalledDialog=true;
        NLog.i(TAG + ":refreshToDoList   wfsBean=" + wfsBean);
        if (wfsBean != null) {
            NLog.i(TAG + ":refreshToDoList   getWftype=" + wfsBean.getWftype() + ";receiveTime:" + wfsBean.getRecivetime()
                    + ";status:" + wfsBean.getStatus());
            if (todoInfoList != null && todoInfoList.size() > 0) {
                NLog.i(TAG + ":refreshToDoList todoInfoList.size=" + todoInfoList.size() + ";currentPosition:" + currentPosition);
                todoInfoList.remove(wfsBean);
                if (todoInfoList.size() > 0) {
                    currentPosition = currentPosition > todoInfoList.size() - 1||currentPosition < 0 ? todoInfoList.size() - 1 : currentPosition;
                } else {
                    currentPosition = -1;
                }
            } else {
                currentPosition = -1;
            }
            NLog.i(TAG + ":refreshToDoList  after remove todoInfoList.size=" + todoInfoList.size() + ";currentPosition:" + currentPosition);
            if (currentPosition>-1){
                webview.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showSuccessDialog();
                    }
                },500);
            }
        }
    }

    /**
     * Shows the loading dialog, then loads the next item.
     */
    private void showSuccessDialog() {
        NLog.i(TAG+":showSuccessDialog");
        DialogSupport.show();
        showNextTodoContent();
    }

    /**
     * 显示下一个待办事宜
     */
    private void showNextTodoContent() {
        // Clears the title stack because the next item starts a fresh history of titles, then
        // requests the page for the new wfsBean.
        NLog.i(TAG + ":showNextTodoContent=");
        if (titles != null) {
            titles.clear();
            isAdd=false;
        }
        if (todoInfoList != null && todoInfoList.size() > 0) {
            wfsBean = todoInfoList.get(currentPosition);
            setTileBar();
            initData();
        }
    }

    /**
     * Injects a script that hands the whole document HTML, wrapped in body tags, to getSource; the
     * result comes back later through the bridge, not as a return value.
     */
    private void getHtmlByJavaFun(WebView view){
        view.loadUrl("javascript:window.java_obj.getSource('<body>'+document.getElementsByTagName('html')[0].innerHTML+'</body>');");
    }

    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread, which is why
     * WebView calls in here are posted to the UI thread.
     */
    final class InJavaScriptLocalObj {
        /**
         * 接收页面的html内容
         * @param html
         */
        @JavascriptInterface
        public void getSource(String html) {
            // Checks run in this order: session timeout, forward button, error page, no network,
            // then any non-empty page clears openFailed. Only the last branch can leave the dialog
            // showing, and it does so when isLastHtml is set.
            if (html.contains(TIMEOUTSESSION)){
                DialogSupport.hide();
                CollaborativeUtil.handleCollaborativeLogin(mContext,true,loginCallback);
            }else if(html.contains(FORWARD_HTML)){
                // loadUrl has to run on the UI thread, so the injection is posted to the WebView.
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:" + buildInjection());
                    }
                });
                DialogSupport.hide();
            }else if(html.contains(OPEN_FAILED_HTML)){
                openFailed=true;
                DialogSupport.hide();
            }else if(!NetWorkUtil.isNetworkAvailable(mContext)) {
                openFailed=true;
                DialogSupport.hide();
            }else if(!EMPTYHTML.equals(html)){
                openFailed=false;
                if (!isLastHtml){
                    DialogSupport.hide();
                }
            }
        }

        /**
         * 通过发送提交的方式
         * @param method
         */
        @JavascriptInterface
        public void processFormInputs(String method) {
            // Normalises the captured value, so " forward," becomes "forward" and matches
            // SUBMIT_TYPE_FORWORD in onPageFinished.
            submitMethod = method.replace(" ", "");
            submitMethod = submitMethod.replace(",", "");
        }
    }

    /**
     * Script that replaces the first form's onsubmit. It finds the input named method, ignoring
     * case, and passes its value (or an empty string) to processFormInputs. It returns true so the
     * submit still goes ahead.
     */
    private String buildInjection() {
        NLog.i(TAG+":buildInjection ");
        final StringBuilder builder = new StringBuilder();
        builder.append("document.getElementsByTagName('form')[0].onsubmit = function () {");
        builder.append("var method;");
        builder.append("var str = '';");
        builder.append("var inputs = document.getElementsByTagName('input');");
        builder.append("for (var i = 0; i < inputs.length; i++) {");
        builder.append("if (inputs[i].name.toLowerCase() === 'method') {");
        builder.append("method = inputs[i];}");
        builder.append("}");
        builder.append("if (method!= null) { str = method.value;}");
        builder.append("window.java_obj.processFormInputs(str);");
        builder.append("return true;");
        builder.append("};");
        return builder.toString();
    }

    /**
     * Routing example: ".../download.do?filename=a.pdf" is downloaded. ".../x.pptx" matches no
     * download type, so it goes to the online viewer. An address already inside the viewer, or any
     * other address, loads directly.
     */
    private void loadUrl(WebView view, String url) {
        NLog.i(TAG+":loadUrl url:" + url);
        if(url.contains("download.do")
                && (url.contains(TYPE_PDF)|| url.contains(TYPE_TXT) ||url.contains(TYPE_DOC) ||url.contains(TYPE_DOCX)
                || url.contains(TYPE_XLS) || url.contains(TYPE_XLSX))) {
            downloadOrLoadFile(url);
        }else if (!url.startsWith("https://view.officeapps.live.com/op/view.aspx?src=")&&(url.endsWith(TYPE_PPT) || url.endsWith(TYPE_PPTX))){
            loadUrlWithMicro(view,url);
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Takes the title from the last path segment, URL-decoded, so ".../a%20b.pptx" gives "a
     * b.pptx", then opens the file through the online viewer.
     */
    private void loadUrlWithMicro(WebView view,String url) {
        pageTitle = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1));
        view.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" +url);
    }

    // 已下载过的文件直接打开，否则重新下载
    private void downloadOrLoadFile(String downloadUrl) {
        // A cached copy is used only when all three hold: a preference entry keyed by this URL
        // (written after a successful download), a path inside the download folder, and an
        // existing file. The name comes from the decoded filename parameter, or from a default
        // chosen by whether the URL mentions .txt.
        DialogSupport.show();
        currentTime = System.currentTimeMillis();
        this.downloadUrl=downloadUrl;
        String downUrl = RP.user_info.getValueByKey(downloadUrl);
        HashMap<String, Object> downloadParams = getDownloadParams(downloadUrl);
        String filePath;
        String fileDefaultName = downloadUrl.contains(TYPE_TXT) ? "txt_test.txt" : "pdf_test.pdf";
        String fileName = downloadParams.containsKey("filename")
                ? URLDecoder.decode(downloadParams.get("filename").toString()) : fileDefaultName;
        filePath = WEBVIEW_DOWNLOAD_DIR + fileName;
        if (!TextUtils.isEmpty(downUrl) && isInDownloadDir(filePath) && FileUtil.exists(filePath)){
            parseAndShowLocalFile(filePath);
        }else {
            downPdfFile(downloadUrl);
        }
    }


    /**
     * Downloads on a new thread by POSTing the query parameters as the body to the URL before the
     * '?'.
     */
    private void downPdfFile(final String serverPdfUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String postUrl = serverPdfUrl.substring(0, serverPdfUrl.indexOf("?"));
                HashMap<String, Object> downloadParams = getDownloadParams(serverPdfUrl);
                String fileName = downloadParams.containsKey("filename") ? URLDecoder.decode(downloadParams.get("filename").toString()) : (serverPdfUrl.contains(TYPE_TXT) ? "txt_test.txt" : "pdf_test.pdf");
                String filepath = WEBVIEW_DOWNLOAD_DIR + fileName;
                // A file name that resolves outside the download folder, for example one
                // containing "../", aborts the download with a failure toast.
                if (!isInDownloadDir(filepath)) {
                    DialogSupport.hide();
                    ToastUtils.longToast("pdf文件下载失败！");
                    return;
                }
                OkHttpUtils.get().downloadPost(postUrl, downloadParams, filepath, new OkHttpUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // Stores the URL under its own key; this is the entry downloadOrLoadFile
                        // checks to treat the file as cached.
                        RP.user_info.savaKeyValue(serverPdfUrl, serverPdfUrl);
                        NLog.i(TAG+":downPdfFile  onDownloadSuccess file.getAbsolutePath():"+file.getAbsolutePath());
                        // parseAndShowLocalFile moves to the UI thread, so it can be called from
                        // the download callback.
                        parseAndShowLocalFile(file.getAbsolutePath());
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        DialogSupport.hide();
                        ToastUtils.longToast("pdf文件下载失败！");
                    }
                });
            }
        }).start();
    }

    /**
     * Canonical paths resolve "." and ".." segments. The added separator keeps a sibling folder
     * that shares the prefix, such as webView_download2/x, from matching. Any IOException counts
     * as outside the folder.
     */
    private static boolean isInDownloadDir(String path) {
        try {
            String base = new File(WEBVIEW_DOWNLOAD_DIR).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Splits everything after the first '?' on '&' and then '='. Values stay URL-encoded, and
     * pairs with an empty key or value are dropped. Example:
     * "download.do?id=5&filename=a%20b.pdf&x=" gives {id=5, filename=a%20b.pdf}.
     */
    private HashMap<String, Object> getDownloadParams(String fileUrl) {
        String post = "";
        post = fileUrl.substring(fileUrl.indexOf("?") + 1);
        String[] split = post.split("&");
        HashMap<String, Object>  params = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String[] key_val = split[i].split("=");

            String key = "";
            String val = "";
            if (key_val.length > 0) key = key_val[0];
            if (key_val.length > 1) val = key_val[1];
            NLog.i("tag downLoadFile:key:" + key + ";value:" + val);

            if (!StringUtil.isNull(key) && !StringUtil.isNull(val)) params.put(key, val);
        }

        return params;
    }

    /**
     * May be called from the download thread; the view work runs on the UI thread.
     */
    protected void parseAndShowLocalFile(final String filePath) {
        NLog.i(TAG+":parseAndShowLocalFile  filePath:"+filePath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContentView(filePath);
            }
        });
    }

    /**
     * Chooses a viewer by extension: Word and Excel files go to the HTML converter, .txt to the
     * text view, and .pdf to the PDF view.
     */
    private void showContentView(String filePath) {
        if (filePath.endsWith(TYPE_DOC) || filePath.endsWith(TYPE_DOCX)||
                filePath.endsWith(TYPE_XLS) || filePath.endsWith(TYPE_XLSX)) {
                loadOfficeFile(filePath);
        } else if (filePath.endsWith(TYPE_TXT)) {
            showTxtContent(filePath);
        } else if (filePath.endsWith(TYPE_PDF)) {
            showPDFView(filePath);
        }else if (filePath.endsWith(TYPE_PPT)){

        }else if (filePath.endsWith(TYPE_PPTX)){

        }
    }

    /**
     * An empty returnPath from the converter counts as a failure. Otherwise the generated page is
     * loaded, and the file name becomes pageTitle for onPageFinished.
     */
    private void loadOfficeFile(String filePath) {
        OfficeToHTML officeToHTML = new OfficeToHTML(filePath);
       if (TextUtils.isEmpty(officeToHTML.returnPath)){
           ToastUtils.shortToast("文件读取失败");
           DialogSupport.hide();
       }else {
           pageTitle = filePath.substring(filePath.lastIndexOf("/") + 1);
           NLog.i(TAG+":loadOfficeFile  pageTitle:"+pageTitle);
           webview.loadUrl(officeToHTML.returnPath);
           NLog.i(TAG+":it has take " + (System.currentTimeMillis() - currentTime) / 1000 + "s on parsing office");
           DialogSupport.hide();
       }
    }

    /**
     * Decodes the file as GBK, line by line, ending each line with "\n". An empty file and a
     * failed read both leave data empty and end with a toast; otherwise the text is shown as
     * text/plain.
     */
    private void showTxtContent(String txtPath) {
        String data = "";
        NLog.i(TAG+":showTxtContent txtPath:"+txtPath);
        File file = FileUtil.getFile(txtPath);
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = null;
            inputStreamReader = new InputStreamReader(inputStream, "gbk");
            reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            data = sb.toString();
            reader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream it wraps, so the stream is closed directly
            // only when no reader was created.
            try {
                if (reader != null) {
                    reader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        NLog.i(TAG+":showTxtContent data:"+data);
        if (TextUtils.isEmpty(data)) {
            ToastUtils.shortToast("文件读取失败");
            DialogSupport.hide();
            return;
        }
        pageTitle = txtPath.substring(txtPath.lastIndexOf("/") + 1);
        DialogSupport.hide();
        webview.loadDataWithBaseURL("", data, "text/plain", "utf-8", "");
    }

    /**
     * Swaps the WebView for the PDF view before checkShowBottomBar runs, so the bar stays visible
     * while a PDF is open.
     */
    private void showPDFView(final String pdfPath) {
        NLog.i(TAG+":showPDFView  pdfPath:"+pdfPath);
        if (TextUtils.isEmpty(pdfPath)) {
            ToastUtils.longToast("文件不存在");
        } else {
            try {
                pdfView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                DialogSupport.hide();
                checkShowBottomBar();
                setTitle(pdfPath.substring(pdfPath.lastIndexOf("/") + 1));
                //定义要浏览的文件
                File pdfFile = FileUtil.getFile(pdfPath);
                pdfView.fromFile(pdfFile)
                        .defaultPage(1)
                        .load();
                NLog.i(TAG+":it has take " + (System.currentTimeMillis() - currentTime) / 1000 + "s on parsing office");
            } catch (com.github.barteksc.pdfviewer.exception.FileNotFoundException e) {
                ToastUtils.longToast("文件不存在！");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.longToast("文件无法打开");
            }
        }
    }


    /**
     * Returns true for every event it gets, so taps on these views reach onClick only through the
     * performClick call below.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int bottomBarWidth = bottom_nav_bar_webView.getMeasuredWidth();
        int bottomBarHeight = bottom_nav_bar_webView.getMeasuredHeight();
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 当手指按下的时候
                mLastX = eventX;
                mLastY = eventY;
                mLastTouchTime=System.currentTimeMillis();
                NLog.i(TAG+":initBottomBar  onTouch ACTION_DOWN x:"+mLastX+";y:"+mLastY);
                break;

            case MotionEvent.ACTION_MOVE:// 当手指移动的时候
                // Moves the bar by the drag delta, clamps it to the screen and keeps its size.
                // Example: screen width 1080, bar width 200, left 950 gives right 1150, clamped to
                // 1080, so left becomes 880.
                int dx = eventX - mLastX;
                int dy = eventY - mLastY;
                int l = bottom_nav_bar_webView.getLeft()+dx;
                int t = bottom_nav_bar_webView.getTop()+dy;
                int r = bottom_nav_bar_webView.getRight()+dx;
                int b = bottom_nav_bar_webView.getBottom()+dy;
                //下面判断移动是否超出屏幕
                if(l < 0){
                    l = 0;
                }
                if(t < 0){
                    t = 0;
                }
                if(r > screenWidth) {
                    r = screenWidth;
                }
                if(b > screenHeight) {
                    b = screenHeight;
                }
                if(l == 0){
                    r = l+bottomBarWidth;
                }
                if(t == 0){
                    b = t+bottomBarHeight;
                }
                if(r == screenWidth) {
                    l = r-bottomBarWidth;
                }
                if(b == screenHeight) {
                    t = b-bottomBarHeight;
                }
                bottom_nav_bar_webView.layout(l, t, r, b);
                break;

            case MotionEvent.ACTION_UP://离开屏幕
                // An up event within 500 ms of the down counts as a click; a slower one just ends
                // the drag.
                if (System.currentTimeMillis()-mLastTouchTime<500){
                    NLog.i(TAG+":initBottomBar  onTouch click ");
                   return v.performClick();
                }
                break;
        }
        return true;
    }

    /**
     * The title bar's left button and the bar's previous button both run backPrePage.
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.topbar_btn_left:
                case R.id.webView_pre:
                    backPrePage();
                    break;
                case R.id.webView_refresh:
                    refreshPage();
                    break;
                case R.id.webView_next:
                    nextPage();
                    break;
                default:
                    break;
            }
    }

    /**
     * Back order: earlier PDF pages first, then closing the PDF view, then web history unless a
     * submit succeeded, and finally finishing with a result.
     */
    private void backPrePage() {
        NLog.i(TAG+":backPrePage");
        if (pdfView!=null&&pdfView.getVisibility()==View.VISIBLE) {
            if (pdfView.getPageCount()>1&&pdfView.getCurrentPage()>0){
                pdfView.jumpTo(pdfView.getCurrentPage()-1);
            }else {
                webview.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
            }
            checkShowBottomBar();
        }else{
            NLog.i(TAG+":backPrePage canGoBack:"+webview.canGoBack()+";successSubmit:"+successSubmit+";goBackToNewListPage:"+goBackToNewListPage);
            if (webview != null && webview.canGoBack() && !successSubmit) {
                if (goBackToNewListPage){
                    goBackToNewListPage=false;
                    // Skips both the success result page and the form page that was submitted,
                    // returning to the page before the new-process form.
                    webview.goBackOrForward(-2);
                    checkShowBottomBar();
                }else {
                    webview.goBack();
                    // Pops the title that matches the history entry just left.
                    setTitle(-1, "");
                }
            } else {
                NLog.i(TAG+":backPrePage  isNew:"+isNew);
                if (!isNew) {
                    // Marks the shown item as read when it opened without failure and the position
                    // is still a valid index.
                    if (!openFailed&&todoInfoList.size()>0&&currentPosition<todoInfoList.size()&&currentPosition>-1){
                        NLog.i(TAG + ":backPrePage before change wfsBean:" + wfsBean);
                        wfsBean.setIsnew("0");
                        todoInfoList.set(currentPosition,wfsBean);
                    }
                    NLog.i(TAG+":backPrePage  todoInfoList.size:"+todoInfoList.size()+";currentPosition:"+currentPosition);
                    Intent intent = getIntent();
                    // Reuses the launching intent as the result so the caller receives the changed
                    // list.
                    intent.putExtra("todoInfoList", todoInfoList);
                    setResult(RESULT_OK,intent);
                } else {
                   setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    /**
     * @param type 0 新增， 1 替换,-1 删除
     * @param title
     */
    public void setTitle(int type, String title) {
        // Example: push "A", push "B", then pop removes "B" and shows "A". If the last call was a
        // replace, isAdd is false, so the pop removes nothing and shows the top title again.
        NLog.i(TAG + ":setTitle titleType:" + type + ";title:" + title + ";titles.size():" + titles.size() + ";isAdd:" + isAdd);
        if (-1 == type) {
            if (titles.size() > 0) {
                if (isAdd) {
                    titles.remove(titles.size() - 1);
                }
                if (titles.size() > 0) {
                    setTitle(titles.get(titles.size() - 1));
                }
            }
        } else {
            setTitle(title);
            if (0 == type) {
                titles.add(title);
                isAdd = true;
            } else {
                isAdd = false;
            }
        }
    }


    /**
     * While a PDF is showing, refresh repeats the cache-or-download path for the last attachment;
     * otherwise it reloads the current page.
     */
    private void refreshPage() {
        NLog.i(TAG+":refreshPage ");
        if (pdfView!=null&&pdfView.getVisibility()==View.VISIBLE) {
            NLog.i(TAG+":refreshPage  downloadUrl:"+downloadUrl);
            if (!TextUtils.isEmpty(downloadUrl)){
                downloadOrLoadFile(downloadUrl);
            }
        }else if(webview!=null){
            NLog.i(TAG+":refreshPage  current page.url:"+webview.getUrl());
            webview.reload();
        }
    }

    /**
     * Pages forward inside a PDF, with a toast on the last page; otherwise it moves forward in web
     * history when it can.
     */
    private void nextPage() {
        NLog.i(TAG+":nextPage");
        if (pdfView!=null&&pdfView.getVisibility()==View.VISIBLE) {
            NLog.i(TAG+":nextPage  pdf.childCount:"+pdfView.getPageCount());
            if (pdfView.getPageCount() > 1 && pdfView.getCurrentPage() < pdfView.getPageCount() - 1) {
                pdfView.jumpTo(pdfView.getCurrentPage()+1);
            }else {
                ToastUtils.longToast("已经是最后一页了");
            }
        }else{
            NLog.i(TAG+":nextPage canGoForward:"+webview.canGoForward());
            if (webview != null && webview.canGoForward()) {
                webview.goForward();
            }
        }
    }

    /**
     * Sends the back key through backPrePage so history, PDF pages and the result are handled in
     * one place.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPrePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After a successful re-login, posts the getpage request again on the UI thread so it carries
     * the new session key.
     */
    CollaborativeUtil.CollaborativeCallback loginCallback = new CollaborativeUtil.CollaborativeCallback() {
        @Override
        public void onFailure(String e) {
            NLog.i(TAG+":loginCallback onFailure e:"+e);
            ToastUtils.shortToast(e);
        }
        @Override
        public void onSuccess(String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }
    };

    /**
     * Removes the WebView from its parent and clears its child views before destroying it.
     */
    @Override
    protected void onDestroy() {
        NLog.i(TAG+":onDestroy");
        if (webview!=null) {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
        }
        super.onDestroy();
    }

}
