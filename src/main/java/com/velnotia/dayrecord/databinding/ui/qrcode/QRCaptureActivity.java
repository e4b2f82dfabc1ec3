/*
 * A scan screen opened with a "from" string extra. The extra chooses the title and the substrings
 * a scanned text must contain. Accepted text is returned under "result" with result code 2345, and
 * the screen finishes. Rejected text shows a dialog whose button resumes scanning through
 * continuePreview. A right-hand button opens the gallery, and the chosen image's path goes to the
 * scanner view, so file results reach the same listener.
 */
package com.velnotia.dayrecord.databinding.ui.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.databinding.ActivityDatabindingQrcodeCaptureBinding;
import com.velnotia.dayrecord.databinding.base.BaseActivity;
import com.velnotia.dayrecord.databinding.common.Constants;
import com.velnotia.dayrecord.databinding.ui.main.MainViewModel;
import com.velnotia.dayrecord.zxing.utils.UriUtils;

/**
 * 二維碼界面
 */
public class QRCaptureActivity extends BaseActivity<MainViewModel, ActivityDatabindingQrcodeCaptureBinding> {

    /**
     * Set in processLogic and compared in every branch of the scan listener. The values checked
     * are outChecking, imageUpload, CKProjectList and CKUser.
     */
    String from;
    @Override
    protected void getData() {

    }

    @Override
    protected void processLogic() {
        // A value other than the four checked leaves the title unchanged. In the listener it
        // matches no branch, so a scan gets neither a result nor a dialog.
        from=getIntent().getStringExtra("from");
        if (from.equals("outChecking")){
            setTitle("扫描二维码获取项目信息");
        }else if (from.equals("imageUpload")){
            setTitle("扫描二维码关联流程");
        }else if (from.equals("CKProjectList")){
            setTitle("扫描二维码加入项目组");
        }else if (from.equals("CKUser")){
            setTitle("扫描二维码加入项目组");
        }
        // The picked image comes back in onActivityResult under REQUEST_CODE_GET_PICTURE.
        setRight("相册",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
                photo.setType("image/*");
                startActivityForResult(photo, Constants.REQUEST_CODE_GET_PICTURE);
            }
        });
        // Links the scanner's camera to this activity's lifecycle.
        binding.viewZxing.synchLifeStart(getLifecycle());
        binding.viewZxing.setZxingListener(new MyNBZxingView.ZxingListener() {
            @Override
            public void onResult(String result) {
                // Acceptance is by substring only. imageUpload needs "requestid" and "name";
                // outChecking and CKProjectList need "projectNo" and "projectName"; CKUser needs
                // "projectId". For example, a text with projectNo and projectName but no projectId
                // is rejected when the source is CKUser.
                if (result.contains("requestid") && result.contains("name")&&from.equals("imageUpload") ||
                        (from.equals("outChecking") && result != null && !result.equals("") && result.contains("projectNo") && result.contains("projectName"))||
                        (from.equals("CKProjectList") && result != null && !result.equals("") && result.contains("projectNo")&& result.contains("projectName"))||(from.equals("CKUser") && !TextUtils.isEmpty(result)&&result.contains("projectId"))){
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    // The caller must check for result code 2345 to read the "result" extra.
                    setResult(2345, intent);
                    finish();
                    // Applies the exit animation to this finish.
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }else if (from.equals("imageUpload")){
                    // The camera starts again only when this button is pressed, through
                    // continuePreview.
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请扫描二维码绑定流程！").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            continuePreview();
                        }
                    }).create().show();
                }else if (from.equals("outChecking")){
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请扫描二维码获取项目信息！").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            continuePreview();
                        }
                    }).create().show();
                }else if (from.equals("CKProjectList")) {
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请扫描二维码获取项目信息！").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            continuePreview();
                        }
                    }).create().show();
                }else if (from.equals("CKUser")){
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请扫描二维码获取项目信息！").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            continuePreview();
                        }
                    }).create().show();
                }
            }
        });

    }

    private void continuePreview() {
        // Calls unProscibeCamera on the scanner view so that scanning continues after a rejected
        // code.
        binding.viewZxing.unProscibeCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_GET_PICTURE) {  // 从相册返回的数据
            if (resultCode == Activity.RESULT_OK) {
                // Converts the content Uri into a file path, because parseImage takes a path.
                String path = UriUtils.getPicturePathFromUri(this, data.getData());
                binding.viewZxing.parseImage(path);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_databinding_qrcode_capture;
    }
}
