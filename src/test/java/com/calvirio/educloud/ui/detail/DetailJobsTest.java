/*
 * Exercises the course detail screen, the play screen and the web page under Robolectric. open
 * builds DetailActivity for a course id and waits until its courseDetail field is set; chapters
 * reads the rows of the chapter tab, which is page 1 of the detail ViewPager. playing reads the
 * video player's state so a test can tell whether a URL is actually playing. Tests log in with
 * logInFreshAccount and check effects on the server through callApi, such as learning progress and
 * a bound textbook.
 */
package com.calvirio.educloud.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.base.ui.WebViewActivity;
import com.calvirio.base.video.LandLayoutVideo;
import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Course detail (introduction, chapters, playing), the play screen and the web page. */
public class DetailJobsTest extends AppTestSupport {

    /** The URL the player stand-in holds, and whether it plays. */
    private static String playing(GSYVideoPlayer player) throws Exception {
        // Reads GSYVideoPlayer's private mUrl and mCurrentState by reflection and returns the URL
        // only while the state is CURRENT_STATE_PLAYING, so null means nothing is playing.
        Field url = GSYVideoPlayer.class.getDeclaredField("mUrl"), state = GSYVideoPlayer.class.getDeclaredField("mCurrentState");
        url.setAccessible(true);
        state.setAccessible(true);
        return (int) state.get(player) == GSYVideoPlayer.CURRENT_STATE_PLAYING ? (String) url.get(player) : null;
    }

    private static DetailActivity open(int courseId) throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.newIntent(RuntimeEnvironment.getApplication(), courseId)).setup().get();
        // Polls until courseDetail is set, then idles so the views updated from it are filled
        // before the test reads them.
        waitFor(() -> detail.courseDetail);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static View page(DetailActivity detail, int position) {
        return pageFragment(detail, R.id.viewPager, position).getView();
    }

    /** The chapter rows as the chapter tab's adapter makes them. */
    private static List<View> chapters(DetailActivity detail) {
        return rows((ListView) page(detail, 1).findViewById(R.id.list_view));
    }

    /**
     * Course 2 is free to try: the player title, cover, description, price and teacher come from
     * the course, and the try area starts PlayActivity on the free chapter's video.
     */
    @Test
    public void detailShowsTheCourseAndFreeTryPlays() throws Exception {
        DetailActivity detail = open(2);
        LandLayoutVideo player = (LandLayoutVideo) detail.findViewById(R.id.detail_player);
        assertEquals("Fun with Fractions", player.getTitleTextView().getText().toString());
        View cover = ((ViewGroup) player.findViewById(R.id.thumb)).getChildAt(0);
        assertTrue(showsImage(cover, "/files/cover3.png"));
        View intro = page(detail, 0);
        assertEquals("Halves, thirds and quarters with pictures.", ((TextView) intro.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("¥19.90", ((TextView) intro.findViewById(R.id.text_price)).getText().toString());
        // The teacher line shows later than the other fields, so it is polled for rather than
        // asserted at once.
        waitFor(() -> shownTexts(intro).contains("Teacher: Li Hua"));

        List<String> titles = new ArrayList<>();
        for (View row : chapters(detail)) {
            titles.add(((TextView) row.findViewById(R.id.text_chapter)).getText().toString());
        }
        // Row 0 is a chapter heading; the section rows below it are indented with three spaces.
        assertEquals(Arrays.asList("Chapter 1", "   Lesson 1: Getting started", "   Lesson 2: Practice"), titles);

        // free try: a tap on the trial area plays the free chapter's video, in the play screen
        View freeTry = intro.findViewById(R.id.layout_try);
        assertTrue(freeTry.isShown());
        // The tap sits inside the poll, so it is repeated each time until one of them starts an
        // activity.
        Intent play = waitFor(() -> {
            freeTry.performClick();
            return shadowOf(detail).getNextStartedActivity();
        });
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        PlayActivity playActivity = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        // The play screen's player has to be in the playing state, on the free lesson's video.
        assertEquals(ECUrl.URL_ROOT + "/files/lesson.mp4", playing((GSYVideoPlayer) playActivity.findViewById(R.id.detail_player)));
    }

    /**
     * For course 1, row 2 is a free section; playing it in the detail player must also report
     * progress, which the server then lists as sectionid 103 in the user's learningprogress.
     */
    @Test
    public void freeSectionPlaysAndItsProgressReachesTheServer() throws Exception {
        String token = logInFreshAccount();
        DetailActivity detail = open(1);
        LandLayoutVideo player = (LandLayoutVideo) detail.findViewById(R.id.detail_player);
        chapters(detail).get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ECUrl.URL_ROOT + "/files/lesson.mp4", playing(player));
        assertEquals("Lesson 2: Practice", player.getTitleTextView().getText().toString());
        waitFor(() -> callApi(ECUrl.URL_GET_USER_INFO, "token", token)
                .getJSONArray("learningprogress").toString().contains("\"sectionid\":103"));

        // a chapter heading has no video of its own
        chapters(detail).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.section_no_video_tip), ShadowToast.getTextOfLatestToast());

        // the attachment button opens the file in the web page, titled with its name
        chapters(detail).get(1).findViewById(R.id.btn_attach).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = nextStarted(detail, WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        assertEquals(ECUrl.URL_ROOT + "/files/worksheet.pdf", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shownTexts(page.getSupportActionBar().getCustomView()).contains("worksheet.pdf"));
        // tel: and alipays: links go to other apps, other links stay in the page
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:01055501234"));
        assertEquals(Intent.ACTION_CALL, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(Arrays.asList(page.getPackageManager().getPackageInfo(page.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        // An alipays: link is passed on unchanged as the data of the intent it starts.
        assertEquals("alipays://platformapi/startapp", shadowOf(page).getNextStartedActivity().getDataString());
        // no URL: nothing to show
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.newIntent(page, null, "x")).setup().get().isFinishing());
    }

    /**
     * Course 4 is paid. Logged out, both a section and the start button lead to login; logged in
     * without owning it, they lead to the buy tip; once a textbook code has bound the course, the
     * section plays in place.
     */
    @Test
    public void paidSectionAsksForLoginThenPurchaseAndPlaysWhenBoughtByTextbook() throws Exception {
        DetailActivity detail = open(4);
        LandLayoutVideo player = (LandLayoutVideo) detail.findViewById(R.id.detail_player);
        // a section, or the player's own start button: log in first
        chapters(detail).get(1).performClick();
        nextStarted(detail, LoginActivity.class);
        player.findViewById(R.id.start).performClick();
        nextStarted(detail, LoginActivity.class);
        assertNull(playing(player));

        String token = logInFreshAccount();
        chapters(detail).get(1).performClick();
        Intent tip = nextStarted(detail, CourseBuyTipActivity.class);
        player.findViewById(R.id.start).performClick();
        nextStarted(detail, CourseBuyTipActivity.class);
        assertNull(playing(player));
        CourseBuyTipActivity tipActivity = Robolectric.buildActivity(CourseBuyTipActivity.class, tip).setup().get();
        // A tap anywhere on the tip's root layout closes it.
        tipActivity.findViewById(R.id.layout_root).performClick();
        assertTrue(tipActivity.isFinishing());

        // the textbook code BOOK-EN-0001 gives course 4
        assertEquals(200, callApi(ECUrl.URL_BIND_QRCODE, "token", token, "bookGuid", "BOOK-EN-0001").getIntValue("rst"));
        // Logging in again with the same token refreshes the app's user data, so the detail screen
        // sees the course as owned.
        logInWithToken(token);
        chapters(detail).get(1).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(ECUrl.URL_ROOT + "/files/lesson.mp4", playing(player));
        assertFalse(detail.isFinishing());
    }
}
