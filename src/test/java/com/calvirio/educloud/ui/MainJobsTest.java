/*
 * Exercises launch routing, the guide, the main tabs and their jump events, the double back to
 * exit and the update dialog. main() clears first-in and builds MainActivity from the very intent
 * the splash started, as the app would. Statics are reset before each test, so any SPUtil setting
 * has to come before launchFromSplash. Clicks, EventBus posts and network answers are followed by
 * idling the main looper or by waitFor, because their effects run as posted work.
 */
package com.calvirio.educloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calvirio.base.view.tab.BottomBar;
import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.JumpClassifyEvent;
import com.calvirio.educloud.event.JumpMeUserCourseEvent;
import com.calvirio.educloud.event.JumpShoppingCarEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.ui.classify.ClassifyFragment;
import com.calvirio.educloud.ui.guide.GuideActivity;
import com.calvirio.educloud.ui.home.HomeFragment;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.shopping.ShoppingCarlFragment;
import com.calvirio.educloud.ui.user.MeFragment;
import com.calvirio.educloud.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** Launch routing, the guide and the main tabs. */
public class MainJobsTest extends AppTestSupport {

    private static ActivityController<MainActivity> main() {
        SPUtil.getInstance().setFirstIn(false);
        return Robolectric.buildActivity(MainActivity.class, launchFromSplash(MainActivity.class)).setup();
    }

    @Test
    public void guideShowsThreePagesAndThenNeverAgain() {
        // No setFirstIn call, so the fresh first-in state routes the splash to the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launchFromSplash(GuideActivity.class)).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guideViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // the indicator draws one dot a page
        Set<Float> dots = new HashSet<>();
        // The Canvas subclass records the x of each circle drawn; the 400 by 100 bitmap is just a
        // drawing target.
        guide.findViewById(R.id.guideCirclePageIndicator).draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                dots.add(x);
            }
        });
        // The set keeps distinct x positions, so a circle drawn more than once at one place counts
        // once.
        assertEquals(3, dots.size());
        // on page 1 the pager holds pages 1-2, which ignore a tap; on page 3, pages 2-3: the third opens login
        for (int page : new int[]{0, 2}) {
            // Passing false skips the scroll animation; the idle lets the pager attach the
            // neighbouring pages.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Every attached child is tapped because which child holds which page is not known.
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).performClick();
            }
            // Only the pass on page index 2 may finish the guide; page index 0 must leave it open.
            assertEquals(page == 2, guide.isFinishing());
        }
        nextStarted(guide, LoginActivity.class);
        // Nothing else was started, so tapping the other attached page did not open a second
        // screen.
        assertNull(shadowOf(guide).getNextStartedActivity());
        // After the guide, the next launch must open MainActivity, showing the guide cleared
        // first-in.
        launchFromSplash(MainActivity.class);

        // back also closes it for good, opening nothing
        SPUtil.getInstance().setFirstIn(true);
        guide = Robolectric.buildActivity(GuideActivity.class, launchFromSplash(GuideActivity.class)).setup().get();
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Back must also have cleared first-in, since this launch expects MainActivity.
        launchFromSplash(MainActivity.class);
    }

    @Test
    public void tabsAndJumpEventsShowTheirPage() {
        MainActivity main = main().get();
        BottomBar bar = (BottomBar) main.findViewById(R.id.bottomBar);
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_content);
        Class<?>[] pages = {HomeFragment.class, ClassifyFragment.class, ShoppingCarlFragment.class, MeFragment.class};
        // The order 3, 1, 2, 0 makes each tap move to a tab other than the current one, ending on
        // home.
        for (int tab : new int[]{3, 1, 2, 0}) {
            bar.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            // Looked up by the tag FragmentPagerAdapter gives each page, so it is the pager's own
            // fragment for that tab.
            Fragment page = pageFragment(main, R.id.tab_content, tab);
            assertTrue(pages[tab].isInstance(page));
            assertTrue(page.getUserVisibleHint());
        }
        Object[] events = {new JumpShoppingCarEvent(), new JumpMeUserCourseEvent(), new JumpClassifyEvent()};
        // Matched to the events by index: cart to 2, user course to 3, classify to 1.
        int[] tabs = {2, 3, 1};
        for (int i = 0; i < events.length; i++) {
            EventBus.getDefault().post(events[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], pager.getCurrentItem());
            // The bottom bar's selection must follow the pager, not only the page.
            assertTrue(bar.getChildAt(tabs[i]).isSelected());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        MainActivity main = main().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeping past two seconds lets the first press expire, so the next one counts as a new
        // first press.
        Thread.sleep(2300);
        // Both presses show the same text, so without the reset the next check could pass on the
        // earlier toast.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A third press right after the second is within two seconds and closes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogOpensTheBrowserOrCloses() throws Exception {
        // Each button gets its own fresh MainActivity and dialog.
        for (int button : new int[]{R.id.btnSure, R.id.btnCancel}) {
            ActivityController<MainActivity> controller = main();
            MainActivity main = controller.get();
            // the stand-in's newest version (2) is newer than the app's (1)
            Dialog dialog = waitFor(() -> ShadowDialog.getLatestDialog());
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            Intent browser = shadowOf(main).getNextStartedActivity();
            if (button == R.id.btnSure) {
                assertEquals(Intent.ACTION_VIEW, browser.getAction());
                assertEquals(ECUrl.URL_ROOT + "/files/educloud-2.apk", browser.getDataString());
            } else {
                // Cancel only closes the dialog, so no activity may have been started.
                assertNull(browser);
            }
            // Destroying the screen and resetting the dialog shadow keeps the next pass from
            // finding this dialog.
            controller.destroy();
            ShadowDialog.reset();
        }
    }
}
