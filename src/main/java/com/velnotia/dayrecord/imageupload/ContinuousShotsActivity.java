/*
 * Runs a camera screen that takes photos one at a time, writes each JPEG into the image folder,
 * records it in the database and shows the saved paths in a horizontal list. initSurfaceView opens
 * the camera and puts a preview into the frame. onPause and onDestroy release the camera, and
 * onResume opens it again if it was released. A shot goes from the shutter button through an
 * autofocus callback and a capture callback to a background thread that saves it, then a handler
 * message updates the list and the button on the main thread. The file and isSave fields are
 * shared between that thread and the handler.
 */
package com.velnotia.dayrecord.imageupload;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnotia.dayrecord.BaseActivity;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.common_utils.DateUtil;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.common_utils.ToastUtils;
import com.velnotia.dayrecord.common_views.rv.CusRecycleView;
import com.velnotia.dayrecord.imageupload.adapter.ContinuousShotsAdapter;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;
import com.velnotia.dayrecord.imageupload.view.CameraPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Description :连拍界面
 */
public class ContinuousShotsActivity extends BaseActivity {

    private FrameLayout cameraPreview;
    private Button btnpic;

    /**
     * Set by savPicFile on the save thread to the shot just written, and read by the handler on
     * CODE_SAVE_SUCCESS. Because isSave refuses a new shot until then, it still names that shot
     * when the message arrives.
     */
    private File file;
    /**
     * True from the moment a shot is requested until the shot ends, through a save result reaching
     * the handler or a failed focus or capture. While it is true, taps on the preview do not focus
     * and the shutter button does not start another shot.
     */
    boolean isSave = false;
    /**
     * Sent from the save thread to the handler: one code for a saved shot, the other for a failed
     * save, which shows a wait message and allows a new shot.
     */
    private static final int CODE_SAVE_SUCCESS = 1;
    private static final int CODE_HANDLING = 2;

    /**
     * Absolute paths of the shots saved on this screen, in capture order; its size is what limits
     * a session to nine shots in onClick.
     */
    private ArrayList<String> pic_paths;
    public File dirFile;

    /**
     * Null whenever no camera is open. closeDriver nulls it under the activity's lock, and
     * savePicture reads it under the same lock before restarting the preview.
     */
    private Camera mCamera;
    private CameraPreview mPreview;
    private ContinuousShotsAdapter continuousShotsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continuous_shots;
    }

    @Override
    protected void start() {
        initViews();
    }

    private void initViews() {
        setLeftIcon(R.drawable.icon_btn_back);
        setTitle(getString(R.string.continuous_shot_title));

        RelativeLayout layPicPickPreview = findViewById(R.id.layPicPickPreview);
        cameraPreview = layPicPickPreview.findViewById(R.id.cameraPreview);

        CusRecycleView hListview = findViewById(R.id.hListview);
        btnpic = findViewById(R.id.btnPic);

        hListview.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平滚动

        // Must exist before any shot, since savPicFile creates each file inside dirFile.
        dirFile = FileUtil.makeFileDir(FileUtil.getImagePath());//文件夹

        pic_paths = new ArrayList<>();
        continuousShotsAdapter = new ContinuousShotsAdapter(this);
        hListview.setAdapter(continuousShotsAdapter);//创建adapter

        // A finger-down on the preview starts a focus with no callback, but only when no shot is
        // in progress. Returning true consumes the down event; every other action is left
        // unhandled.
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && !isSave) {//操作的时候。且不是在保存时，可以执行
                    if (mCamera != null) {
                        try {
                            // autoFocus can throw a RuntimeException if the camera cannot focus,
                            // so it is caught to keep a tap from ending the screen.
                            mCamera.autoFocus(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        initSurfaceView(cameraPreview);
    }


    /**
     * 初始化 SurfaceView
     */
    private void initSurfaceView(FrameLayout frameLayout) {
        // A missing frame and an unavailable camera both end the same way: a toast, then leaving
        // with RESULT_OK.
        if (frameLayout == null) {
            ToastUtils.longToast(R.string.no_support);
            exitActivity();
            return;
        }
        mCamera = getCameraInstance();
        if (mCamera == null) {
            ToastUtils.longToast(R.string.no_support);
            exitActivity();
            return;
        }
        mPreview = new CameraPreview(this, mCamera);
        ViewParent parent = mPreview.getParent();
        // Because && binds tighter than ||, this reads as (parent is a FrameLayout) or (the frame
        // already has children). Any earlier preview, such as one from before onPause, is removed
        // so only the new one stays.
        if (parent != null && parent instanceof FrameLayout || frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }

        frameLayout.addView(mPreview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPic:
                // A size above 8 means nine shots are already saved, so a tenth is refused: at
                // size 9 the toast shows and nothing is taken.
                if (pic_paths.size() > 8) {
                    ToastUtils.longToast("连拍最多不能超过9张！");
                    return;
                }

                btnpic.setBackgroundResource(R.drawable.btn_picpick_pressed);
                // While a shot is running the button is disabled. It is enabled again by the
                // handler or resetShot when the shot ends.
                if (isSave) {//保存时不再执行
                    btnpic.setEnabled(false);
                    ToastUtils.longToast("正在处理，请稍候！");
                } else {
                    btnpic.setEnabled(true);
                    // The flag is set before takePic, so a second tap during the focus is refused
                    // instead of starting another capture.
                    isSave = true;
                    takePic();
                }
                break;
            case R.id.topbar_btn_left:
                exitActivity();
                break;
        }
    }

    /**
     * 退出页面
     */
    private void exitActivity() {
        // The result is RESULT_OK with the launching intent no matter how many shots were taken.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Opens the default camera, sets JPEG quality 90, rotates saved images by 90 degrees and turns
     * the preview 90 degrees for portrait. Any failure releases a partly opened camera and returns
     * null. For example, if Camera.open() returns null, getParameters throws, the catch runs and
     * null comes back. Callers treat null as no camera support.
     */
    public Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
            Camera.Parameters parameters = c.getParameters();
            parameters.setJpegQuality(90);
            parameters.set("orientation", "portrait");
            parameters.setRotation(90);
            c.setParameters(parameters);
            c.setDisplayOrientation(90);
        } catch (Exception e) {
            e.printStackTrace();
            if (c != null) {
                c.release();
            }
            c = null;
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * 拍照
     */
    private void takePic() {
        // A capture only follows a successful focus; a failed focus ends the shot through
        // resetShot.
        if (mCamera != null) {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        try {
                            // The JPEG callback hands the bytes to a new thread, so file and
                            // database work stay off the main thread. The preview stops after
                            // takePicture, which is why savePicture restarts it.
                            camera.takePicture(new Camera.ShutterCallback() {
                                @Override
                                public void onShutter() {
                                }
                            }, null, new Camera.PictureCallback() {
                                @Override
                                public void onPictureTaken(final byte[] data, Camera camera) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            savePicture(data);
                                        }
                                    }).start();
                                }
                            });
                        } catch (Exception e) {
                            // If takePicture throws, the shot ends here so the button works again.
                            e.printStackTrace();
                            toast("图片获取失败");
                            resetShot();
                        }
                    } else {
                        resetShot();
                    }
                }
            });
        }
    }

    /**
     * Created with the activity, so its messages run on the main thread, where the list and button
     * can be touched. On success it appends the path from the file field, passes the whole list to
     * the adapter and ends the shot. On failure it shows the wait message and ends the shot.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_SAVE_SUCCESS:

                    pic_paths.add(file.getAbsolutePath());
                    continuousShotsAdapter.update(pic_paths);
                    isSave = false;
                    btnpic.setBackgroundResource(R.drawable.btn_picpick_normal);
                    btnpic.setEnabled(true);
                    break;
                case CODE_HANDLING:
                    ToastUtils.longToast("正在处理，请稍候！");
                    resetShot();
                    break;
            }
        }
    };

    /**
     * Ends a shot without adding a picture. It is called from the handler and from the focus and
     * capture callbacks.
     */
    private void resetShot() {
        isSave = false;
        btnpic.setBackgroundResource(R.drawable.btn_picpick_normal);
        btnpic.setEnabled(true);
    }

    /**
     * 保存Jpeg图像
     */
    private void savePicture(final byte[] jpeg_data) {
        // Runs on the save thread. If the write fails, CODE_HANDLING is posted here; otherwise
        // changeDB posts the result. The preview is restarted in both cases, under the lock that
        // closeDriver holds, so a camera released in the meantime is not used.
        PicInfo pic = savPicFile(jpeg_data);
        if (pic != null)
            changeDB(pic);
        else {//保存图片失败
            Message msg = new Message();
            msg.what = CODE_HANDLING;
            handler.sendMessage(msg);
        }
        synchronized (this) {
            if (mCamera != null) // 再次进入预览
                mCamera.startPreview();
        }
    }

    /**
     * 保存图片
     */
    private PicInfo savPicFile(byte[] jpeg_data) {
        // Returns pic only after the bytes are written and the stream is closed, and returns null
        // on any IOException. The finally block closes the stream again; a second close of a
        // FileOutputStream has no effect.
        PicInfo pic = newPicInfo();

        FileOutputStream outStream = null;
        try {
            file = new File(dirFile, pic.pid);
            outStream = new FileOutputStream(file);
            NLog.i("data_1:" + file.length());

            outStream.write(jpeg_data);
            NLog.i("data_2:" + file.length());
            outStream.flush();
            outStream.close();
            NLog.i("照片名称:" + file.getName());
            return pic;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Sends exactly one message. A failed insert posts CODE_HANDLING and returns early; a
     * successful one posts CODE_SAVE_SUCCESS. The count and select calls only feed the logs.
     */
    private void changeDB(PicInfo pic) {
        Message msg = new Message();
        if (pic != null) {
            //存到库里面
            try {
                SQLO.insert(pic);
                NLog.i("数据库里的数据 :" + SQLO.getCount(PicInfo.class, null, null));
                NLog.i("数据库所有数据:" + SQLO.select(PicInfo.class));
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = CODE_HANDLING;
                handler.sendMessage(msg);
                return;
            }
            NLog.i("保存成功");
            msg.what = CODE_SAVE_SUCCESS;
        } else
            msg.what = CODE_HANDLING;

        handler.sendMessage(msg);
    }

    /**
     * 新建picInfo
     */
    public PicInfo newPicInfo() {
        // The file name is the current time in milliseconds plus ".jpg", so a value of 12345 gives
        // "12345.jpg". The name has no underscore, which ImageRotateActivity checks to spot a
        // picture that has not been rotated before. hadupload starts at 0.
        String time = DateUtil.getStringTime();
        PicInfo picInfo = new PicInfo();
        picInfo.pickdate = time;
        picInfo.hadupload = 0;
        picInfo.pid = System.currentTimeMillis() + ".jpg";
        picInfo.userCode = RP.user_info.user_name;
        NLog.i("picInfo：" + picInfo);
        return picInfo;
    }

    @Override
    protected void onPause() {
        // Releasing here leaves mCamera null, so onResume opens a new camera and builds a new
        // preview for it.
        super.onPause();
        NLog.i("ContinuousShotsActivity:onPause============");
        closeDriver();
        if (mPreview != null) {
            mPreview.removeHolderCallbacks();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NLog.i("ContinuousShotsActivity:onResume==========cameraPreview==" + cameraPreview);
        // Nothing is reopened while a camera is still held.
        if (mCamera == null) {
            if (cameraPreview != null) {
                initSurfaceView(cameraPreview);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NLog.i("ContinuousShotsActivity:onDestroy============");
        closeDriver();
    }

    /**
     * 关闭相机
     */
    public synchronized void closeDriver() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 是否竖屏
     *
     * @return 竖屏：true，横屏：false
     */
    public boolean isScreenOriatationPortrait(Context context) {
        // Returns false for landscape and for any other orientation value.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
