/*
 * Shows one tender's detail page from a URL in an in-app WebView and, on start, tells the server
 * the tender has been read. start() reads the intent extras, sets up zoom, images and JavaScript,
 * and attaches a progress-bar client and a client that keeps navigation in the view. It then loads
 * the page and calls send(). The back button returns the list position with result code 100, so
 * the caller can tell which row was opened.
 */
package com.velnotia.dayrecord.tender;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;

/**
 *招标详情
 *
 */
public class TenderInfoActivity extends BaseActivity{
	@BindView(R.id.relative_all_no_data)
	RelativeLayout relative_all_no_data;
	@BindView(R.id.progressBar)
	ProgressBar mProgressBar;
	@BindView(R.id.tender_webview)
	WebView tender_webview;
	private String url,tenderId;
	/**
	 * position comes only from a "position" extra. startActivity below does not put one, so a
	 * launch through it leaves position at -1, and the back button then returns -1.
	 */
	private int position;

	public static void startActivity(Context context, String url, String tenderId) {
		Intent intent = new Intent(context, TenderInfoActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("tenderId", tenderId);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tenderinfo;
	}

	@Override
	protected void start() {
		setTitle("招标详情");
		setLeftIcon(R.drawable.icon_btn_back);
		url=getIntent().getStringExtra("url");
		position=getIntent().getIntExtra("position", -1);
		tenderId=getIntent().getStringExtra("tenderId");
		WebSettings settings = tender_webview.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		// Images load automatically only on SDK 19 and up; on older versions they are held back
		// until the page has finished loading.
		if (Build.VERSION.SDK_INT >= 19) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}

		settings.setJavaScriptEnabled(true);
		tender_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		tender_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		tender_webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden. Any lower value shows it again, so a new navigation
				// after a finished load brings the bar back.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					if (mProgressBar.getVisibility() == View.GONE)mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

		});
		tender_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
													String loadUrl) {
				// Loading the link here and returning true keeps every followed link inside this
				// WebView instead of handing it to another app.
				view.loadUrl(loadUrl);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String loadUrl) {
				// Turns image loading back on where start() switched it off below SDK 19, so those
				// devices fetch images only once the page itself has loaded.
				if (!view.getSettings().getLoadsImagesAutomatically()) {
					view.getSettings().setLoadsImagesAutomatically(true);
				}
				super.onPageFinished(view, loadUrl);
			}

		});
		tender_webview.loadUrl(url);
		send();
	}

	// Marks the tender as read for the current user
	private void send(){
		// Builds a GET query from the stored tenderId and the user id in RP.user_info. The
		// response body is never read; only a failure produces a toast.
		String url=RP.urls.url_sz_isread+"tenderId="+tenderId+"&userId="+ RP.user_info.user_id;
		OkHttpUtils.get().getAsynHttp(url,null,new OkHttpUtils.RequestCallback() {
			@Override
			public void onFailure(String result) {
				ToastUtils.shortToast("错误:" + result.toString());
			}

			@Override
			public void onSuccess(String response) {

			}
		}, true);
	}

	@OnClick({R.id.topbar_btn_left})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_btn_left:
				Intent intent=new Intent();
				intent.putExtra("position",position);
				// Result code 100 equals the request code the list screen starts this activity
				// with, and the extra carries back the position that screen passed in.
				setResult(100,intent);
				finish();
				break;
			default:
				break;
		}
	}
}
