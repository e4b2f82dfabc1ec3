/* Stand-in for NBZxing (com.ailiwean.core), which the registry does not serve: the scan line overlay,
 * started and stopped by NBZxingView with the (absent) camera. */
package com.ailiwean.core.view;

public interface ScanBarCallBack {
    void startScanAnimator();

    void stopScanAnimator();

    void cameraStartLaterInit();
}
