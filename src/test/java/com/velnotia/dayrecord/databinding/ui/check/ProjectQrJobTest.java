/*
 * Checks the project QR screen end to end: after login, the test opens tile 119001, taps the QR
 * icon on the second project row and decodes the shown image with ZXing. showQr starts and opens
 * the screen, image pulls the bitmap out of its ImageView, and read turns that bitmap's pixels
 * into a luminance source and returns the decoded text, which the test parses as JSON. NATIVE
 * graphics mode is set so that the bitmap holds real pixels for the decoder.
 */
package com.velnotia.dayrecord.databinding.ui.check;

import static com.velnotia.dayrecord.databinding.ui.check.AttendanceSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Show a project's join QR code. Home ▸ tile 119001 ▸ a project row's QR icon ▸
 * QRCodeActivity: the code (EncodingUtils) reads back as the project's JSON text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectQrJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void theProjectsCodeReadsBackAsItsProjectAndDefaultShift() throws Exception {
        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        // Position 1 is the second row of the project list, whose code is expected to carry
        // project P2024023 and shift S202301.
        Activity code = showQr(AttendanceSteps.openTile(main, 119001), 1);

        View screen = code.getWindow().getDecorView();
        assertEquals("项目二维码", text(screen, R.id.topbar_title));
        assertEquals("扫一扫加入项目", text(screen, R.id.tv_qr_desc));
        JSONObject project = new JSONObject(read(code));
        assertEquals("P2024023", project.getString("projectId"));
        assertEquals("苏州工业园区数据中心项目", project.getString("projectName"));
        assertEquals("XM-2024-023", project.getString("projectCode"));
        assertEquals("S202301", project.getString("shiftId"));
        assertEquals("弹性班", project.getString("shiftName"));
        assertEquals("Flex", project.getString("clockType"));
    }

    /** Taps the QR icon of the project row and opens the QR screen it starts. */
    static Activity showQr(Activity projects, int position) throws Exception {
        View row = AttendanceSteps.row(projects.findViewById(R.id.ck_project_recycler), position);
        row.findViewById(R.id.project_erweima).performClick();
        // The class check fails early with a clear message if the icon started some other screen.
        Activity code = StandIn.open(StandIn.nextScreen(projects));
        assertEquals(QRCodeActivity.class, code.getClass());
        return code;
    }

    /** The QR image shown on the screen. */
    static Bitmap image(Activity code) {
        ImageView image = code.findViewById(R.id.img_qrcode);
        // A missing drawable means no code was ever set, which fails here rather than at the cast
        // below.
        assertNotNull(image.getDrawable());
        // The cast requires the screen to set the code as a BitmapDrawable; any other drawable
        // throws ClassCastException.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** What a scanner reads from the shown code. */
    static String read(Activity code) throws Exception {
        Bitmap bitmap = image(code);
        // getPixels fills one ARGB int per pixel, row by row, with the stride equal to the width,
        // which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white; decode throws when no readable
        // code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
