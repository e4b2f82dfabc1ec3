/*
 * Shows one income record passed in through startActivity and lets an approver accept or reject
 * it. start fills the header, amounts, note and approval-process views from the IncomeInfo. When
 * the record has an attachment path, start also downloads the file to the cache, shows its name
 * and, for images, a downsampled preview. Tapping that name opens the cached copy in another app.
 * Approve and reject both need a written opinion and a confirmation before approveCommit posts the
 * decision, and the shared requestCallback handles the reply.
 */
package com.velnotia.dayrecord.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.CameraUtil;
import com.velnotia.dayrecord.common_utils.FilePathUtil;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_utils.UIUtil;
import com.velnotia.dayrecord.income.bean.IncomeInfo;
import com.velnotia.dayrecord.income.bean.IncomeState;
import com.velnotia.dayrecord.income.bean.MIncomeApprove;
import com.velnotia.dayrecord.income.bean.MIncomeUpload;
import com.velnotia.dayrecord.income.view.ViewLayoutIncomeDetailApproveProcess;
import com.velnotia.dayrecord.income.view.ViewLayoutIncomeDetailPersonLevel;
import com.velnotia.dayrecord.income.view.ViewLayoutIncomeDetailProInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 收入列表项详情
 */
public class IncomeDetailActivity extends BaseActivity {


    @BindView(R.id.layout_base_info)
    ViewLayoutIncomeDetailProInfo layoutBaseInfo;
    @BindView(R.id.layout_person_level)
    ViewLayoutIncomeDetailPersonLevel layoutPersonLevel;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_pro_id)
    TextView tvProId;
    @BindView(R.id.tv_adjust_amount)
    TextView tvAdjustAmount;
    @BindView(R.id.tv_pro_note)
    TextView tvProNote;
    @BindView(R.id.tv_attach_filename)
    TextView tvAttachFileName;
    @BindView(R.id.layout_approve_process)
    ViewLayoutIncomeDetailApproveProcess layoutApproveProcess;
    @BindView(R.id.ll_approve_operate)
    LinearLayout llApproveOperate;
    @BindView(R.id.ll_top_pic_state)
    LinearLayout llTopPicState;
    @BindView(R.id.iv_income_state)
    ImageView ivIncomeState;
    @BindView(R.id.iv_attach_pic)
    ImageView ivAttachPic;
    EditText etAppOpinion;
    @BindView(R.id.tl_app_opinion)
    TextInputLayout tlAppOpinion;

    IncomeInfo mIncomeInfo;
    Context mContext;


    /**
     * The IncomeInfo travels as a Serializable extra under "incomeInfo", which start reads back
     * with a cast and uses without a null check.
     */
    public static void startActivity(Context context, IncomeInfo data) {
        Intent starter = new Intent(context, IncomeDetailActivity.class);
        starter.putExtra("incomeInfo", data);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }


    @Override
    protected void start() {

        setLeftIcon(R.drawable.icon_btn_back);
        setTitle("详细内容");
        //根据当前角色控制审批按钮的可见性
        if (RP.roleInfo.CURROLE == RP.roleInfo.NOT_PRO_MANAGER) {
            llApproveOperate.setVisibility(View.VISIBLE);//控制提交按钮可见
            llTopPicState.setVisibility(View.GONE);//不显示左上的状态图标
        }

        //根据结果，设置页面的视图
        mIncomeInfo = (IncomeInfo) getIntent().getSerializableExtra("incomeInfo");
        // Status is compared as the string form of FINISH (700). Any other status keeps the
        // default state icon.
        if (mIncomeInfo.getStatus().equals(String.valueOf(IncomeState.State.FINISH))) {
            ivIncomeState.setImageResource(R.drawable.img_approved);
        }


        //设置title显示项目编号
        tvProId.setText(UIUtil.getFontStyle(this, "项目编号 " + mIncomeInfo.getProject_code()));
        layoutBaseInfo.setData(mIncomeInfo.getDetail().getBaseinfo());
        layoutPersonLevel.setData(mIncomeInfo.getDetail().getPersonLevelInfo());

        //设置底部的合计和调整金额
        tvAdjustAmount.setText(UIUtil.getFontStyle(this, getResources().getString(R.string.income_adjust) + mIncomeInfo.getDetail().getBaseinfo().getAdjust_amount()));
        tvTotalAmount.setText(UIUtil.getFontStyle(this, "        " + getResources().getString(R.string.total_amount) + mIncomeInfo.getDetail().getBaseinfo().getTotal_amount()));

        if (!TextUtils.isEmpty(mIncomeInfo.getDetail().getBaseinfo().getDescription())) {
            tvProNote.setVisibility(View.VISIBLE);
            tvProNote.setText(mIncomeInfo.getDetail().getBaseinfo().getDescription());
        }

        // filePathUtil is set here from the server path and kept for onClick, which uses its MIME
        // type to open the download. localAttachPath is assigned only by a download that this
        // branch starts, so filePathUtil is non-null whenever the open branch runs.
        if (!TextUtils.isEmpty(mIncomeInfo.getDetail().getBaseinfo().getPath())) {
            filePathUtil = new FilePathUtil(mIncomeInfo.getDetail().getBaseinfo().getPath());
            MIncomeUpload mUpload = new MIncomeUpload();
            mUpload.file_path = mIncomeInfo.getDetail().getBaseinfo().getPath();
            mUpload.file_extension = filePathUtil.getExtention();
            mUpload.file_mimetype = filePathUtil.getMime_type();
            mUpload.file_name = filePathUtil.getFileName();
            downloadAttachment(mUpload);
        }

        layoutApproveProcess.setData(mIncomeInfo.getDetail().getSpFloatInfo());

        tlAppOpinion.setHint("审批意见~");
        // etAppOpinion is not bound by an annotation but taken from the TextInputLayout here, so
        // checkOpinionEmpty and both confirm handlers rely on start having run first.
        etAppOpinion = tlAppOpinion.getEditText();

    }

    /**
     * Local path of the downloaded attachment. It stays null until a download succeeds, which
     * keeps onClick from trying to open anything before then.
     */
    String localAttachPath;


    private void downloadAttachment(final MIncomeUpload mIncomeUpload) {

        Map<String, Object> map = new HashMap<>();
        map.put("filename", mIncomeUpload.file_path);

        // The file is saved inside RP.local_info.CACHE_DIR under the name FilePathUtil derived
        // from the server path, and the server path itself is sent as the "filename" parameter.
        final File file = new File(RP.local_info.CACHE_DIR, mIncomeUpload.file_name);//设置下载文件的保存位置
        NLog.i("downloadAttachment getPath:" + file.getPath());
        OkHttpUtils.get().downloadPost(RP.urls.url_income_detail_picture, map, file.getPath(), new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                NLog.i(":onDownloadSuccess getPath:" + file.getPath());

                // The callback switches to the UI thread before touching views. The shown name is
                // the last segment after splitting on File.separator: ".../cache/report.pdf" gives
                // "report.pdf".
                IncomeDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        localAttachPath = file.getPath();
                        tvAttachFileName.setVisibility(View.VISIBLE);
                        String pathStr[] = localAttachPath.split(File.separator);
                        tvAttachFileName.setText(pathStr[pathStr.length - 1]);

                        // Whether a preview appears depends on the MIME type that FilePathUtil
                        // gives for the local copy's path.
                        if (new FilePathUtil(localAttachPath).getMime_type().startsWith("image")) {
                            setPic(localAttachPath, ivAttachPic);
                        }
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                ToastUtils.longToast("获取附件失败！");
            }
        });
    }

    FilePathUtil filePathUtil = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.btn_approve_NO:
                //不同意
                if (!checkOpinionEmpty()) {
                    showConfirmDialog("是否确认拒绝此条收入？", new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MIncomeApprove mIncomeNeedCommit = new MIncomeApprove();
                            mIncomeNeedCommit.id = mIncomeInfo.getId();
                            mIncomeNeedCommit.attitude = "back";
                            mIncomeNeedCommit.opinion = etAppOpinion.getText().toString();
                            approveCommit(mIncomeNeedCommit);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

                break;
            case R.id.btn_approve_OK:
                //同意
                if (!checkOpinionEmpty()) {
                    showConfirmDialog("是否确认同意此条收入？", new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MIncomeApprove mIncomeNeedCommit = new MIncomeApprove();
                            mIncomeNeedCommit.id = mIncomeInfo.getId();
                            mIncomeNeedCommit.attitude = "send";
                            mIncomeNeedCommit.opinion = etAppOpinion.getText().toString();
                            approveCommit(mIncomeNeedCommit);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            case R.id.tv_attach_filename:
                // Requires both that a download has set the path and that the file is still on
                // disk at the moment of the tap.
                if (TextUtils.isEmpty(localAttachPath) || !FileUtil.exists(localAttachPath)) {
                    ToastUtils.longToast("文件不存在，请核实！");
                } else {
                    if (!TextUtils.isEmpty(localAttachPath)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The FileProvider URI plus the read grant lets the viewer app open the
                        // cached file. Its type comes from the FilePathUtil built from the server
                        // path, not from the local copy.
                        Uri uri = FileProvider.getUriForFile(this, CameraUtil.FILE_PROVIDER_AUTHORITY, FileUtil.getFile(localAttachPath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, filePathUtil.getMime_type());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void approveCommit(MIncomeApprove approve) {
        // Maps the record id, the opinion text and the attitude to the parameter names sent to
        // url_income_approve_operation.
        Map<String, Object> params = new HashMap<>();
        params.put("paymentConfirmation_id_M", approve.id);
        params.put("des", approve.opinion);
        params.put("actionDirection", approve.attitude);
        OkHttpUtils.get(this).postAsynHttp(RP.urls.url_income_approve_operation, params,requestCallback);
    }

    /**
     * 回调处理
     */
    OkHttpUtils.RequestCallback requestCallback = new OkHttpUtils.RequestCallback() {
        // The reply is judged by its "flag" key. "success" sets RP.Income.operated and starts
        // IncomeActivity with NOT_PRO_MANAGER, and "error" asks the user to retry. Any other value
        // gives no feedback, and a reply that is not JSON or lacks "flag" is only printed by
        // printStackTrace.
        @Override
        public void onSuccess(String result) {
            NLog.i("onResponse:" + result);
            try {
                JSONObject object = new JSONObject(result);
                String info = object.getString("flag");
                if ("success".equals(info)) {
                    ToastUtils.longToast("审批成功");
                    RP.Income.operated = true;
                    IncomeActivity.startActivity(IncomeDetailActivity.this, RP.roleInfo.NOT_PRO_MANAGER);//返回主页面
                } else if ("error".equals(info)) {
                    ToastUtils.longToast("操作失败，请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            NLog.i("onFailure:" + message);
            ToastUtils.longToast("请求数据失败！");
        }
    };


    /**
     * 检查审批意见是否填写，
     *
     * @return 审批意见为空时返回true
     */
    private boolean checkOpinionEmpty() {
        // TextUtils.isEmpty checks only length, so an opinion made only of spaces passes. On a
        // pass, the error display is switched off so that an earlier error clears.
        if (TextUtils.isEmpty(etAppOpinion.getText().toString())) {
            tlAppOpinion.setErrorEnabled(true);
            tlAppOpinion.setError("请填写审批意见~");
            return true;
        } else {
            tlAppOpinion.setErrorEnabled(false);
            return false;
        }
    }


    /**
     * 设置图片显示
     */
    private void setPic(String path, ImageView iv) {
        // ivAttachPic is made visible whatever view is passed in, although the bitmap goes to iv.
        ivAttachPic.setVisibility(View.VISIBLE);

        // Target size of the preview
        int targetW = 590;
        int targetH = 590;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first decode reads only the bounds into bmOptions and returns no bitmap. The second
        // decode reuses the same options with inJustDecodeBounds turned off.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
        iv.setImageBitmap(bitmap);
    }
}
