/*
 * Shows one week report passed in through the Intent. It fetches the full report from
 * HomeViewModel, binds it to the layout and renders its HTML content in a zoomable WebView styled
 * by an asset stylesheet. When the report has attachments, a right-hand title button opens a
 * dialog listing their addresses; tapping one asks the view model for a viewable URL and hands it
 * to another app. A submitted but unread report is also marked read when the screen opens. The
 * webView field is set in initWebView and must exist before any successful load reaches loadUrl.
 */
package com.velnotia.dayrecord.databinding.ui.main.home.weekreport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingHomeWeekReportInfoBindingImpl;
import com.velnotia.dayrecord.databinding.DialogDatabindingWeekReportFileBinding;
import com.velnotia.dayrecord.databinding.ItemBindingHomeWeekReportFileBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.base.BaseRecyclerAdapter;
import com.velnotia.dayrecord.databinding.bean.HomeWeekReportBean;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.home.HomeViewModel;
import com.velnotia.dayrecord.databinding.ui.main.home.adapter.HomeWeekReportFileAdapter;
import com.velnotia.dayrecord.databinding.ui.web.WebViewPool;
import com.velnotia.dayrecord.databinding.utils.AndroidBug5497Workaround;
import com.velnotia.dayrecord.databinding.views.dialog.CustomDialog;

public class WeekReportInfoActivity extends BaseActivity<HomeViewModel, ActivityDatabindingHomeWeekReportInfoBindingImpl> {

    /**
     * The bean passed in by the caller; the whole object is handed to the view model for both the
     * detail fetch and the read marking, and its submit and read flags decide whether setRead
     * runs.
     */
    private HomeWeekReportBean homeWeekReportBean;
    private WebView webView;

    @Override
    protected void processLogic() {
        // Setup order matters: the bean must be read before getData and setRead use it, and
        // initView must assign webView before a success callback calls loadUrl.
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(Constants.INTENT_DATA_TITLE));
        // The caller must supply the report as a serializable extra under the key "weekReport",
        // since the flag check below dereferences it.
        homeWeekReportBean = (HomeWeekReportBean) intent.getSerializableExtra("weekReport");
        initView();
        getData();

        // Only a report that is submitted and not yet read is marked; for example submit=true with
        // read=false calls setRead, and any other combination skips it.
        if (homeWeekReportBean.getSubmit() && !homeWeekReportBean.getRead()) {
            setRead();
        }

        AndroidBug5497Workaround.assistActivity(this);
    }

    private void initView() {
        // webView设置
        initWebView();
    }

    private void initWebView() {
        webView = binding.webView;

        // 通用的 WebView 设置
        WebViewPool.getInstance().initWebViewSettings(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Initial scale is given in percent, so content opens at 300%; zoom is enabled just above
        // so the user can shrink it again.
        webView.setInitialScale(300);

        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
    }

    @Override
    protected void getData() {
        mViewModel.getWeekReportInfo(homeWeekReportBean)
                .observe(this, new Observer<Resource<HomeWeekReportBean>>() {
                    @Override
                    public void onChanged(Resource<HomeWeekReportBean> resource) {
                        resource.handler(new OnCallback<HomeWeekReportBean>() {

                            @Override
                            public void onSuccess(HomeWeekReportBean data) {
                                // Binding the fetched bean also makes it available to showFileView
                                // through binding.getWeekReport().
                                binding.setWeekReport(data);

                                loadUrl(data.getContent());

                                // The attachment button is only added when the report has files,
                                // and because it is created here the dialog cannot open before the
                                // detail has loaded.
                                if (data.getFile()) {
                                    setRight("附件", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showFileView();
                                        }
                                    });
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Fire-and-forget read marking: both callbacks have empty bodies, so the result does not
     * change anything on this screen.
     */
    private void setRead() {
        mViewModel.setWeekReportRead(homeWeekReportBean)
                .observe(this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        resource.handler(new OnCallback() {

                            @Override
                            public void onLoading(String msg) {

                            }

                            @Override
                            public void onSuccess(Object data) {

                            }

                        });
                    }
                });
    }

    public void loadUrl(String content) {
        // 以 assets 为基址，套上引用 table.css 的 HTML 外壳
        String data = "<HTML><HEAD><LINK href=\"table.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>"
                + content + "</body></HTML>";
        // The content is inserted unescaped as body markup; the null last argument leaves no
        // history URL.
        webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
    }

    @SuppressLint("InflateParams")
    private void showFileView() {
        // Inflated with no parent because the dialog supplies its own container; the lint warning
        // about that is suppressed on the method.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_databinding_week_report_file, null);
        DialogDatabindingWeekReportFileBinding dialogBinding = DataBindingUtil.bind(dialogView);
        CustomDialog myDialog = new CustomDialog(getContext());
        myDialog.setView(dialogView);
        myDialog.show();

        dialogBinding.rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        dialogBinding.tvTitle.setText("附件");

        HomeWeekReportFileAdapter adapter = new HomeWeekReportFileAdapter(getContext());
        // Attachment addresses come from the bean bound in getData's success callback, not from
        // the one passed in the Intent.
        adapter.refreshData(binding.getWeekReport().getEnclosureAddrs());
        dialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnBindingItemListener<String, ItemBindingHomeWeekReportFileBinding>() {
            @Override
            public void onItemClick(ItemBindingHomeWeekReportFileBinding binding, String item, int pos) {

                // Each tap sends a fresh request for that address, and the dialog stays open.
                getWeekReportFile(item);
            }
        });
    }

    /**
     * Resolves a stored attachment address to a URL through the view model, then opens it with an
     * ACTION_VIEW intent in the BROWSABLE category so a browser or viewer app can handle it.
     */
    private void getWeekReportFile(String fileAddr) {
        mViewModel.getWeekReportFile(fileAddr)
                .observe(this, new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(Resource<String> resource) {
                        resource.handler(new OnCallback<String>() {

                            @Override
                            public void onSuccess(String data) {

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(data));
                                startActivity(intent);

                            }

                        });
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_home_week_report_info;
    }
}
