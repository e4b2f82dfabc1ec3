/*
 * Drives the upload screen end to end. Each child screen it starts for a result (scanner, burst
 * camera, album picker, rotator) is built by Robolectric from the started intent, operated,
 * finished and destroyed, and its result is handed back through receiveResult. After each step the
 * test reads the grid through cells, the user's unsent rows in the picture database through
 * queued, and at the end the server's count for the batch. Native graphics mode gives real
 * bitmaps, so the QR can be decoded and the rotated sizes measured.
 */
package com.velnotia.dayrecord.imageupload;

import static com.velnotia.dayrecord.imageupload.ImageUploadSteps.cells;
import static com.velnotia.dayrecord.imageupload.ImageUploadSteps.text;
import static com.velnotia.dayrecord.imageupload.ImageUploadSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_views.ZoomImageView;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Attach photos to a workflow (影像上传). Home ▸ tile 6666 ▸ ImageUploadActivity: the QR of
 * a flow read from the album binds the flow; one continuous shot and two album photos join the
 * queue; one photo is turned; 上传 sends each photo with the flow's id as batchId. The stand-in
 * then counts three photos for that batch, and the queue is empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploadJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void linaBindsAFlowAddsThreePhotosTurnsOneAndUploadsThem() throws Exception {
        // a running flow of the seed, whose page shows its QR
        JsonObject flow = server.StandInServer.readSeed(StandIn.SEED)
                .getAsJsonArray("flowProcesses").get(0).getAsJsonObject();
        // This id must come back later as the batchId of every uploaded photo.
        String requestId = flow.get("id").getAsString();
        String flowName = flow.get("name").getAsString();
        File qr = ImageUploadSteps.flowQr(requestId, flowName);
        // The receipt's 300 x 200 size is what the rotation check relies on later.
        File receipt = ImageUploadSteps.photo("receipt.jpg", 300, 200, Color.rgb(200, 60, 40));
        File ticket = ImageUploadSteps.photo("ticket.jpg", 240, 160, Color.rgb(40, 90, 200));

        // Resets the app's static state and restarts the application, failing if the picture
        // database does not open. This must happen before logIn.
        ImageUploadSteps.newProcess();
        MainActivity main = ImageUploadSteps.logIn("lina", "Lina@2024");
        Activity upload = ImageUploadSteps.openTile(main, 6666);
        assertEquals(ImageUploadActivity.class, upload.getClass());
        assertEquals("影像上传", text(upload.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals(Arrays.asList(ImageUploadActivity.DEFAULT_IMG), cells(upload));

        // the flow's QR from the album binds the flow: its name shows over the upload button
        ImageUploadSteps.scanFlow(upload, qr);
        View panel = ImageUploadSteps.uploadPanel();
        assertNotNull("upload panel", panel);
        // The binding shows only in the panel, where the flow name replaces the scan prompt.
        assertEquals(flowName, text(panel, R.id.tv_tip_upload));

        // 连拍: one shot with the phone's camera
        ImageUploadSteps.chooseSource(upload, "连拍");
        // The intent the upload screen started for a result. The shot screen is built from it, and
        // the same intent is passed back to receiveResult so the result matches that request.
        ShadowActivity.IntentForResult burst = shadowOf(upload).getNextStartedActivityForResult();
        ActivityController<ContinuousShotsActivity> shots = Robolectric.buildActivity(ContinuousShotsActivity.class, burst.intent).setup();
        assertEquals("连拍", text(shots.get().getWindow().getDecorView(), R.id.topbar_title));
        shots.get().findViewById(R.id.btnPic).performClick();
        Camera camera = ImageUploadSteps.cameraOf(shots.get());
        // The shadow camera never focuses on its own. Reporting a successful autofocus lets the
        // screen take the shot, and waitFor then runs the looper for up to 10 seconds (250 rounds
        // of 40 ms) until the strip holds one picture.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        RecyclerView strip = shots.get().findViewById(R.id.hListview);
        waitFor(() -> strip.getAdapter().getItemCount() == 1, 10);
        assertEquals(1, strip.getAdapter().getItemCount());
        // The left top bar button ends the burst and finishes the screen with its result set.
        shots.get().findViewById(R.id.topbar_btn_left).performClick();
        assertTrue(shots.get().isFinishing());
        shots.pause().stop().destroy();
        shadowOf(upload).receiveResult(burst.intent, shadowOf(shots.get()).getResultCode(), shadowOf(shots.get()).getResultIntent());
        StandIn.settle();
        // One shot plus the add-picture cell makes 2 cells.
        assertEquals(2, cells(upload).size());

        // two photos from the album
        ImageUploadSteps.pickFromAlbum(upload, receipt, ticket);
        List<String> pids = cells(upload);
        assertEquals(4, pids.size());
        // The shot, the receipt and the ticket come first, then the add cell, so there are 4 cells
        // with the add cell at index 3.
        assertEquals(ImageUploadActivity.DEFAULT_IMG, pids.get(3));

        // the receipt (300 x 200, the second in the grid) is turned right and kept
        String receiptPid = pids.get(1);
        // Tapping a picture cell, rather than the last cell, starts the rotate screen for a
        // result.
        ImageUploadSteps.tapCell(upload, 1);
        ShadowActivity.IntentForResult turn = shadowOf(upload).getNextStartedActivityForResult();
        ActivityController<ImageRotateActivity> rotate = Robolectric.buildActivity(ImageRotateActivity.class, turn.intent).setup();
        assertEquals("旋转图片", text(rotate.get().getWindow().getDecorView(), R.id.topbar_title));
        // The right text button turns the picture to the right, so 300 x 200 becomes 200 wide and
        // 300 tall. The wait polls until the shown bitmap has the new height.
        rotate.get().findViewById(R.id.right_tv).performClick();
        ZoomImageView shown = rotate.get().findViewById(R.id.photoview);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight() == 300, 10);
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertEquals(300, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        // Leaving through the left button keeps the turned picture. Finishing can lag, hence the
        // wait.
        rotate.get().findViewById(R.id.topbar_btn_left).performClick();
        waitFor(rotate.get()::isFinishing, 10);
        assertTrue(rotate.get().isFinishing());
        rotate.pause().stop().destroy();
        shadowOf(upload).receiveResult(turn.intent, shadowOf(rotate.get()).getResultCode(), shadowOf(rotate.get()).getResultIntent());
        StandIn.settle();
        pids = cells(upload);
        assertEquals(4, pids.size());
        String turned = pids.get(1);
        // A receipt pid of X.jpg becomes X_..._rotate.jpg. The new pid takes index 1 and the count
        // stays at 4.
        assertTrue(turned, turned.startsWith(receiptPid.replace(".jpg", "_")) && turned.endsWith("_rotate.jpg"));
        assertFalse(pids.contains(receiptPid));
        // Decoding only the bounds reads the saved file's size, which proves the file on disk is
        // turned and not just the view.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(FileUtil.getImagePath() + turned)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(200, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
        // The queue holds the shot, the turned receipt and the ticket, but not the add cell.
        assertEquals(3, ImageUploadSteps.queued("lina").size());

        // 上传, confirmed: every photo goes with the flow's id; the stand-in holds three for it
        panel = ImageUploadSteps.uploadPanel();
        panel.findViewById(R.id.img_upload).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定上传图片吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 15 seconds for the completion toast while the uploads run.
        waitFor(() -> "上传完成！".equals(ShadowToast.getTextOfLatestToast()), 15);
        assertEquals("上传完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ImageUploadSteps.countOfBatch(requestId));
        StandIn.settle();
        assertEquals(Arrays.asList(ImageUploadActivity.DEFAULT_IMG), cells(upload));
        // After a successful upload the grid shows only the add cell and the user's queue is
        // empty.
        assertEquals(Arrays.asList(), ImageUploadSteps.queued("lina"));
        // the next batch asks for a flow first
        assertEquals("请先扫描流程二维码绑定流程", text(ImageUploadSteps.uploadPanel(), R.id.tv_tip_upload));
        upload.finish();
    }
}
