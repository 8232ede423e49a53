/*
 * Robolectric tests for a logged-in user's account screens: changing the password, editing profile
 * info, setting an avatar from the picture picker or the camera, logging out, and a token the
 * server does not accept. Screens are reached as a user would, through MainActivity's tabs and the
 * intents they start, and the results are read from toasts, the cached user in GlobalVar, SPUtil's
 * token and the views of the me and cart tabs. Avatar tests hand a picker or camera result back
 * with receiveResult, then compare the bytes served at the uploaded photo's image URL with the
 * local file. The static helpers build on AppTestSupport and are shared by several tests.
 */
package com.calvirio.educloud.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.shopping.ShoppingCarlFragment;
import com.calvirio.educloud.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Change password, edit my info, avatar, log out and token expired, for a logged-in user. */
public class AccountJobsTest extends AppTestSupport {

    /** Clicks a link of the my info tab and opens the screen it starts. */
    static <T extends Activity> T openFromInfoTab(MainActivity main, int id, Class<T> type) throws Exception {
        // userTab with index 2 must give the UserInfoFragment; the click must start an activity of
        // the given type, and its intent builds the returned screen.
        click(userTab(meTab(main), 2, UserInfoFragment.class), id);
        return Robolectric.buildActivity(type, nextStarted(main, type)).setup().get();
    }

    /** Registers the account on the register screen, logs it in and opens the main screen. */
    static MainActivity registerAndOpenMain(String account, String password) throws Exception {
        registerOnScreen(account, password);
        return logInAndOpenMain(account, password);
    }

    static String text(View root, int id) {
        // Casts to TextView, so EditText fields are read the same way.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- change password ----

    @Test
    public void changePasswordThenTheNewOneLogsIn() throws Exception {
        String account = newAccount();
        MainActivity main = registerAndOpenMain(account, "old111");
        // The old password is the one registered, and afterwards logInAs must succeed with the new
        // one.
        ChangePwdActivity change = openFromInfoTab(main, R.id.text_change_password, ChangePwdActivity.class);
        type(change, R.id.edit_old_pwd, "old111");
        type(change, R.id.edit_new_pwd, "new222");
        type(change, R.id.edit_pwd_confirm, "new222");
        assertEquals(string(R.string.change_password_success), clickForToast(change, R.id.text_change_pwd));
        assertEquals(account, logInAs(account, "new222"));
    }

    @Test
    public void changePasswordChecksFieldsAndShowsServerMessage() throws Exception {
        logInAs(ALICE, ALICE_PWD);
        // Built straight from newIntent, since only the field checks and the server's answer are
        // tested here.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class,
                ChangePwdActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Checks run in field order; a wrong old password reaches the server only once a new
        // password and a matching confirmation are typed.
        assertEquals(string(R.string.old_password_hint), clickForToast(change, R.id.text_change_pwd));
        type(change, R.id.edit_old_pwd, "654321");
        assertEquals(string(R.string.new_password_empty_tip), clickForToast(change, R.id.text_change_pwd));
        type(change, R.id.edit_new_pwd, "new222");
        assertEquals(string(R.string.password_confirm_empty_tip), clickForToast(change, R.id.text_change_pwd));
        type(change, R.id.edit_pwd_confirm, "new333");
        assertEquals(string(R.string.password_confirm_not_equal_tip), clickForToast(change, R.id.text_change_pwd));
        type(change, R.id.edit_pwd_confirm, "new222");
        assertEquals("Wrong old password", clickForToast(change, R.id.text_change_pwd));
    }

    // ---- edit my info ----

    @Test
    public void editInfoShowsTheNewValuesOnTheMeTab() throws Exception {
        String account = newAccount();
        MainActivity main = registerAndOpenMain(account, "pw1234");
        UserEditActivity edit = openFromInfoTab(main, R.id.text_change_info, UserEditActivity.class);
        // fields, shown and values are parallel: index i names the edit field, the info-tab text
        // and the value typed, so index 6 pairs edit_address with text_area.
        int[] fields = {R.id.edit_name, R.id.edit_phone, R.id.edit_age, R.id.edit_id, R.id.edit_school,
                R.id.edit_class, R.id.edit_address, R.id.edit_email};
        // the my info tab's texts of the same values
        int[] shown = {R.id.text_name, R.id.text_phone, R.id.text_age, R.id.text_id, R.id.text_school,
                R.id.text_class, R.id.text_area, R.id.text_email};
        String[] values = {"Carol Wu", "13912345678", "10", "S2018007", "Hill School", "Class 5", "7 Oak Road",
                "carol@example.com"};
        View form = edit.getWindow().getDecorView();
        assertEquals(account, text(form, R.id.edit_name)); // a new account is named by its number
        assertEquals(account, text(form, R.id.edit_phone));
        for (int i = 0; i < fields.length; i++) {
            type(edit, fields[i], values[i]);
        }
        // Male then female leaves female chosen, which the info tab shows as Female and the
        // reopened form marks with ic_radio_on.
        click(edit, R.id.text_sex_male);
        click(edit, R.id.text_sex_female);
        assertEquals(string(R.string.edit_user_info_success), clickForToast(edit, R.id.text_confirm));
        // Saving starts a user refresh, and the tabs are read only once the cached user carries
        // the new name.
        runStartedServices();
        waitFor(() -> values[0].equals(user().getUSER_NAME()));

        MeFragment me = fragmentOfType(main.getSupportFragmentManager(), MeFragment.class);
        View info = fragmentOfType(me.getChildFragmentManager(), UserInfoFragment.class).getView();
        for (int i = 0; i < shown.length; i++) {
            assertEquals(values[i], text(info, shown[i]));
        }
        assertEquals("Female", text(info, R.id.text_sex));
        // The me tab's logged-in header must show exactly name, id, school and class, in that
        // order.
        assertEquals(Arrays.asList("Carol Wu", "S2018007", "Hill School", "Class 5"),
                shownTexts(me.getView().findViewById(R.id.layout_logined)));

        // opened again, the form holds the saved values and sex
        form = Robolectric.buildActivity(UserEditActivity.class, UserEditActivity.newIntent(main)).setup().get()
                .getWindow().getDecorView();
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(form, fields[i]));
        }
        TextView female = (TextView) form.findViewById(R.id.text_sex_female);
        TextView male = (TextView) form.findViewById(R.id.text_sex_male);
        // Sex is read from the left drawable of each option text, the chosen one showing
        // ic_radio_on.
        assertEquals(R.drawable.ic_radio_on, shadowOf(female.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.drawable.ic_radio_off, shadowOf(male.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    // ---- avatar ----

    /** Opens the me tab and clicks the avatar: the picture source dialog shows. */
    static SelectImageDialog avatarDialog(MainActivity main) throws Exception {
        MeFragment me = meTab(main);
        click(me.getView().findViewById(R.id.image_user_avatar));
        // The latest dialog must be the picture source dialog before it is cast and returned.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectImageDialog);
        return (SelectImageDialog) ShadowDialog.getLatestDialog();
    }

    /** Hands the picker's result back: the picture is uploaded and saved, and the refreshed user's photo serves it. */
    static void assertAvatarSaved(MainActivity main, Intent request, Intent result, File picture) throws Exception {
        // The photo path from before the upload, so a changed path can be asserted.
        String before = user().getPHOTO();
        // Cleared so the awaited toast can only come from this result.
        ShadowToast.reset();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(string(R.string.save_user_avatar_success), waitFor(ShadowToast::getTextOfLatestToast));
        // Clearing the cached user makes the wait below see only the user fetched by the refresh.
        GlobalVar.getInstance().setUserDetail(null);
        runStartedServices();
        String photo = waitFor(() -> GlobalVar.getInstance().getUserDetail() == null ? null : user().getPHOTO());
        // The new photo must be a fresh path under /uploads/; the path itself is the failure
        // message.
        assertTrue(photo, photo.startsWith("/uploads/") && !photo.equals(before));
        // Bytes served at the image URL must equal the local file's bytes exactly.
        try (InputStream in = new URL(ECUrl.getImageUrl(photo)).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void avatarPictureIsUploadedAndSaved() throws Exception {
        MainActivity main = registerAndOpenMain(newAccount(), "pw1234");
        SelectImageDialog dialog = avatarDialog(main);
        // Picking from pictures dismisses the dialog and starts a chooser wrapping a GET_CONTENT
        // intent for any image type; the result hands back the file URI as data.
        click(dialog.findViewById(R.id.text_select_image_from_picture));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picture = new File("stubs/server/files/cover1.png");
        assertAvatarSaved(main, chooser.intent, new Intent().setData(Uri.fromFile(picture)), picture);
    }

    /** Without external storage (the host's default) and with it, the camera writes into the file it is given. */
    @Test
    public void avatarPhotoIsTakenIntoTheTempFileAndUploadedOnOk() throws Exception {
        MainActivity main = registerAndOpenMain(newAccount(), "pw1234");
        ShadowToast.reset(); // a cancelled photo is not uploaded
        click(avatarDialog(main).findViewById(R.id.text_select_image_from_camera));
        // A cancelled camera result with null data; after the main looper idles, no toast may have
        // appeared.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Both storage states are tried, each pass with its own picture (cover2, then cover3), so
        // the second upload differs from the first.
        String[] storage = {Environment.MEDIA_REMOVED, Environment.MEDIA_MOUNTED};
        for (int i = 0; i < storage.length; i++) {
            ShadowEnvironment.setExternalStorageState(storage[i]);
            click(avatarDialog(main).findViewById(R.id.text_select_image_from_camera));
            ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File picture = new File("stubs/server/files/cover" + (i + 2) + ".png");
            assertEquals("file", output.getScheme()); // the camera writes the file there
            // The test plays the camera: it writes the picture to the EXTRA_OUTPUT path and
            // returns OK with null data, so the app must read the file it named.
            Files.write(new File(output.getPath()).toPath(), Files.readAllBytes(picture.toPath()));
            assertAvatarSaved(main, camera.intent, null, picture);
        }
    }

    // ---- log out ----

    /** A picker result without a picture uploads nothing; a picture still uploading when the screen is left is saved. */
    @Test
    public void avatarWithoutAPictureFailsAndLeavingTheScreenStillSaves() throws Exception {
        String account = newAccount();
        registerOnScreen(account, "pw1234");
        Intent intent = logInOnScreen(account, "pw1234");
        loadUserInfo();
        // Built through an ActivityController so the screen can be destroyed while an upload runs.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = screen.get();
        ShadowToast.reset();
        click(avatarDialog(main).findViewById(R.id.text_select_image_from_picture));
        // An OK result whose intent has no data toasts upload_image_fail.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(string(R.string.upload_image_fail), waitFor(ShadowToast::getTextOfLatestToast));

        ShadowToast.reset();
        click(avatarDialog(main).findViewById(R.id.text_select_image_from_picture));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/files/cover1.png"))));
        // The screen is destroyed right after the picture is handed over; the success toast and
        // the user refresh must still follow.
        screen.pause().stop().destroy();
        assertEquals(string(R.string.save_user_avatar_success), waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
    }

    @Test
    public void logOutShowsEveryOpenScreenLoggedOut() throws Exception {
        MainActivity main = logInAndOpenMain(ALICE, ALICE_PWD);
        MeFragment me = meTab(main);
        ShoppingCarlFragment cart = fragmentOfType(main.getSupportFragmentManager(), ShoppingCarlFragment.class);
        // Before log out the cart tab hides its login layout; logging out from the me tab's popup
        // must close the popup, clear the token and cached user, and switch both tabs to their
        // logged-out layouts.
        assertEquals(View.GONE, cart.getView().findViewById(R.id.layout_login).getVisibility());
        PopupWindow popup = openPopup(me.getView(), R.id.image_more);
        click(popup.getContentView().findViewById(R.id.layout_logout));
        // Idling the main looper lets posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("", SPUtil.getInstance().getToken());
        assertNull(GlobalVar.getInstance().getUserDetail());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.layout_not_login).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(R.id.layout_logined).getVisibility());
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.layout_login).getVisibility());
    }

    // ---- token expired ----

    @Test
    public void expiredTokenLogsOutAndOpensLogin() throws Exception {
        // The first-run flag is turned off and a token the server does not know is stored, then
        // MainActivity is built from the intent launchFromSplash gives.
        SPUtil.getInstance().setFirstIn(false);
        SPUtil.getInstance().setToken("a-token-the-server-does-not-know");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launchFromSplash(MainActivity.class)).setup().get();
        // The user fetch with that token must start LoginActivity, clear the token and drop the
        // cached user.
        runStartedServices();
        Intent login = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SPUtil.getInstance().getToken());
        assertNull(GlobalVar.getInstance().getUserDetail());
    }
}
