/*
 * Shows one saved picture and lets the user turn it 90 degrees left, 180 degrees or 90 degrees
 * right. On leaving, it writes the result as a new JPEG, replaces the database record under the
 * new name and deletes the old file. Each turn runs on a worker thread that loads the bitmap,
 * rotates it, stores it back in pic.bitmap and messages the handler, which counts the turn and
 * redraws. pic, currentBitmap and the flags are shared between those threads and the handler.
 * Saving happens only through backPrePage, and only after at least one turn produced a bitmap.
 */
package com.velnotia.dayrecord.imageupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.BitmapUtil;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.DialogSupport;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.GlideUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.ZoomImageView;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * description :图片旋转
 */
public class ImageRotateActivity extends BaseActivity {

    private static final String TAG = "ImageRotateActivity";
    ZoomImageView photoview;
    TextView left, center, right;
    private PicInfo pic;
    /**
     * Set by the handler once a turn yields a bitmap; backPrePage saves only when it is true.
     */
    private boolean hasChanged;
    /**
     * Together with the underscore check in savePic, this makes the first save of a never-rotated
     * picture record its name without ".jpg" as orignalPid, so later file names are built from
     * that first name.
     */
    private boolean firstRotate = true;
    private String tempPid;
    private Bitmap currentBitmap;
    /**
     * Counts only turns that produced a bitmap; rotate prompts at each multiple of 5.
     */
    private int rotateCount;
    private static final int CODE_ROTATE_SUCCESS = 1;
    private static final int CODE_SAVE_SUCCESS = 2;

    /**
     * The picture travels as a Parcelable extra under the key that initData reads.
     */
    public static void startActivityForResult(Activity from, PicInfo pic, int requestCode) {
        Intent in = new Intent(from, ImageRotateActivity.class);
        in.putExtra("roRotateImage", pic);
        from.startActivityForResult(in, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_rotate;
    }

    @Override
    protected void start() {
        initViews();
        initData();
    }

    private void initViews() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.img_upload_rotate_title));
        photoview = findViewById(R.id.photoview);
    }

    private void initData() {
        pic = getIntent().getParcelableExtra("roRotateImage");
        showBitmap(pic);
    }

    /**
     * A rotated bitmap in memory is shown directly; otherwise the file at the image folder plus
     * pid is loaded.
     */
    private void showBitmap(PicInfo pic) {
        if (pic.bitmap != null) {
            photoview.setImageBitmap(pic.bitmap);
            photoview.rotateHadChanged();
        } else {
            String path = FileUtil.getImagePath() + pic.pid;
            GlideUtil.loadImage(context, -1, -1, path, photoview);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_btn_left:
                backPrePage();
                break;
            case R.id.left_tv:
                rotate(-90);
                break;
            case R.id.center_tv:
                rotate(180);
                break;
            case R.id.right_tv:
                rotate(90);
                break;
        }
    }

    /**
     * 旋转图片
     *
     * @param degree 旋转的角度
     */
    private void rotate(final int degree) {
        // Counts 1–4 and 6–9 turn at once. At 5 the prompt shows the count, at 10 and 15 it shows
        // other texts, and at 20, 25 and later it shows the count again. onConfirm turns the
        // picture and onCancel does nothing.
        if (rotateCount >= 5 && rotateCount % 5 == 0) {
            String content = "您都旋转" + rotateCount + "次了，还要继续转吗？";
            if (rotateCount / 5 == 2) {
                content = "还不满意？要不重新再拍一张？";
            } else if (rotateCount / 5 == 3) {
                content = "旋转次数过多，还要继续旋转吗？";
            }
            showConfirmDialog(content, "好吧，不转了", "继续转", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    startRotate(degree);
                }

                @Override
                public void onCancel() {

                }
            });
        } else
            startRotate(degree);
    }

    /**
     * The progress dialog shown here is hidden by the handler when the worker posts
     * CODE_ROTATE_SUCCESS.
     */
    private void startRotate(final int degree) {
        DialogSupport.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getImageBitmap(pic);
                // If no bitmap was ever loaded, currentBitmap is null, rotate catches the
                // resulting exception and returns null, and the handler then does not count the
                // turn.
                currentBitmap = rotate(currentBitmap, degree);
                pic.bitmap = currentBitmap;
                Message msg = new Message();
                msg.what = ImageRotateActivity.CODE_ROTATE_SUCCESS;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A save result recycles the bitmaps and closes the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_ROTATE_SUCCESS:
                    if (pic.bitmap != null) {
                        hasChanged = true;
                        rotateCount++;
                    }
                    showBitmap(pic);
                    DialogSupport.hide();
                    break;
                case CODE_SAVE_SUCCESS:
                    NLog.i(TAG + ":handleMessage   hasChanged:" + hasChanged);
                    recycleBitmap();
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取bitmap
     */
    private void getImageBitmap(PicInfo pic) {
        NLog.i(TAG + ":getImageBitmap=====");
        try {
            if (pic.bitmap != null)
                currentBitmap = pic.bitmap;
            else {
                currentBitmap = BitmapUtil.getFitSampleBitmap(
                        new FileInputStream(FileUtil.getFile(FileUtil.getImagePath() + pic.pid)), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The source is recycled only when createBitmap returned a new object. That source is also
     * pic.bitmap, which startRotate replaces right after this returns. Any exception is logged and
     * the input is returned.
     */
    public Bitmap rotate(Bitmap b, int degrees) {
        NLog.i(TAG + ":rotate====angle=" + degrees);
        Matrix m = new Matrix();
        m.postRotate(degrees);
        try {
            Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            if (b2 != b && b != null && !b.isRecycled()) {
                b.recycle();
                b = b2;
            }
        } catch (Exception e) {
            NLog.i(TAG + e);
        }
        return b;
    }

    /**
     * The dialog shown here is hidden by changeDB on success or by savePic on failure.
     */
    private void backPrePage() {
        NLog.i(TAG + ":backPrePage hasChanged:" + hasChanged);
        if (hasChanged && null != pic) {
            DialogSupport.show();
            savePic(pic);
        } else
            finish();
    }

    /**
     * After a turn, pic.bitmap and currentBitmap are the same object, so the isRecycled check
     * keeps it from being recycled twice.
     */
    private void recycleBitmap() {
        if (pic != null && pic.bitmap != null && !pic.bitmap.isRecycled()) {//回收
            pic.bitmap.recycle();
            pic.bitmap = null;
            pic = null;
        }
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }
    /**
     * 保存旋转后的图片
     *
     * @param picInfo 保存新图片
     */
    private void savePic(final PicInfo picInfo) {
        // The date's separators become underscores. For example, pid "123.jpg" on the first save
        // gives orignalPid "123" and a new name of "123_<date>_rotate.jpg". A pid that already has
        // an underscore keeps the orignalPid from an earlier save.
        NLog.i(TAG + ":savePic   pid:" + picInfo.pid + ";firstRotate:" + firstRotate);
        new Thread() {
            @Override
            public void run() {
                String date = DateUtil.getStringTime();
                date = date.replace("-", "_").replace(" ", "_").replace(":", "_");
                if (firstRotate && !picInfo.pid.contains("_")) {// 第一次保存，设置原文件名
                    tempPid = picInfo.pid.substring(0, picInfo.pid.indexOf(".jpg"));
                    picInfo.orignalPid = tempPid;
                    firstRotate = false;
                }
                String pid = picInfo.orignalPid + "_" + date + "_rotate.jpg";
                String path = FileUtil.getImagePath() + pid;
                NLog.i(TAG + ":savePic   path:" + path);

                Bitmap bg = picInfo.bitmap;
                Message msg = new Message();
                try {
                    FileOutputStream fos = new FileOutputStream(FileUtil.getFile(path));
                    try {
                        // Written at JPEG quality 100. The close in finally releases the file even
                        // if compress throws.
                        bg.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    NLog.i(TAG + ":savePic   save success:" + path);
                    String oldPath = FileUtil.getImagePath() + picInfo.pid;
                    // changeDB rethrows a database failure, which skips the delete and the success
                    // message.
                    changeDB(picInfo, pid);
                    // The old file is removed only after the new one has been written and recorded.
                    FileUtil.deleteFile(oldPath);
                    msg.what = CODE_SAVE_SUCCESS;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the screen stays open with the dialog hidden.
                    DialogSupport.hide();
                    ToastUtils.longToast(R.string.fail_save_pic);
                }
            }
        }.start();
    }

    /**
     * The old record is deleted while pic still holds the old pid; then pid is set to the new name
     * and the record is inserted again. On failure the old pid is restored and the error is
     * rethrown for savePic to handle.
     */
    private void changeDB(PicInfo pic, String pid) {
        if (pic != null) {
            String oldPid = pic.pid;
            try {
                SQLO.delete(pic);
                NLog.i("delete " + " pic.pid :" + pic.pid);
                NLog.i("delete " + " 数据库里的数据 :" + SQLO.getCount(PicInfo.class, null, null));
                NLog.i("delete " + " 数据库所有数据:" + SQLO.select(PicInfo.class));
                pic.pid = pid;
                NLog.i("insert " + " pic.pid :" + pic.pid);
                SQLO.insert(pic);
                NLog.i("insert " + " 数据库里的数据 :" + SQLO.getCount(PicInfo.class, null, null));
                NLog.i("insert " + " 数据库所有数据:" + SQLO.select(PicInfo.class));
                DialogSupport.hide();
            } catch (Exception e) {
                e.printStackTrace();
                pic.pid = oldPid;
                throw new RuntimeException(e);
            }
            NLog.i("保存成功");
        }
    }
}
