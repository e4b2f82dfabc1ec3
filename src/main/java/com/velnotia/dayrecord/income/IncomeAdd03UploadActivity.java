/*
 * Lets the user attach one file to an income record and submit it. start reads the MIncomeUpload
 * passed in by startActivity; when that record already names a file path, it downloads the file
 * into the cache directory and previews it. Picking by camera, photo picker or document chooser
 * returns through onActivityResult, which records mCurrentFilePath and rewrites the file fields of
 * the shared mUpload through changeUploadInfo. The save button asks for confirmation, copies the
 * pick into mUpload, checks that a file is present and small enough, and posts the fields plus the
 * file in uploadFile. A "success" reply opens IncomeActivity.
 */
package com.velnotia.dayrecord.income;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.ActivityCodeManager;
import com.velnotia.dayrecord.common_utils.CameraUtil;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.FilePathUtil;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.OkHttpUtils;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.income.bean.MIncomeUpload;
import com.velnotia.dayrecord.zxing.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class IncomeAdd03UploadActivity extends BaseActivity {

    private final static String TAG = "IncomeAdd03Upload";

    @BindView(R.id.tv_attach_name)
    TextView tvAttachName;
    @BindView(R.id.iv_proinfo_attach)
    ImageView ivProinfoAttach;

    /**
     * State shared by the whole screen: filled from the intent in start, rewritten by the download
     * callback, changeUploadInfo and the submit handler, and read by openPickedFile and
     * uploadFile.
     */
    MIncomeUpload mUpload = null;
    Uri imageUri;
    File mCurrentFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_add03_upload;
    }

    /**
     * The record travels as a Serializable extra under "uploadFileWithPost", the same key start
     * reads back.
     */
    public static void startActivity(Context context, MIncomeUpload mIncomeUpload) {
        Intent starter = new Intent(context, IncomeAdd03UploadActivity.class);
        starter.putExtra("uploadFileWithPost", mIncomeUpload);
        context.startActivity(starter);
    }

    @Override
    protected void start() {
        setTitle("附件上传");
        setLeftIcon(R.drawable.icon_btn_back);
        setRightIcon(R.drawable.icon_save);
        // The extra is cast and used without a null check, so the activity must be opened through
        // startActivity with a record attached.
        mUpload = (MIncomeUpload) getIntent().getSerializableExtra("uploadFileWithPost");

        if(!TextUtils.isEmpty(mUpload.file_path)){
            tvAttachName.setText(mUpload.file_name);
            downloadAttachment(mUpload);
        }
    }

    private void downloadAttachment(final MIncomeUpload mIncomeUpload) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("filename", mIncomeUpload.file_path);

        // The download is saved under the record's file_name inside RP.local_info.CACHE_DIR, while
        // the server path itself is sent as the "filename" parameter.
        final File file = new File(RP.local_info.CACHE_DIR, mIncomeUpload.file_name);//设置下载文件的保存位置
        NLog.i("IncomeAdd03Upload:downloadAttachment getPath:" + file.getPath());
        OkHttpUtils.get().downloadPost(RP.urls.url_income_detail_picture, map, file.getPath(), new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                NLog.i("IncomeAdd03Upload:onDownloadSuccess getPath:" + file.getPath());
                // The bitmap is decoded on the callback's own thread before posting, so only the
                // view update and the switch of mUpload.file_path to the local copy run through
                // the image view's post; after that, file_path points at the cached file and no
                // longer at the server path.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                ivProinfoAttach.post(new Runnable() {
                    @Override
                    public void run() {
                        ivProinfoAttach.setVisibility(View.VISIBLE);
                        ivProinfoAttach.setImageBitmap(bitmap);
                        mUpload.file_path = file.getPath();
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_income_choose_file:
                chooseFileMethod();
                break;
            case R.id.ll_file_attach:
                openPickedFile(mUpload);
                break;
            case R.id.topbar_btn_left:
                finish();
                break;
            case R.id.topbar_btn_right:
                showConfirmDialog("收入提交之后将不能修改，\n是否确认提交？", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A new pick overrides whatever mUpload held from the intent or the
                        // download, and the name, extension and type are derived from the path
                        // again, the same way changeUploadInfo derives them.
                        if (mCurrentFilePath != null) {
                            mUpload.file_path = mCurrentFilePath;
                            mUpload.ifUseServerFile = false;
                            FilePathUtil filePathUtil = new FilePathUtil(mCurrentFilePath);
                            mUpload.file_extension = filePathUtil.getExtention();
                            mUpload.file_mimetype = filePathUtil.getMime_type();
                            mUpload.file_name = filePathUtil.getFileName();
                        }

                        // Checks run in order: a missing file is refused only when income_type is
                        // the string "100", so an empty path with any other type goes straight to
                        // uploadFile. The limit is 10 * 1024 * 1024 = 10,485,760 bytes, so a
                        // 12,000,000-byte file is refused and a 10,485,759-byte file passes.
                        if (TextUtils.isEmpty(mUpload.file_path) && "100".equals(mUpload.income_type)) {
                            ToastUtils.longToast("请上传附件...");
                        } else if (!TextUtils.isEmpty(mUpload.file_path) && FileUtil.getFile(mUpload.file_path).length() >= 10 * 1024 * 1024) {
                            ToastUtils.longToast("请选择小于10M的附件...");
                        } else {
                            uploadFile(mUpload);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        }
    }


    /**
     * 类似图片上传
     *
     * @param upload
     */
    private void uploadFile(MIncomeUpload upload) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, File> files = new HashMap<String, File>();

        // When the server copy is reused, an empty name, an empty postfix and a null file entry
        // are sent; otherwise the local file's name and extension are sent as separate parameters.
        if (upload.ifUseServerFile) {
            params.put("filename", "");
            params.put("postfix", "");
            files.put("uploadfile", null);
        } else {
            //上传文件时要去掉文件名字的后缀
            int dot = upload.file_name.lastIndexOf('.');
            // For "scan.v2.jpg", lastIndexOf finds the last dot and gives filename "scan.v2";
            // postfix is "." plus file_extension from FilePathUtil, here ".jpg". A name with no
            // dot is sent whole.
            params.put("filename", dot >= 0 ? upload.file_name.substring(0, dot) : upload.file_name);
            params.put("postfix", "." + upload.file_extension);
            File file = FileUtil.getFile(upload.file_path);
            // A path that no longer exists on disk leaves "uploadfile" out of the map, so the
            // request still goes out with only the parameters.
            if (file.exists()) {
                files.put("uploadfile", file);
            }
        }
        params.put("paymentConfirmation_id_M", upload._id);
        params.put("improve_type", upload.income_type);//accessory file type
        OkHttpUtils.get().uploadFileWithPost(RP.urls.url_income_new_upload, params, files, new OkHttpUtils.RequestCallback() {
            @Override
            public void onFailure(String message) {
                ToastUtils.longToast("提交失败！");
            }

            @Override
            public void onSuccess(String result) {
                NLog.i("result" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    String info = object.getString("message");
                    // Only a "message" of "success" counts. Any other value gives no feedback, and
                    // a parse error shows a failure toast.
                    if ("success".equals(info)) {
                        ToastUtils.longToast("提交成功");
                        RP.Income.uploaded = true;
                        IncomeActivity.startActivity(IncomeAdd03UploadActivity.this, RP.roleInfo.PRO_MANAGER);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.longToast("提交失败！");
                }
            }
        });
    }

    /**
     * 浏览已选文件
     *
     * @param mUpload
     */
    private void openPickedFile(MIncomeUpload mUpload) {
        // Nothing happens when there is no path. Otherwise the file is exposed through the
        // FileProvider authority in CameraUtil, and the read-grant flag lets the chosen viewer app
        // open that content URI with the type taken from file_mimetype.
        if (TextUtils.isEmpty(mUpload.file_path)) {
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCurrentFile = FileUtil.getFile(mUpload.file_path);
            Uri uri = FileProvider.getUriForFile(this, CameraUtil.FILE_PROVIDER_AUTHORITY, mCurrentFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mUpload.file_mimetype);
            startActivity(intent);
        }
    }

    /**
     * 选择文件
     */
    private void chooseFileMethod() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon_attach);
        builder.setTitle("选择一种方式");
        final String[] items = new String[]{"拍一张照片", "选一张照片", "选一个文件"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index of the tapped item maps onto the labels in items: 0 opens the camera,
                // 1 the photo picker and 2 the file chooser. The array order and this switch must
                // stay aligned.
                switch (which) {
                    case 0:
                        btnTakePic();
                        break;
                    case 1:
                        selectPicture();
                        break;
                    case 2:
                        selectFile();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 选择文件
     */
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, ActivityCodeManager.INCOMEADD03UPLOAD_ACTIVITY_REQUEST_FILE_PICKED_WITH_DATA);
    }

    /**
     * 拍张照
     */
    public void btnTakePic() {
        String name = "uploadImages" + DateUtil.getStringTimeNoLine() + ".png";
        // The path is stored before the camera starts because the 10006 result is handled using
        // mCameraFilePath, not data from the result intent.
        mCameraFilePath = FileUtil.getImagePath() + name;
        CameraUtil.takeShot(IncomeAdd03UploadActivity.this, name);
    }

    /**
     * 选张照片上传
     */
    private void selectPicture() {
        // Allows one photo, with a camera tile, GIFs allowed and preview off; 10002 must match the
        // case in onActivityResult, which reads only the first returned path.
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false).start(this, 10002);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here and leave mCurrentFilePath unchanged, so a
        // cancelled shot never adopts mCameraFilePath.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10002:
                //选择照片
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    if (photos != null && photos.size() > 0) {
                        NLog.i("photos:" + photos.toString());
                        mCurrentFilePath = photos.get(0);
                        changeUploadInfo(mCurrentFilePath);
                        setPic(mCurrentFilePath, ivProinfoAttach);
                    }
                }
                break;
            case 10006:
                // 调用相机返回
                mCurrentFilePath = mCameraFilePath;
                changeUploadInfo(mCurrentFilePath);
                setPic(mCurrentFilePath, ivProinfoAttach);
                break;
            case ActivityCodeManager.INCOMEADD03UPLOAD_ACTIVITY_REQUEST_FILE_PICKED_WITH_DATA:
                //选择文件
                Uri uri = data.getData();
                // A "file" URI already carries a usable path. Any other scheme, such as content,
                // is copied into the cache so that FilePathUtil, the size check and the upload all
                // work on a real file.
                mCurrentFilePath = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
                changeUploadInfo(mCurrentFilePath);
                break;

        }
    }

    /**
     * Holds the latest local pick. It is null until onActivityResult or createImageFile sets it,
     * and the submit handler copies it into mUpload only when it is non-null.
     */
    String mCurrentFilePath = null;

    /**
     * The path the camera is asked to write to. It becomes the current pick only on a successful shot.
     */
    String mCameraFilePath = null;

    /**
     * Starts from a fallback name of "uploadFile" plus a timestamp, with no extension, and
     * replaces it with the provider's display name when the query returns a row with a non-empty
     * one. The cursor is closed before the copy starts.
     */
    private String copyToCache(Uri uri) {
        String name = "uploadFile" + DateUtil.getStringTimeNoLine();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        File file = new File(RP.local_info.CACHE_DIR, name);
        UriUtils.copy(this, uri, file);
        return file.getPath();
    }

    private File createImageFile() throws IOException {
        // File.createTempFile inserts a unique string between "JPEG" and ".jpg" inside the cache
        // directory, and the file's absolute path becomes the current pick.
        File image = File.createTempFile("JPEG", ".jpg", FileUtil.getFile(RP.local_info.CACHE_DIR));
        mCurrentFilePath = image.getAbsolutePath();
        return image;
    }

    private void changeUploadInfo(String path) {
        // The preview is hidden first, so a non-image pick does not keep showing the previous
        // picture; it is shown again only when the MIME type starts with "image". Clearing
        // ifUseServerFile makes uploadFile send the local file.
        ivProinfoAttach.setVisibility(View.GONE);
        mUpload.file_path = path;
        mUpload.ifUseServerFile = false;

        FilePathUtil filePathUtil = new FilePathUtil(path);
        mUpload.file_extension = filePathUtil.getExtention();
        mUpload.file_mimetype = filePathUtil.getMime_type();
        mUpload.file_name = filePathUtil.getFileName();
        tvAttachName.setText(mUpload.file_name);

        if (mUpload.file_mimetype.startsWith("image")) {
            setPic(path, ivProinfoAttach);
        }
    }


    /**
     * 显示图片
     *
     * @param path
     * @param iv
     */
    private void setPic(String path, ImageView iv) {
        // ivProinfoAttach is made visible whatever view is passed in, and the -1 sizes are handed
        // to GlideUtil.loadImage unchanged.
        ivProinfoAttach.setVisibility(View.VISIBLE);
        int reqWidth = -1;
        int reqHeight = -1;
        GlideUtil.loadImage(this, reqWidth, reqHeight, path, iv);
    }

}
