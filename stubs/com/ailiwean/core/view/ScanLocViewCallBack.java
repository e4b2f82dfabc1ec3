/* Stand-in for NBZxing (com.ailiwean.core), which the registry does not serve: the overlay that marks
 * where a code was found before the result is handed on. */
package com.ailiwean.core.view;

import com.ailiwean.core.Result;

public interface ScanLocViewCallBack {
    void toLocation(Result result, Runnable runnable);

    void cameraStartLaterInit();
}
