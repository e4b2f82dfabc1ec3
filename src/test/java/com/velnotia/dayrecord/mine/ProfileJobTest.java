/*
 * Runs lina's profile work end to end under Robolectric against the StandIn.Server rule. She logs
 * in, the profile's fields are checked, her phone and e-mail are changed through
 * ChangePhoneOrEmailActivity, and a generated JPEG is passed through the album picker and the
 * uCrop screen back into the profile for upload. Each step clicks a view, takes the Intent that
 * screen started with PersonalSteps.started, then opens the next screen from it or answers it with
 * receiveResult, so the steps must run in this order. Server effects are read from the JSON state,
 * client effects from RP.user_info, and PhoneAndEmailRulesTest reuses submit.
 */
package com.velnotia.dayrecord.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnotia.dayrecord.R;
import com.velnotia.dayrecord.StandIn;
import com.velnotia.dayrecord.common_utils.RP;
import com.velnotia.dayrecord.databinding.bean.ContactBean;
import com.velnotia.dayrecord.databinding.ui.main.MainActivity;
import com.velnotia.dayrecord.databinding.ui.main.PersonalSteps;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * The profile (Me tab, header) shows the user's details from the login; a photo picked
 * from the album, cropped square and uploaded shows when the profile opens again and comes back at
 * the next login; the phone and the e-mail changed through the legacy servlet (whose screen starts
 * from the current value) show in the profile and in the colleagues' contacts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {

    @Rule
    public final StandIn.Server standIn = new StandIn.Server();

    @After
    public void closeScreens() {
        PersonalSteps.closeScreens();
    }

    @Test
    public void linaChangesHerPhotoPhoneAndEmail() throws Exception {
        // The record lookups further down read this object after each change, so they check what
        // the server stored rather than what a screen shows.
        JsonObject state = PersonalSteps.liveState(standIn);
        MainActivity main = StandIn.logIn("lina", "Lina@2024");
        MyInfoActivity profile = openProfile(main);
        // These values are what the login as lina brought; the later record lookups find her row
        // under userId 1002.
        assertEquals("个人信息", PersonalSteps.text(profile, R.id.topbar_title));
        assertEquals("李娜", PersonalSteps.text(profile, R.id.user_name));
        assertEquals("13900002002", PersonalSteps.text(profile, R.id.user_phone));
        assertEquals("lina@velnotia.example", PersonalSteps.text(profile, R.id.user_email));
        assertEquals("华东交付中心", PersonalSteps.text(profile, R.id.user_department));
        assertEquals("交付经理", PersonalSteps.text(profile, R.id.user_job));
        assertEquals("张伟", PersonalSteps.text(profile, R.id.user_leader));
        assertEquals("上海", PersonalSteps.text(profile, R.id.user_workplace));

        // phone
        profile.findViewById(R.id.relative_change_phone).performClick();
        // One activity class serves both the phone and the e-mail change; the title and the
        // starting text of edit_phone show which one opened.
        ChangePhoneOrEmailActivity phone = PersonalSteps.open(PersonalSteps.started(profile), ChangePhoneOrEmailActivity.class).get();
        assertEquals("修改手机号", PersonalSteps.text(phone, R.id.topbar_title));
        // The field starts from the current number, not empty, so the new value replaces it.
        assertEquals("13900002002", PersonalSteps.text(phone, R.id.edit_phone));
        // submit checks the confirmation question before pressing yes, so a wrong question fails
        // here rather than at the toast.
        submit(phone, "13912345678", "确认修改手机号码？");
        assertEquals("手机号码修改成功！", ShadowToast.getTextOfLatestToast());
        // The screen closes itself after a successful change; the stored mobileNo is checked next.
        assertTrue(phone.isFinishing());
        assertEquals("13912345678", PersonalSteps.record(state, "users", "userId", "1002").get("mobileNo").getAsString());

        // e-mail
        profile.findViewById(R.id.relative_change_email).performClick();
        ChangePhoneOrEmailActivity email = PersonalSteps.open(PersonalSteps.started(profile), ChangePhoneOrEmailActivity.class).get();
        assertEquals("修改邮箱", PersonalSteps.text(email, R.id.topbar_title));
        // The e-mail screen reuses the edit_phone field for the address.
        assertEquals("lina@velnotia.example", PersonalSteps.text(email, R.id.edit_phone));
        submit(email, "li.na@velnotia.example", "确定修改邮箱吗？");
        assertEquals("邮箱修改成功！", ShadowToast.getTextOfLatestToast());

        // photo: album -> crop -> upload
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chooser is read as the application's latest popup window, so nothing else may open a
        // popup between this click and the next line.
        profile.findViewById(R.id.relative_change_icon).performClick();
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> choices = PersonalSteps.texts(chooser.getContentView());
        assertTrue(choices.toString(), choices.contains("从相册中选择"));
        ViewGroup items = chooser.getContentView().findViewById(R.id.bottom_popup_items);
        // Child 1 of the items must be the album choice before it is clicked, so a reordered menu
        // fails with a clear message.
        assertEquals("从相册中选择", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        // The album choice must start PhotoPickerActivity; that Intent is later the request the
        // profile's result is matched to.
        Intent pick = PersonalSteps.started(profile);
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        // Builds a 640 by 480 JPEG whose left half (x below 320) is orange and right half blue,
        // e.g. pixel (100, 240) orange and (500, 240) blue, so assertPhoto can tell the photo from
        // a one-colour placeholder.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM_0001.jpg");
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, (x < 320 ? Color.ORANGE : Color.BLUE).getRGB());
            }
        }
        ImageIO.write(image, "jpg", photo);
        // result() answers whatever the picker started with the file's Uri and returns the Intent
        // the picker finishes with, which the profile then receives.
        Intent picked = result(Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get(),
                new Intent().setData(Uri.fromFile(photo)));
        // The pick Intent is passed as the request so Robolectric matches this result to the
        // activity the profile started.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = PersonalSteps.started(profile);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // setup() takes the crop screen through its lifecycle; it must finish with RESULT_OK on
        // its own, with no clicks.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        // The upload toast is only expected after StandIn.settle(), so the settle call must stay
        // between delivering the result and reading the toast.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, cropped);
        StandIn.settle();
        assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
        // The URL held by RP.user_info must equal the stored headImgUrl, tying the client's view
        // to the server's record.
        String url = RP.user_info.headUrl;
        assertEquals(url, PersonalSteps.record(state, "users", "userId", "1002").get("headImgUrl").getAsString());
        // UCrop.getOutput gives the cropped file's Uri; the URL must serve exactly those bytes, so
        // the cropped file, not the original JPEG, is what was uploaded.
        byte[] uploaded = Files.readAllBytes(new File(UCrop.getOutput(cropped).getPath()).toPath());
        assertArrayEquals(uploaded, PersonalSteps.fetch(url));

        // the profile opened again shows the new photo, phone and e-mail
        profile.finish();
        // Opening the profile again through the Me tab shows the values after the changes.
        MyInfoActivity again = openProfile(main);
        assertEquals("13912345678", PersonalSteps.text(again, R.id.user_phone));
        assertEquals("li.na@velnotia.example", PersonalSteps.text(again, R.id.user_email));
        assertPhoto(again.findViewById(R.id.user_img));

        // colleagues see the new phone; the next login brings the photo back from the server
        MainActivity zhangwei = StandIn.logIn("zhangwei", "Zhang@2024");
        // Tab 2 of zhangwei's main screen is the contacts; each item of its sortlist is checked,
        // and only the item named 李娜 must carry the new number.
        for (ContactBean person : PersonalSteps.<ContactBean>items(PersonalSteps.tab(zhangwei, 2, "通讯录").findViewById(R.id.sortlist))) {
            if ("李娜".equals(person.getStaffName())) {
                assertEquals("13912345678", person.getMobileNo());
            }
        }
        // A fresh login as lina must leave RP.user_info with the same headUrl the upload set.
        StandIn.logIn("lina", "Lina@2024");
        assertEquals(url, RP.user_info.headUrl);
    }

    /**
     * Tab 3 is the Me tab; its relative_user_base click starts MyInfoActivity, which is opened
     * from that Intent.
     */
    private static MyInfoActivity openProfile(MainActivity main) throws Exception {
        View me = PersonalSteps.tab(main, 3, "我的");
        me.findViewById(R.id.relative_user_base).performClick();
        return PersonalSteps.open(PersonalSteps.started(main), MyInfoActivity.class).get();
    }

    /** Types the value, presses the top bar's submit and confirms. */
    static void submit(ChangePhoneOrEmailActivity screen, String value, String question) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(value);
        // A value the screen accepts makes the submit button ask first; the latest AlertDialog
        // must therefore be this question.
        screen.findViewById(R.id.topbar_btn_right).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no confirmation", confirm);
        assertEquals(question, shadowOf(confirm).getMessage().toString());
        // The positive button confirms the change, and the settle lets the caller read the
        // resulting toast right after.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.settle();
    }

    /** The result a screen finished with, after it got the result of the screen it started. */
    private static Intent result(Activity screen, Intent answer) throws InterruptedException {
        // The screen must already have started something; answering it with RESULT_OK must make
        // the screen finish with RESULT_OK, or the assertion stops the caller.
        Intent asked = PersonalSteps.started(screen);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
        StandIn.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /**
     * Waits for the image loader to put the photo into the view: orange on its left, blue on its
     * right, as the picked photo (the placeholder is one colour).
     */
    private static void assertPhoto(ImageView view) throws InterruptedException {
        // Fixes the view at 168 by 168 pixels with EXACTLY specs and lays it out, so it has a
        // non-zero size before its drawable is polled.
        view.measure(View.MeasureSpec.makeMeasureSpec(168, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(168, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 168, 168);
        Drawable drawable = view.getDrawable();
        // Polls at most 20 times, calling StandIn.settle() each round, and stops early once the
        // drawable is a BitmapDrawable.
        for (int i = 0; i < 20 && !(drawable instanceof BitmapDrawable); i++) {
            StandIn.settle();
            drawable = view.getDrawable();
        }
        assertTrue("photo not shown: " + drawable, drawable instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // Samples the middle row at a quarter and three quarters of the width, e.g. x 42 and x 126
        // on a 168-pixel-wide bitmap, well inside the orange and blue halves after the square
        // crop.
        int left = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
        int right = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2);
        // The loose bounds, red above 200 with blue below 80 and the reverse, allow for JPEG loss
        // and scaling.
        assertTrue(Integer.toHexString(left), android.graphics.Color.red(left) > 200 && android.graphics.Color.blue(left) < 80);
        assertTrue(Integer.toHexString(right), android.graphics.Color.blue(right) > 200 && android.graphics.Color.red(right) < 80);
    }
}
