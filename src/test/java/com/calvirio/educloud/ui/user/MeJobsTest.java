/*
 * Drives MainActivity's me tab under Robolectric while logged out, logged in as the seeded ALICE
 * account, and logged in with user info loaded. It checks the header, its popup, the three user
 * tabs (courses, discussions and info at indexes 0 to 2) and which activity each tap starts. The
 * last two tests open AboutActivity through checkUpdate, which keeps it in the about field, and
 * change the installed versionCode to reach both answers of the update check.
 */
package com.calvirio.educloud.ui.user;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.detail.DetailActivity;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab of MainActivity: header, popup and the three tabs (seeded account, read only). */
public class MeJobsTest extends AppTestSupport {

    @Test
    public void loggedOutHeaderOffersLoginRegisterAboutAndInfoLinksLogin() throws Exception {
        // Built without a login intent, so the header uses the logged-out layout checked next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = meTab(main);
        View view = me.getView();
        assertEquals(View.GONE, view.findViewById(R.id.layout_logined).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_not_login).getVisibility());
        // Each tap must be followed by the started activity checked on the next line; the login
        // and no-account links lead to the two sign-in screens.
        click(view, R.id.text_login);
        nextStarted(main, LoginActivity.class);
        click(view, R.id.text_no_account);
        nextStarted(main, RegisterActivity.class);

        // The logged-out header opens the popup from image_more_about, and the logged-in one from
        // image_more; with no user the popup hides its logout row.
        PopupWindow popup = openPopup(view, R.id.image_more_about);
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.layout_logout).getVisibility());
        click(popup.getContentView(), R.id.text_about);
        nextStarted(main, AboutActivity.class);
        assertFalse(popup.isShowing());

        // Tab index 2 is the info tab; with no user, both change links lead to LoginActivity,
        // where the logged-in test gets ChangePwdActivity and UserEditActivity.
        View info = userTab(me, 2, UserInfoFragment.class);
        click(info, R.id.text_change_password);
        nextStarted(main, LoginActivity.class);
        click(info, R.id.text_change_info);
        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void loggedInHeaderShowsUserInfoAndPopupOffersLogoutAndAbout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logInOnScreen(ALICE, ALICE_PWD)).setup().get();
        View view = meTab(main).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_logined).getVisibility());
        // The header fields arrive only after the started services run, so the texts are polled
        // until the name shows, then compared in full and in order.
        runStartedServices();
        View header = view.findViewById(R.id.layout_logined);
        waitFor(() -> shownTexts(header).contains("Alice Chen"));
        assertEquals(asList("Alice Chen", "S2017001", "Sunny Primary", "Class 3"), shownTexts(header));
        assertTrue(showsImage(view.findViewById(R.id.image_user_avatar), "/files/avatar.png"));

        PopupWindow popup = openPopup(view, R.id.image_more);
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.layout_logout).getVisibility());
        click(popup.getContentView(), R.id.text_about);
        nextStarted(main, AboutActivity.class);
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for every discussion row
    public void tabsShowMyCoursesDiscussionsAndInfo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logInOnScreen(ALICE, ALICE_PWD)).setup().get();
        meTab(main);
        loadUserInfo(); // the tabs fill from the user info event
        // The switch away is needed so the lists below come from views made after loadUserInfo.
        showTab(main, MainActivity.TAB_HOME);
        MeFragment me = meTab(main); // back to the me tab: its views are made again

        ListView courses = userTab(me, 0, UserCourseFragment.class).findViewById(R.id.list_view);
        // Row text order is title, price, student count; only the first text of the second row is
        // checked.
        assertEquals(asList("Primary Math Basics", "¥0.00", "1520 students"), shownTexts(courses.getChildAt(0)));
        assertEquals("English Phonics", shownTexts(courses.getChildAt(1)).get(0));
        courses.getChildAt(1).performClick();
        // Tapping the second row starts DetailActivity with that course's id, 3, in
        // extra_key_course; a missing extra would give the default 0.
        assertEquals(3, nextStarted(main, DetailActivity.class).getIntExtra("extra_key_course", 0));

        ExpandableListView discussions = userTab(me, 1, DiscussFragment.class).findViewById(R.id.list_view);
        // Clicking group 0 expands it, and idling the main looper lets the list lay out the new
        // rows, so its two replies appear between the first question and the second one.
        discussions.performItemClick(discussions.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Alice Chen", "2017-09-04 18:30:00", "Is there homework for lesson 2?",
                "Li Hua", "2017-09-04 20:00:00", "Yes, the worksheet under lesson 1.",
                "Alice Chen", "2017-09-04 20:10:00", "Thank you!",
                "Alice Chen", "2017-09-05 09:00:00", "The phonics songs are great."), shownTexts(discussions));

        View info = userTab(me, 2, UserInfoFragment.class);
        // containsAll only checks that these values appear among the tab's texts, in any order.
        assertTrue(shownTexts(info).containsAll(asList("Alice Chen", "S2017001", "Sunny Primary", "Class 3", "9",
                "Female", "13800000001", "alice@example.com", "12 Park Lane")));
        click(info, R.id.text_change_password);
        nextStarted(main, ChangePwdActivity.class);
        click(info, R.id.text_change_info);
        nextStarted(main, UserEditActivity.class);
    }

    /**
     * Set by checkUpdate so a test can read the version text and the activities it starts.
     */
    private AboutActivity about;

    /** Opens AboutActivity as the popup does and taps "check update"; answers the toast or update dialog. */
    private Object checkUpdate() throws Exception {
        about = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        click(about.getWindow().getDecorView(), R.id.layout_check_update);
        // Polls until a toast has text, which is returned, or the latest dialog has a btnSure
        // button, which returns the dialog; null keeps waiting.
        return waitFor(() -> ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ShadowDialog.getLatestDialog().findViewById(R.id.btnSure) != null ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void aboutShowsVersionAndCheckUpdateOpensTheNewerVersionInTheBrowser() throws Exception {
        // With the versionCode left as set up, the check finds a newer version and answers with a
        // dialog.
        Dialog dialog = (Dialog) checkUpdate();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
        assertTrue(dialog.isShowing());
        // Confirming starts an ACTION_VIEW intent on the APK URL under ECUrl.URL_ROOT and closes
        // the dialog.
        click(dialog.getWindow().getDecorView(), R.id.btnSure);
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ECUrl.URL_ROOT + "/files/educloud-2.apk", browser.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkUpdateSaysNoUpdateWhenTheAppIsTheNewestVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 2 makes the same check answer with the
        // not_need_update toast, whose text checkUpdate returns.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertEquals(app.getString(R.string.not_need_update), checkUpdate());
    }
}
