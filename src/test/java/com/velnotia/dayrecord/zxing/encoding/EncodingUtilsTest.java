/*
 * Round-trips a QR code. EncodingUtils.createQRCode draws a 400 by 400 code for a JSON string with
 * a 40 by 40 single-colour logo laid over it, and ZXing's QRCodeReader must decode the same text
 * from its pixels. NATIVE graphics mode makes Robolectric draw real pixels, which the decode
 * relies on.
 */
package com.velnotia.dayrecord.zxing.encoding;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A project's QR code, logo in the middle, scans back to the text it was made from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncodingUtilsTest {

    @Test
    public void qrCodeWithLogoDecodesToItsText() throws Exception {
        String text = "{\"projId\":\"P-1001\",\"name\":\"上海项目\"}";
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFF3F51B5);

        Bitmap code = EncodingUtils.createQRCode(text, 400, 400, logo);

        // getPixels copies the bitmap as ARGB ints row by row, the layout RGBLuminanceSource
        // expects. HybridBinarizer then reduces them to black and white for the reader.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(text, new QRCodeReader().decode(image).getText());
    }
}
