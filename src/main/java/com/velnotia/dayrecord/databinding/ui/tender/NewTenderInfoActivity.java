/*
 * Shows a tender's detail page in a WebView and serves the page's file-upload requests with a
 * camera shot or an album pick. start reads the "url", "position" and "tenderId" extras,
 * configures and loads the WebView, and sends a read-time update with send. When the page opens a
 * file chooser, the callback is kept in a field and takePicture shows a bottom popup. The choice
 * starts the camera or the photo picker, and onActivityResult (code 10006 for the camera, 10002
 * for the album) passes the resulting content URIs or null to that callback and clears it.
 * isCancel lets the popup's dismiss listener tell a plain dismissal from a choice.
 */
package com.velnotia.dayrecord.databinding.ui.tender;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.CameraUtil;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.BottomPopupOption;
import com.velnotia.dayrecord.databinding.common.GlobalParams;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class NewTenderInfoActivity extends BaseActivity {

    WebView tender_webview;
    private String url;
    private String tenderId;
    private int position;
    /**
     * True while the popup is open with no item picked; the dismiss listener then sends null to
     * the pending chooser callback.
     */
    private boolean isCancel = true;
    /**
     * Holds the file name of the last camera shot so takePictureFromCamera can rebuild its path
     * after the camera returns.
     */
    PicInfo mCurrentPic;

    ProgressBar mProgressBar;
    /**
     * Pending callback from onShowFileChooser; each path that answers it sets it back to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    private Uri imageUri;

    @Override
    protected void start() {
        setTitle("招标详情");
        setLeftIcon(R.drawable.icon_btn_back);
        url = getIntent().getStringExtra("url");
        // Defaults to -1 when the caller passed no position; it is sent back unchanged by the
        // top-left button.
        position = getIntent().getIntExtra("position", -1);
        tenderId = getIntent().getStringExtra("tenderId");
        tender_webview = (WebView) findViewById(R.id.tender_webview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings webSettings = tender_webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // File access is on for the WebView, but pages loaded from file URLs may not read other
        // file or cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 图片是否自动加载
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setJavaScriptEnabled(true);
        tender_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        tender_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        //加载需要显示的网页
        tender_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any other value, for example 40, shows the bar if it
                // was hidden and sets it to 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            // Has no @Override; it keeps the single-Uri callback and shows the same camera/album
            // popup.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,String captureType) {
                mUploadMessage = uploadMsg;
                takePicture();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                takePicture();
                // Returning true tells the WebView this activity now owns filePathCallback and
                // will answer it later.
                return true;
            }
        });
        tender_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                view.loadUrl(url);
                // Returning true keeps navigation in this WebView, where the line above has
                // already loaded the new URL.
                return true;
            }
        });
        tender_webview.loadUrl(url);
        send();
    }

    //更新标书的读取时间
    private void send() {

        // The query values are appended as-is; a success response is ignored and only a failure
        // shows a toast.
        String requestUrl = RP.urls.url_sz_isread + "tenderId=" + tenderId + "&userId=" + GlobalParams.getTenderUserId();

        OkHttpUtils.get()
                .getAsynHttp(requestUrl, null, new OkHttpUtils.RequestCallback() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.shortToast("错误:" + message.toString());
                    }
                }, false);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                // Sends the caller back the position it passed in, with RESULT_OK, so the caller
                // can find the viewed item.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }

    }

    //展示底部的popu
    private void takePicture() {
        // Reset on each popup so a choice made in an earlier popup cannot stop this one from
        // cancelling.
        isCancel = true;
        final ArrayList<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册中选择");

        final BottomPopupOption bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText(items);
        bottomPopupOption.setWindowAlpa(true);
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(new BottomPopupOption.OnPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Set before dismiss() so that, if dismissing runs the dismiss listener, that
                // listener sees a choice was made and leaves the callback pending for
                // onActivityResult.
                isCancel = false;
                bottomPopupOption.dismiss();
                getPicture(position);
            }
        });
        bottomPopupOption.setDismissListener(new BottomPopupOption.OnPopupWindowDimissListener() {
            @Override
            public void onDismiss() {
                if (isCancel) {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                        isCancel = true;
                    }
                }
            }
        });
    }

    private void getPicture(int position) {
        // Item 0 is the camera and item 1 the album, matching the order of the popup items.
        switch (position) {
            case 0:
                takeShot();
                break;
            case 1:
                openAlbums();
                break;
            default:
                break;
        }
    }

    private void takeShot() {
        mCurrentPic = new PicInfo();
        // The shot is named from the current milliseconds, for example 12345 gives "12345.jpg";
        // takePictureFromCamera rebuilds the path from this name.
        mCurrentPic.pid = System.currentTimeMillis() + ".jpg";
        mCurrentPic.userCode = RP.user_info.user_name;

        CameraUtil.takeShot(this, mCurrentPic.pid);
    }

    private void openAlbums() {
        // The picker allows one photo, and its result comes back to onActivityResult under request
        // code 10002.
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false).start(this, 10002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code. A cancelled camera shot or a null album
        // intent sends null.
        switch (requestCode) {
            case 10002:
                selectPictureFromAlbum(data);
                break;
            case 10006:
                if (resultCode == RESULT_OK) {
                    takePictureFromCamera();
                } else if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                break;
        }
    }
    //从相册中选取
    private void selectPictureFromAlbum(Intent data) {
        if (data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            NLog.i("photos:" + photos.toString());
            // Builds one content URI per selected path through the app's FileProvider authority.
            // With the picker limited to one photo, this is usually a one-element array.
            Uri[] results = new Uri[photos.size()];
            for (int index = 0; index < photos.size(); index++) {
                File file = new File(photos.get(index));
                results[index] = FileProvider.getUriForFile(getBaseContext(), "com.velnotia.dayrecord.fileprovider", file);
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }
    //从相机中拍摄
    private void takePictureFromCamera() {
        // If mCurrentPic is null only a toast is shown, and the pending callback is neither
        // answered nor cleared here.
        if (mCurrentPic != null) {
            String path = FileUtil.getImagePath() + mCurrentPic.pid;
            File file = new File(path);
            Uri[] results = new Uri[]{FileProvider.getUriForFile(getBaseContext(), "com.velnotia.dayrecord.fileprovider", file)};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            toast("拍照保存失败，请重新拍照！");
        }
    }
    //拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 改写物理按键——返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView's history. Only with no history left does the
            // default handling run, and that path returns no position result.
            if (tender_webview.canGoBack()) {
                tender_webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenderinfo;
    }

}
