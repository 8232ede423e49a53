/*
 * Tests the home tab of MainActivity: the boutique course list and banner pager it loads at start,
 * the three entry buttons that each open CourseListActivity with one flag set, and the retry view
 * shown when the server is down. home returns the tab's fragment view from the tab_content pager,
 * so every lookup stays inside the home tab.
 */
package com.calvirio.educloud.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.classify.CourseListActivity;
import com.calvirio.educloud.ui.detail.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The home tab: banners, boutique courses, the three entries, and the retry view. */
public class HomeJobsTest extends AppTestSupport {

    private static View home(MainActivity main) {
        return pageFragment(main, R.id.tab_content, MainActivity.TAB_HOME).getView();
    }

    @Test
    public void homeShowsBannersAndBoutiqueCoursesThatOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View home = home(main);
        ListView list = (ListView) home.findViewById(R.id.list_view);
        // The home data arrives asynchronously, so the test waits for the first rows before
        // reading them.
        waitFor(() -> !rows(list).isEmpty());
        // boutique courses 1, 2, 5, 7, 9, 12 of the stand-in
        assertEquals(Arrays.asList("Primary Math Basics | ¥0.00 | 1520 students", "Fun with Fractions | ¥19.90 | 860 students",
                "Physics: Motion and Force | ¥39.90 | 1200 students", "Chemistry Starter | ¥0.00 | 980 students",
                "Python for Beginners | ¥99.00 | 3050 students", "Watercolour Workshop | ¥59.00 | 220 students"), rowTexts(list));
        // Row 1 is Fun with Fractions, course 2; tapping it passes 2 in extra_key_course to
        // DetailActivity.
        View row = rows(list).get(1);
        assertTrue(showsImage(row.findViewById(R.id.image_icon), "/files/cover3.png"));
        row.performClick();
        assertEquals(2, nextStarted(main, DetailActivity.class).getIntExtra("extra_key_course", 0));

        ViewPager banners = (ViewPager) home.findViewById(R.id.autoScrollView);
        // The pager can hold views before their images load, so the test waits for at least two
        // pages and the first banner's image.
        waitFor(() -> banners.getChildCount() > 1
                && showsImage(banners.getChildAt(0).findViewById(R.id.image_view), "/files/banner1.png"));
        assertTrue(showsImage(banners.getChildAt(1).findViewById(R.id.image_view), "/files/banner2.png"));

        String[] entries = {"extra_key_is_boutique", "extra_key_is_actual", "extra_key_is_free"};
        int[] ids = {R.id.layout_quality, R.id.layout_actual, R.id.layout_free};
        // Entry i must set only extra i to true (quality to boutique, actual to actual, free to
        // free), and every other flag must read as false under the default.
        for (int i = 0; i < 3; i++) {
            home.findViewById(ids[i]).performClick();
            Intent intent = nextStarted(main, CourseListActivity.class);
            for (int j = 0; j < 3; j++) {
                assertEquals(entries[j], i == j, intent.getBooleanExtra(entries[j], false));
            }
        }
    }

    @Test
    public void serverDownShowsRetryAndRetryLoads() throws Exception {
        // The server goes down before the activity is built, so the tab's first load fails, shows
        // the network error toast and hides the list.
        serverDown(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View home = home(main);
        View retry = home.findViewById(R.id.btn_retry);
        waitFor(retry::isShown);
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) home.findViewById(R.id.list_view);
        assertFalse(list.isShown());

        serverDown(false);
        // Retrying after the server is back loads the 6 boutique rows, shows the list and hides
        // the retry button.
        retry.performClick();
        waitFor(() -> rows(list).size() == 6);
        assertTrue(list.isShown());
        assertFalse(retry.isShown());
    }
}
