/*
 * Shows a project's QR code for the field check-in scanner to read. The ProjectInfo passed as an
 * extra sets the title and is encoded through Gson as a JSON object with projectNo and
 * projectName. The code is rendered as a 500 by 500 bitmap with the launcher icon added as its
 * logo. Without the extra, only a toast is shown.
 */
package com.velnotia.dayrecord.performanceSystem.checking;

import butterknife.BindView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.twoDimensionCodeUtil;
import com.velnotia.dayrecord.performanceSystem.bean.ProjectInfo;

import java.util.HashMap;

public class ProjectTwoCodeActivity extends BaseActivity {

    @BindView(R.id.img_qrcode) ImageView img_qrcode;
    private static final String TAG = "ProjectTwoCodeActivity";
    public static void startActivity(Context mContext, ProjectInfo projectInfo) {
        Intent intent = new Intent(mContext, ProjectTwoCodeActivity.class);
        intent.putExtra("projectInfo",projectInfo);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_two_code;
    }

    @Override
    protected void start() {
        setTitle("项目二维码");
        setLeftIcon(R.drawable.icon_btn_back);
        // Read with the same "projectInfo" key that startActivity writes.
        ProjectInfo projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        if(projectInfo != null){
            setTitle(projectInfo.getProjectName());
            initTwoCode(projectInfo);
        }else{
            toast("项目信息为空,请联系管理员！");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topbar_btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTwoCode(ProjectInfo projectInfo){
        HashMap<String, String> mapTemp = new HashMap<>();
        // Null or empty values become "" so both keys are always present; OutCheckingActivity
        // reads both with getString, which throws on a missing key.
        if (!TextUtils.isEmpty(projectInfo.getProjectNo())) {
            mapTemp.put("projectNo", projectInfo.getProjectNo());
        } else {
            mapTemp.put("projectNo", "");
        }
        if (!TextUtils.isEmpty(projectInfo.getProjectName())) {
            mapTemp.put("projectName", projectInfo.getProjectName());
        } else {
            mapTemp.put("projectName", "");
        }
        Gson gson=new Gson();
        String data = gson.toJson(mapTemp);
        Bitmap qrCodeBitmap=twoDimensionCodeUtil.generateBitmap(data, 500, 500);
        // The launcher icon is cast to BitmapDrawable to get a bitmap for addLogo.
        Bitmap logoBitmap=((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        qrCodeBitmap=twoDimensionCodeUtil.addLogo(qrCodeBitmap, logoBitmap);
        img_qrcode.setImageBitmap(qrCodeBitmap);
    }

}
