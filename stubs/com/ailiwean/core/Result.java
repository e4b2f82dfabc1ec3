/* Stand-in for NBZxing (com.ailiwean.core), which the registry does not serve: a live-scan result,
 * the decoded text plus the point where the code was found in the view. */
package com.ailiwean.core;

import android.graphics.PointF;

public class Result {
    private final String text;
    private final PointF qrPointF;

    public Result(String text, PointF qrPointF) {
        this.text = text;
        this.qrPointF = qrPointF;
    }

    public String getText() {
        return text;
    }

    public PointF getQrPointF() {
        return qrPointF;
    }
}
