package com.velnotia.dayrecord.imageupload.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velnotia.dayrecord.common_utils.NLog;

import java.io.IOException;

/**
 * Shows the live picture of an opened camera. The preview starts when the surface is created and
 * is restarted when the surface changes size. The activity owns the camera and releases it; before
 * that it calls removeHolderCallbacks so the surface no longer touches the released camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera mCamera;
    private final SurfaceHolder mHolder;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            NLog.e("CameraPreview surfaceCreated: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            // 预览尚未开始
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            NLog.e("CameraPreview surfaceChanged: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 相机由 Activity 释放
    }

    /**
     * 相机释放前调用：不再接收 surface 的回调
     */
    public void removeHolderCallbacks() {
        mHolder.removeCallback(this);
    }
}
