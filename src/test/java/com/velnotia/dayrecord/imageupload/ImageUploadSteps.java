package com.velnotia.dayrecord.imageupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.common_views.NoScrollView;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;
import com.velnotia.dayrecord.zxing.activity.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test steps of the image upload (影像上传): the tile, the flow QR, the pictures, the queue and the stand-in's count. */
final class ImageUploadSteps {

    private ImageUploadSteps() {
    }

    /**
     * A new process: the app's static state gone (the picture database's handle too), then the
     * application starts, which reads the stored login and opens the database.
     */
    static void newProcess() throws InterruptedException {
        if (!PersonalSteps.newProcess()) {
            fail("the picture database did not open");
        }
    }

    /** Logs in and stays on the main screen a moment, as the app then counts as entered once. */
    static MainActivity logIn(String name, String password) throws Exception {
        // The phone has granted the camera and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = StandIn.logIn(name, password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Taps the home tile with this code (quick or common grid) and opens the screen it starts. */
    static Activity openTile(MainActivity main, int code) throws Exception {
        return StandIn.open(PersonalSteps.tapTile(main, code));
    }

    /** The pictures in the screen's grid (pids), the add-picture cell last. */
    static List<String> cells(Activity upload) {
        NoScrollView grid = upload.findViewById(R.id.no_grid);
        List<String> pids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            pids.add(((PicInfo) grid.getAdapter().getItem(i)).pid);
        }
        return pids;
    }

    /** The pictures of the user still waiting in the phone's queue (the database), by pid. */
    static List<String> queued(String userName) throws Exception {
        List<String> pids = new ArrayList<>();
        for (Object pic : SQLO.select(PicInfo.class,
                "select * from PicInfo where userCode = '" + userName + "' AND hadupload = 0 order by pid")) {
            pids.add(((PicInfo) pic).pid);
        }
        return pids;
    }

    static void tapCell(Activity upload, int position) {
        NoScrollView grid = upload.findViewById(R.id.no_grid);
        grid.performItemClick(null, position, position);
    }

    /**
     * The flow's QR as the workflow page shows it ({requestid, name}), saved in the album as a
     * picture.
     */
    static File flowQr(String requestId, String name) throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("requestid", requestId);
        content.addProperty("name", name);
        BitMatrix matrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return save(bitmap, "flow_qr_" + requestId + ".png");
    }

    /** A photo in the album, width x height, one colour. */
    static File photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, name);
    }

    private static File save(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "album/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The QR button of the top bar opens the scanner for a result; its 相册 button picks the
     * picture, which the scanner decodes. The scanner's answer goes back to the upload screen.
     */
    static void scanFlow(Activity upload, File qr) throws Exception {
        upload.findViewById(R.id.topbar_btn_right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup();
        Activity capture = scanner.get();
        assertEquals("扫描二维码关联流程", text(capture.getWindow().getDecorView(), R.id.topbar_title));
        TextView album = capture.findViewById(R.id.topbar_tv_right);
        assertEquals("相册", album.getText().toString());
        album.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr)));
        waitFor(capture::isFinishing, 10);
        assertTrue("the scanner read no flow", capture.isFinishing());
        scanner.pause().stop().destroy();
        shadowOf(upload).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        StandIn.settle();
    }

    /** The options under a tapped add-picture cell (连拍, 拍照, 从相册中选择): taps one. */
    static void chooseSource(Activity upload, String option) throws Exception {
        // the user takes a moment over each step (picture names are the time in milliseconds)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> cells = cells(upload);
        tapCell(upload, cells.size() - 1);
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = options.getContentView().findViewById(R.id.bottom_popup_items);
        List<String> texts = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            texts.add(((TextView) items.getChildAt(i)).getText().toString());
            if (option.equals(texts.get(i))) {
                chosen = items.getChildAt(i);
            }
        }
        assertEquals(List.of("连拍", "拍照", "从相册中选择"), texts);
        chosen.performClick();
        StandIn.settle();
    }

    /** 从相册中选择: the picker hands the album's pictures back, which join the queue. */
    static void pickFromAlbum(Activity upload, File... pictures) throws Exception {
        int before = cells(upload).size();
        chooseSource(upload, "从相册中选择");
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        ActivityController<? extends Activity> pickerScreen = Robolectric.buildActivity(
                Class.forName(picker.intent.getComponent().getClassName()).asSubclass(Activity.class), picker.intent).setup();
        ShadowActivity.IntentForResult system = shadowOf(pickerScreen.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        Intent chosen = new Intent();
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(pictures[0]));
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(pictures[i])));
        }
        chosen.setClipData(clip);
        shadowOf(pickerScreen.get()).receiveResult(system.intent, Activity.RESULT_OK, chosen);
        assertTrue(pickerScreen.get().isFinishing());
        pickerScreen.pause().stop().destroy();
        shadowOf(upload).receiveResult(picker.intent, shadowOf(pickerScreen.get()).getResultCode(),
                shadowOf(pickerScreen.get()).getResultIntent());
        waitFor(() -> cells(upload).size() == before + pictures.length, 10);
        assertEquals(before + pictures.length, cells(upload).size());
    }

    /** The upload pop-up under the grid (flow name, upload button, progress), or null when not showing. */
    static View uploadPanel() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.img_upload) != null
                ? popup.getContentView() : null;
    }

    /** The stand-in's count of the pictures uploaded with a batch id. */
    static int countOfBatch(String batchId) throws Exception {
        URL url = new URL(ServerSetting.rewrite("https://files.example/crud/count?batchId="
                + URLEncoder.encode(batchId, "UTF-8")));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.get("count").getAsInt();
        } finally {
            connection.disconnect();
        }
    }

    /** The camera that a screen holds in its field mCamera (the Robolectric camera). */
    static android.hardware.Camera cameraOf(Activity screen) {
        return ReflectionHelpers.getField(screen, "mCamera");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper while background threads and the stand-in answer, until the check holds (about the given seconds at most). */
    static void waitFor(BooleanSupplier check, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 25 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
