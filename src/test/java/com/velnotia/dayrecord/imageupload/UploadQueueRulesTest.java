package com.velnotia.dayrecord.imageupload;

import static com.velnotia.dayrecord.imageupload.ImageUploadSteps.cells;
import static com.velnotia.dayrecord.imageupload.ImageUploadSteps.text;
import static com.velnotia.dayrecord.imageupload.ImageUploadSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.databinding.network.ServerSetting;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules of the picture queue of the image upload (影像上传): 上传 with no picture or with no flow bound only shows
 * the screen's message and sends nothing; queued pictures are kept in the phone's database over a
 * restart of the app; a picture whose upload fails stays queued until an upload succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadQueueRulesTest {

    private static final List<String> ONLY_ADD_CELL = Collections.singletonList(ImageUploadActivity.DEFAULT_IMG);

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @Test
    public void pictureQueueWaitsForAFlowSurvivesARestartAndKeepsWhatFailed() throws Exception {
        // the stand-in's live state: its stored files show what reached it
        JsonObject[] live = new JsonObject[1];
        standIn.restartWith(seed -> live[0] = seed);
        JsonArray stored = live[0].getAsJsonArray("storedFiles");
        int storedBefore = stored.size();
        JsonObject flow = live[0].getAsJsonArray("flowProcesses").get(1).getAsJsonObject();
        String requestId = flow.get("id").getAsString();
        File qr = ImageUploadSteps.flowQr(requestId, flow.get("name").getAsString());
        File invoice = ImageUploadSteps.photo("invoice.jpg", 320, 240, Color.rgb(30, 150, 90));

        ImageUploadSteps.newProcess();
        MainActivity main = ImageUploadSteps.logIn("lina", "Lina@2024");

        // no picture: with a flow bound, 上传 asks to choose pictures first
        Activity upload = ImageUploadSteps.openTile(main, 6666);
        ImageUploadSteps.scanFlow(upload, qr);
        ShadowToast.reset();
        AlertDialog shownBefore = ShadowAlertDialog.getLatestAlertDialog();
        ImageUploadSteps.uploadPanel().findViewById(R.id.img_upload).performClick();
        StandIn.settle();
        assertEquals("请先选择要上传的图片", ShadowToast.getTextOfLatestToast());
        assertSame("no dialog", shownBefore, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(storedBefore, stored.size());
        upload.finish();

        // no flow: a picture picked on a new visit; 上传 asks to scan the flow's QR first
        upload = ImageUploadSteps.openTile(main, 6666);
        assertEquals(ONLY_ADD_CELL, cells(upload));
        ImageUploadSteps.pickFromAlbum(upload, invoice);
        String pid = cells(upload).get(0);
        View panel = ImageUploadSteps.uploadPanel();
        assertEquals("请先扫描流程二维码绑定流程", text(panel, R.id.tv_tip_upload));
        panel.findViewById(R.id.img_upload).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到未通过扫码绑定到流程，请选择下面选项继续", shadowOf(ask).getMessage().toString());
        assertEquals("扫码绑定流程", ask.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.settle();
        assertEquals(storedBefore, stored.size());
        upload.finish();

        // the app starts again: the picture still waits
        ImageUploadSteps.newProcess();
        MainActivity again = (MainActivity) StandIn.open(new Intent(ImageUploadSteps.app(), MainActivity.class));
        upload = ImageUploadSteps.openTile(again, 6666);
        assertEquals(Arrays.asList(pid, ImageUploadActivity.DEFAULT_IMG), cells(upload));

        // the upload fails (the server cannot be reached): the picture stays queued
        ImageUploadSteps.scanFlow(upload, qr);
        String server = System.getProperty(ServerSetting.PROPERTY);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + closedPort());
        try {
            send(upload);
            waitFor(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()), 15);
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server);
        }
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        assertEquals(Arrays.asList(pid, ImageUploadActivity.DEFAULT_IMG), cells(upload));
        assertEquals(Collections.singletonList(pid), ImageUploadSteps.queued("lina"));
        assertEquals(storedBefore, stored.size());
        assertEquals(0, ImageUploadSteps.countOfBatch(requestId));

        // sent again with the server back: it reaches the flow and leaves the queue
        send(upload);
        waitFor(() -> "上传完成！".equals(ShadowToast.getTextOfLatestToast()), 15);
        assertEquals("上传完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ImageUploadSteps.countOfBatch(requestId));
        assertEquals(storedBefore + 1, stored.size());
        StandIn.settle();
        assertEquals(ONLY_ADD_CELL, cells(upload));
        assertEquals(Collections.emptyList(), ImageUploadSteps.queued("lina"));
        upload.finish();
    }

    /** 上传 on the panel, confirmed in the dialog. */
    private static void send(Activity upload) {
        ShadowToast.reset();
        ImageUploadSteps.uploadPanel().findViewById(R.id.img_upload).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定上传图片吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A port on this machine where nothing listens. */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
