package com.velnotia.dayrecord.databinding.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.common_utils.SQLO;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;
import com.velnotia.dayrecord.mine.InvoiceActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Me tab's utilities. The company invoice header is kept on the phone and edited in
 * its dialogs, and is still there after the app starts again; clearing the cache deletes the
 * cached files and the pictures still waiting for upload, and the size shows zero.
 */
@RunWith(RobolectricTestRunner.class)
public class MeUtilitiesJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void zhangweiEditsTheInvoiceHeaderAndClearsTheCache() throws Exception {
        PersonalSteps.newProcess();
        // the phone holds 3.5 KB of cached files and pictures queued for upload, nothing else (the
        // folders that earlier tests left there too are gone: the shown size counts folders)
        for (String dir : new String[]{RP.local_info.CACHE_DIR, RP.local_info.PICTURE_DIR, RP.local_info.CRASH_DIR}) {
            if (new File(dir).exists()) {
                try (java.util.stream.Stream<java.nio.file.Path> tree = Files.walk(new File(dir).toPath())) {
                    tree.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
                }
            }
        }
        write(RP.local_info.CACHE_DIR + "quote.json", 1024);
        write(RP.local_info.PICTURE_DIR + "pic1.jpg", 2048);
        write(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/img/pic2.jpg", 512);
        SQLO.insert(new PicInfo("p1", "zhangwei", "2024-05-20", "", 0, false));
        SQLO.insert(new PicInfo("p2", "zhangwei", "2024-05-21", "", 0, false));
        SQLO.insert(new PicInfo("p3", "zhangwei", "2024-05-19", "2024-05-19", 1, false));
        SQLO.insert(new PicInfo("p4", "lina", "2024-05-21", "", 0, false));

        MainActivity main = StandIn.logIn("zhangwei", "Zhang@2024");
        View me = PersonalSteps.tab(main, 3, "我的");

        // invoice header: the company's defaults, one field changed in its dialog
        me.findViewById(R.id.relative_user_invoice).performClick();
        InvoiceActivity invoice = PersonalSteps.open(PersonalSteps.started(main), InvoiceActivity.class).get();
        assertEquals("发票抬头", PersonalSteps.text(invoice, R.id.topbar_title));
        assertEquals("示例科技有限公司", PersonalSteps.text(invoice, R.id.tv_name));
        invoice.findViewById(R.id.tv_num).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = edit.findViewById(R.id.editText);
        assertEquals("0000 0000 0000 0000 00", field.getText().toString());
        field.setText("9132 0500 MA1X 7Q2K 8P");
        edit.findViewById(R.id.my_dialog_positive).performClick();
        assertEquals("9132 0500 MA1X 7Q2K 8P", PersonalSteps.text(invoice, R.id.tv_num));
        // an emptied field keeps its value
        invoice.findViewById(R.id.tv_bank).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("");
        edit.findViewById(R.id.my_dialog_positive).performClick();
        assertEquals("示例银行示例支行", PersonalSteps.text(invoice, R.id.tv_bank));
        invoice.finish();

        // cache: 1 KB + 2 KB + 0.5 KB
        assertEquals("3.50KB", PersonalSteps.text(me, R.id.user_cache_value));
        me.findViewById(R.id.relative_user_cache).performClick();
        Dialog confirm = PersonalSteps.dialogWith(R.id.tv_sure);
        assertEquals("确定清除缓存吗？", PersonalSteps.text(confirm.getWindow().getDecorView(), R.id.tv_message));
        confirm.findViewById(R.id.tv_sure).performClick();
        StandIn.settle();
        assertEquals("缓存已清空！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00B", PersonalSteps.text(me, R.id.user_cache_value));
        assertFalse(new File(RP.local_info.CACHE_DIR + "quote.json").exists());
        assertFalse(new File(RP.local_info.PICTURE_DIR + "pic1.jpg").exists());
        // his pictures still waiting for upload are gone; uploaded ones and other users' stay
        assertEquals(Arrays.asList("p3", "p4"), pids());

        // the app starts again: the header is kept, the cache still measures zero
        PersonalSteps.newProcess();
        MainActivity again = (MainActivity) PersonalSteps.open(
                new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class).get();
        me = PersonalSteps.tab(again, 3, "我的");
        assertEquals("0.00B", PersonalSteps.text(me, R.id.user_cache_value));
        me.findViewById(R.id.relative_user_invoice).performClick();
        invoice = PersonalSteps.open(PersonalSteps.started(again), InvoiceActivity.class).get();
        assertEquals("9132 0500 MA1X 7Q2K 8P", PersonalSteps.text(invoice, R.id.tv_num));
        assertEquals("示例科技有限公司", PersonalSteps.text(invoice, R.id.tv_name));
    }

    private static void write(String path, int bytes) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    private static List<String> pids() throws Exception {
        List<String> pids = new ArrayList<>();
        for (Object pic : SQLO.select(PicInfo.class, "select * from PicInfo order by pid")) {
            pids.add(((PicInfo) pic).pid);
        }
        return pids;
    }
}
