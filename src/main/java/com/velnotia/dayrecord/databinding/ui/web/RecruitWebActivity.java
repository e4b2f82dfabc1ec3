package com.velnotia.dayrecord.databinding.ui.web;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;

import java.util.Map;

/**
 * 招聘平台网页（简历筛选、面试安排）。招聘平台不认本应用的访问令牌，所以先用它到
 * auth/changeToken 换取招聘平台的令牌（MainViewModel.recruitLogin），再以
 * "Authorization: Bearer 招聘令牌" 打开调用方传来的地址。
 */
public class RecruitWebActivity extends WebActivity {

    /**
     * Key of the recruitment token in the changeToken reply, the same name the request sends the
     * app's token under.
     */
    private static final String KEY_TOKEN = "token";

    @Override
    protected void loadPage() {
        MainViewModel viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // The request ends with this activity, as in BaseActivity.
        viewModel.setObjectLifecycleTransformer(bindToLifecycle());
        viewModel.recruitLogin().observe(this, new Observer<Resource<Map<String, Object>>>() {
            @Override
            public void onChanged(Resource<Map<String, Object>> resource) {
                resource.handler(new Resource.OnHandleCallback<Map<String, Object>>() {
                    @Override
                    public void onLoading(String msg) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        loadUrl(String.valueOf(data.get(KEY_TOKEN)));
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // No token, so no page will load: the bar goes and the reason shows.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(RecruitWebActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(RecruitWebActivity.this, "招聘平台登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        // No upload or download here, so there is no progress to show.
                    }

                    @Override
                    public void onCompleted() {
                        // The bar stays: after a success the page load drives and hides it.
                    }
                });
            }
        });
    }
}
