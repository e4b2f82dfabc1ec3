/*
 * Extends the library's scanner view. It supplies the overlay layout, finds the overlay's parts by
 * id, and limits decoding to QR codes. Decoded text from the live camera (resultBack) and from an
 * image file (resultBackFile) both go to one optional listener. Without a listener, results get
 * only the superclass handling.
 */
package com.velnotia.dayrecord.databinding.ui.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.ScanBarCallBack;
import com.ailiwean.core.view.ScanLightViewCallBack;
import com.ailiwean.core.view.ScanLocViewCallBack;
import com.ailiwean.core.view.style1.NBZxingView;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.velnotia.dayrecord.R;

public class MyNBZxingView extends NBZxingView {
    private Context context;


    public MyNBZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MyNBZxingView(Context context) {
        super(context);
        this.context = context;
    }

    public MyNBZxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Provide the overlay layout
     */
    @Override
    public int provideFloorView() {
        // The parts returned by the provide methods below are looked up in the overlay inflated
        // from this layout.
        return R.layout.view_qr_capture;
    }

    /**
     * Get the light effect
     */
    @Override
    public ScanLightViewCallBack provideLightView() {
        // The lookup starts at the root view, so the id may sit anywhere in the window. The view
        // found must implement ScanLightViewCallBack, because the generic findViewById casts to
        // the return type.
        return getRootView().findViewById(R.id.lightView);
    }

    /**
     * Get the scan line
     */
    @Override
    public ScanBarCallBack provideScanBarView() {
        // The view with this id must implement ScanBarCallBack, such as ScanBarView.
        return getRootView().findViewById(R.id.scanBarView);
    }

    /**
     * Get the positioning of the two-dimensional code
     */
    @Override
    public ScanLocViewCallBack provideLocView() {
        // The view with this id must implement ScanLocViewCallBack, such as LocationView.
        return getRootView().findViewById(R.id.locView);
    }

    /**
     * Get the box
     */

    @Override
    public View provideParseRectView() {
        return getRootView().findViewById(R.id.scanRectView);
    }


    /**
     * config scan code type
     */
    @Override
    public ScanTypeConfig configScanType() {
        return ScanTypeConfig.ONLY_QR_CODE;
    }


    /**
     * Barcode recognition callback
     */
    @Override
    public void resultBack(Result result) {
        // The library's own handling runs before the listener sees the text.
        super.resultBack(result);
        if (zxingListener != null) zxingListener.onResult(result.getText());
    }

    public void parseImage(String path) {
        // The decoded text comes back through resultBackFile, not as a return value.
        parseFile(path);
    }

    @Override
    protected void resultBackFile(com.ailiwean.core.zxing.core.Result result) {
        // This uses the core zxing Result type, which differs from the camera path's type. A null
        // result skips the listener.
        super.resultBackFile(result);
        if (zxingListener != null && result != null) {
            zxingListener.onResult(result.getText());
        }
    }

    /**
     * Holds a single listener; each call to setZxingListener replaces the previous one.
     */
    private MyNBZxingView.ZxingListener zxingListener;

    /**
     * set listener
     */
    public void setZxingListener(ZxingListener zxingListener) {
        this.zxingListener = zxingListener;
    }

    /**
     * callback result
     */
    public interface ZxingListener {
        //qrcode text
        void onResult(String result);
    }


}
