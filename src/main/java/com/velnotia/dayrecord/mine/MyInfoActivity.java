/*
 * Shows the signed-in user's profile and lets them replace their avatar. initData fills the text
 * views from the stored login data in RP.user_info, and parses its AllInfo JSON into a UserInfo
 * for the work fields. Tapping the avatar row opens a two-item popup. A camera shot or an album
 * pick comes back in onActivityResult, goes to crop(), and the UCrop result is uploaded by
 * btn_submit. The fields img_name and picture carry the file name and current file between these
 * calls, so each step relies on the previous one having set them. A successful upload stores the
 * returned avatar URL in RP.user_info.headUrl.
 */
package com.velnotia.dayrecord.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.google.gson.Gson;
import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.CameraUtil;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.BottomPopupOption;
import com.velnotia.dayrecord.common_views.NKImageView;
import com.velnotia.dayrecord.login.bean.UserInfo;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {
    NKImageView user_img;
    TextView user_email;
    TextView user_phone;
    TextView user_name;
    TextView user_department,user_workplace,user_leader,user_job;
    /**
     * The file the next step works on: the camera shot or picked photo before cropping, then the
     * cropped output, which is what btn_submit uploads.
     */
    private File picture;
    private UserInfo userInfo;
    private String imgPath;

    private BottomPopupOption bottomPopupOption;
    /**
     * Generated file name under FileUtil.getImagePath(). The camera branch of onActivityResult and
     * crop() both rebuild paths from it, so it must stay the same from the shot or pick until the
     * crop finishes.
     */
    private String img_name;

    /**
     * Multipart upload endpoint for the avatar; btn_submit posts the cropped file here.
     */
    final String url_submit_userinfo = "https://api.example/edm-user/sysManage/headImgUpload";

    /**
     * Starts this screen from any Context with a plain intent; no extras are needed because all
     * data comes from RP.user_info.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void start() {
        // Views must be found before initData writes into them.
        initViews();
        initData();
    }


    private void initViews() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.my_info_title));

        user_img = findViewById(R.id.user_img);

        user_name = findViewById(R.id.user_name);
        user_phone = findViewById(R.id.user_phone);
        user_email = findViewById(R.id.user_email);
        user_department = findViewById(R.id.user_department);
        user_job = findViewById(R.id.user_job);
        user_leader = findViewById(R.id.user_leader);
        user_workplace = findViewById(R.id.user_workplace);

    }

    private void initData() {
        // JSON holding the work details (department, position, leader, location), parsed below
        // with Gson.
        String allInfoStr = RP.user_info.AllInfo;
        // The name, phone and e-mail as the login stored them; a change of phone or e-mail
        // updates RP.user_info, so the profile opened again shows it.
        user_name.setText(RP.user_info.user_name2);
        user_phone.setText(RP.user_info.user_phone);
        user_email.setText(RP.user_info.user_email);

        Gson gson = new Gson();
        // Gson returns null when the source string is null, so the work fields then keep their
        // layout text instead of throwing.
        userInfo = gson.fromJson(allInfoStr, UserInfo.class);
        if (userInfo != null) {
            user_department.setText(userInfo.getDepartment());
            user_job.setText(userInfo.getPosition());
            user_leader.setText(userInfo.getDirectlyLeader());
            user_workplace.setText(userInfo.getWorkLocation());
        }

        String headUrl=RP.user_info.headUrl;
        NLog.i("initData   iconUrl:"+headUrl);
        // The app icon serves as both the placeholder and the error image, so a missing or failing
        // headUrl still shows a round icon.
        GlideUtil.loadCircleImage(this, R.drawable.icon, R.drawable.icon, headUrl, user_img);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.relative_change_email:
                ChangePhoneOrEmailActivity.startActivity(this, ChangePhoneOrEmailActivity.CHANGE_EMAIL);
                break;
            case R.id.relative_change_icon:
                // Both camera and storage permission are needed: the camera saves its shot to a
                // file, and the crop writes a new file.
                int camera = ContextCompat.checkSelfPermission(MyInfoActivity.this, Manifest.permission.CAMERA);
                int writeExternalStorage = ContextCompat.checkSelfPermission(MyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // If either permission is missing, the popup is not shown. The request (code 1)
                // asks for both, and the user must tap the row again once they are granted.
                if (camera != PermissionChecker.PERMISSION_GRANTED || writeExternalStorage != PermissionChecker.PERMISSION_GRANTED) {
                    ToastUtils.longToast("权限开启失败，请手动开启权限！");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    List<String> itemArrList = new ArrayList<>();
                    itemArrList.add("拍照");
                    itemArrList.add("从相册中选择");

                    // A new popup is built on each tap and kept in the field so onActivityResult
                    // can also dismiss it.
                    bottomPopupOption = new BottomPopupOption(MyInfoActivity.this);
                    bottomPopupOption.setItemText(itemArrList);
                    bottomPopupOption.setWindowAlpa(true);  //设置背景半透明
                    bottomPopupOption.showPopupWindow();
                    bottomPopupOption.setItemClickListener(new BottomPopupOption.OnPopupWindowItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            bottomPopupOption.dismiss();
                            switch (position) {
                                case 0:
                                    btnTakePic();
                                    break;
                                case 1:
                                    selectPicture();
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.relative_change_phone:
                ChangePhoneOrEmailActivity.startActivity(this, ChangePhoneOrEmailActivity.CHANGE_PHONE);
                break;
        }
    }

    /**
     * 拍照
     */
    public void btnTakePic() {
        //调用系统的拍照功能
        img_name = "uploadImages" + DateUtil.getStringTimeNoLine() + ".png";
        // A timestamped name gives each shot its own file. The camera result branch rebuilds this
        // same path to find the saved image.
        CameraUtil.takeShot(MyInfoActivity.this, img_name);
    }

    private void selectPicture() {
        // At most one photo can be chosen, so the result branch only ever needs the first entry.
        // The picker's own camera tile and GIFs are allowed, and preview is off.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, including the popup dismissal at the
        // end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 10006 is the value handled here as the camera result. It must match
                // the code the shot was started with, or this branch never runs.
                case 10006:  //拍照


                    //获取拍照保存到本地的照片，然后发送到服务器中。
                    String filePath = FileUtil.getImagePath() + img_name;

                    // Full-size decode (sample size 1) of the saved shot, so it can be re-encoded
                    // below.
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inSampleSize = 1;
                    op.inPurgeable = true;
                    op.inInputShareable = true;
                    op.inJustDecodeBounds = false;
                    // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. This halves the
                    // memory for a full-resolution photo.
                    op.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap image = BitmapFactory.decodeFile(filePath, op);
                    // Shows the uncropped shot at once; it is replaced after cropping.
                    refreshIcon(filePath);

                    picture = FileUtil.getFile(filePath);
                    NLog.i("filepath:" + filePath);

                    // Re-encodes the shot as JPEG at quality 80 and overwrites the same file. If
                    // decodeFile returned null, the error is caught inside compressBmpToFile and
                    // the file is left as it was.
                    compressBmpToFile(image, picture);


                    // Crop source and destination are the same path here, so the cropped image
                    // replaces the shot.
                    crop();
                    break;

                case PhotoPicker.REQUEST_CODE: //选择照片
                    // With no intent data or an empty selection, nothing happens and no crop
                    // starts.
                    if (data != null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                        if (photos != null) {
                            if (photos.size() > 0) {
                                NLog.i("photos:" + photos.toString());

                                String selectedPhoto = photos.get(0);

                                // A fresh name makes crop() write to a new file instead of over
                                // the user's album photo.
                                img_name = "uploadImages" + DateUtil.getStringTimeNoLine() + ".png";
                                imgPath = FileUtil.getImagePath() + img_name;


                                refreshIcon(selectedPhoto);

                                // The picked photo itself is the crop source; it is not compressed
                                // first, unlike the camera shot.
                                picture = FileUtil.getFile(selectedPhoto);
                                NLog.i("selectedPhoto:" + selectedPhoto);

                                crop();

                            }
                        }


                    }
                    break;

                case UCrop.REQUEST_CROP:  //裁剪照片
                    // The cropped file's Uri; only when it is present does the flow go on to
                    // upload.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {


                        refreshIcon(resultUri.getPath());

                        picture = FileUtil.getFile(resultUri.getPath());
                        // Upload runs only after a crop, so an uncropped shot or pick is never
                        // sent.
                        btn_submit();
                    }

                    break;

            }
            // Reached for every successful result, so the popup is closed even when the crop
            // activity returns.
            if(bottomPopupOption!=null){
                bottomPopupOption.dismiss();
            }
        }
    }

    private void crop() {
        // Requires picture to be set by the camera or album branch before this is called.
        Uri sourceUri = Uri.fromFile(picture);//获取图片的uri
        // Destination is FileUtil.getImagePath() + img_name: the camera shot itself, or a new
        // file for an album pick, so the picked photo stays untouched.
        Uri destinationUri = Uri.fromFile(new File(FileUtil.getImagePath() + img_name));
        // Result comes back to this activity's onActivityResult as UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)//源图片的Uri和裁剪后图片的Uri
                .withAspectRatio(16, 16)//裁剪框的比例，1：1
                .withMaxResultSize(300, 300)//最大尺寸
                .start(this);//注意开启的所在的activity
    }

    private void refreshIcon(String filePath) {
        NLog.i("MyInfoActivity:refreshIcon");
        // Glide loads a local path the same way as the remote headUrl in initData, using the same
        // placeholder.
        GlideUtil.loadCircleImage(this,R.drawable.icon,R.drawable.icon,filePath,user_img);

    }

    private void btn_submit() {

        // No form fields are sent; the request carries only the image part.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, File> files = new HashMap<String, File>();
        if (picture != null) {
            // The part is named "file". With picture null the request goes out with no file part.
            files.put("file", picture);
        }
        OkHttpUtils.get(this).uploadFileWithPost(url_submit_userinfo, params, files, new OkHttpUtils.RequestCallback() {

            @Override
            public void onFailure(String message) {
                ToastUtils.longToast("头像上传失败！");
            }

            @Override
            public void onSuccess(String data) {
                NLog.i("result" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only code "000000" with a non-empty "object" counts as success. Any other
                    // reply is silent, while the avatar already shows the local cropped image.
                    if (jsonObject.getString("code").equals("000000")) {
                        if (jsonObject.has("object")) {
                            String iconUrl = jsonObject.getString("object");
                            if (iconUrl != null && !iconUrl.equals("")) {
                                ToastUtils.longToast("头像上传成功！");
                                // Stores the server URL so the next initData loads the uploaded
                                // avatar instead of the local file.
                                RP.user_info.headUrl = iconUrl;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing "code" key or a non-JSON body ends here with no message to the
                    // user.
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * 将bitmap压缩后写入文件
     *
     * @param bmp    待压缩的图片
     * @param dstImg 保存的文件
     */
    public static void compressBmpToFile(Bitmap bmp, File dstImg) {
        try {
            // JPEG quality 80 (0–100 scale). The format is JPEG whatever extension the target file
            // has.
            int options = 80;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole encoded image is buffered in memory first, so the file is opened only
            // after encoding succeeds.
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);

            FileOutputStream fos = new FileOutputStream(dstImg);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                // Closing in finally releases the file even if the write fails. All exceptions
                // stop here, so callers go on to crop regardless.
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
