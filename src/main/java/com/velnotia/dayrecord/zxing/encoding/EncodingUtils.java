/*
 * Turns a string into a black-and-white QR bitmap of the requested size, optionally with a logo
 * drawn over the centre. createQRCode encodes with the highest error correction level and copies
 * the module matrix into a pixel array row by row. It then builds an ARGB bitmap from that array
 * and passes the bitmap to addLogo when a logo is given, which draws on it in place.
 */
package com.velnotia.dayrecord.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class EncodingUtils {

    /**
     * 创建二维码
     *
     * @param content   二维码内容（UTF-8）
     * @param widthPix  宽度（像素）
     * @param heightPix 高度（像素）
     * @param logoBm    放在中间的 logo，null 时不加
     * @return 黑白二维码图片；编码失败时返回 null
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The highest level recovers up to 30% of the modules, so the logo over the centre
        // does not stop the code from being read.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix bitMatrix;
        try {
            // A WriterException from encoding gives null, and no bitmap is created.
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // 按行写入像素：黑色为码点，白色为底色
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                // y * widthPix + x lays the rows end to end: in a 300-wide image the cell at x=5,
                // y=2 lands at index 605.
                pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        // ARGB_8888 keeps the opaque black and white exactly, at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

        if (logoBm != null) {
            addLogo(bitmap, logoBm);
        }
        return bitmap;
    }

    /**
     * 在二维码中间画上 logo，logo 按比例缩到不超过二维码的 1/5
     */
    private static void addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();
        // Takes the smaller ratio so both sides fit within a fifth. Example: a 400×400 code and a
        // 100×50 logo give min(0.8, 1.6) = 0.8, so the logo is drawn at 80×40.
        float scale = Math.min(qrWidth / 5f / logoWidth, qrHeight / 5f / logoHeight);
        // At least 1 pixel, since createScaledBitmap rejects a size of zero.
        int width = Math.max(1, Math.round(logoWidth * scale));
        int height = Math.max(1, Math.round(logoHeight * scale));
        Bitmap logo = Bitmap.createScaledBitmap(logoBm, width, height, true);

        Canvas canvas = new Canvas(qrBitmap);
        // Drawing through a Canvas changes qrBitmap in place, so nothing is returned; this works
        // because createBitmap with a config gives a mutable bitmap.
        canvas.drawBitmap(logo, (qrWidth - width) / 2f, (qrHeight - height) / 2f, null);
    }
}
