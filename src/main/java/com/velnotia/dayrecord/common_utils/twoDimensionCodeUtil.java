package com.velnotia.dayrecord.common_utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velnotia.dayrecord.zxing.encoding.EncodingUtils;

/**
 * 二维码工具：先生成二维码，再按需叠加 logo。
 * The code itself is made by zxing.encoding.EncodingUtils, the app's one QR encoder, so both
 * paths draw the same image; this class only splits the logo step off.
 */
public class twoDimensionCodeUtil {

    /**
     * 生成二维码，width × height 像素，不带 logo。
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        NLog.i("twoDimensionCodeUtil:generateBitmap  content:" + content);
        return EncodingUtils.createQRCode(content, width, height, null);
    }

    /**
     * 给二维码加 logo，返回新的图片（原图不变）。
     * The logo is halved until each side is at most a fifth of the code, then drawn centred. For
     * example, on a 500 px code a 192 px logo is drawn at 96 px.
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();

        Bitmap blankBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();

        // 计算缩放比例，图片缩小到二维码的1/5
        float sx = 1;
        while (logoWidth / sx > qrBitmapWidth / 5 || logoHeight / sx > qrBitmapHeight / 5) {
            sx *= 2;
        }
        sx = 1 / sx;

        // Scaling around the centre keeps the logo centred.
        canvas.scale(sx, sx, qrBitmapWidth / 2, qrBitmapHeight / 2);
        canvas.drawBitmap(logoBm, (qrBitmapWidth - logoWidth) / 2,
                (qrBitmapHeight - logoHeight) / 2, null);
        canvas.restore();
        return blankBitmap;
    }
}
