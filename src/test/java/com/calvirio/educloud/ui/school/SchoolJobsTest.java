/*
 * Robolectric tests that host SchoolFragment in a bare FragmentActivity and follow taps on its
 * school grid to the screen each case starts. schools() builds a fresh host, keeps it in the host
 * field and waits for the grid's two schools, and the tests then read started intents off that
 * host. The result of a tap depends on who is logged in: logged out it opens login, a user of
 * another school gets a tip screen, and a user of the tapped school reaches its categories, a
 * course list and search.
 */
package com.calvirio.educloud.ui.school;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.ui.classify.CourseListActivity;
import com.calvirio.educloud.ui.classify.SearchActivity;
import com.calvirio.educloud.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SchoolFragment, which no app screen hosts, shown in a plain activity; seeded accounts, read only. */
public class SchoolJobsTest extends AppTestSupport {

    /**
     * Activity built by the latest schools() call; nextStarted reads started intents from it, so
     * schools() must run before any tap.
     */
    private FragmentActivity host;

    /** Hosts a SchoolFragment and waits for the stand-in's schools in its grid. */
    private GridView schools() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolFragment()).commitNow();
        GridView grid = host.findViewById(R.id.grid_view);
        // The grid fills asynchronously; waiting for both schools keeps clickItem from tapping an
        // empty grid.
        waitFor(() -> grid.getChildCount() == 2);
        return grid;
    }

    private static View screen(Activity activity) {
        // Decor view of the window, so clicks and text scans cover everything a started activity
        // shows.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void gridShowsTheSchoolsAndALoggedOutTapOpensLogin() throws Exception {
        GridView grid = schools();
        assertEquals(asList("Riverside High School", "Hillview Academy"), shownTexts(grid));
        // With no one logged in, tapping the first school must start LoginActivity.
        clickItem(grid, 0);
        nextStarted(host, LoginActivity.class);
    }

    @Test
    public void anotherSchoolOpensTheTipThatATapCloses() throws Exception {
        logInAs(ALICE, ALICE_PWD); // school 1
        GridView grid = schools();
        // The first school is not this user's, so the tap opens SchoolTipActivity, built from the
        // started intent; a click on its root layout finishes it.
        clickItem(grid, 0);
        Activity tip = Robolectric.buildActivity(SchoolTipActivity.class, nextStarted(host, SchoolTipActivity.class))
                .setup().get();
        click(screen(tip), R.id.layout_root);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void ownSchoolOpensItsCategoriesCourseListAndSearch() throws Exception {
        logInOnScreen("13800000002", "abc123"); // school 2, Riverside
        runStartedServices(); // user info sets the school and fetches its categories
        // The grid is built only once GlobalVar holds the school's category list.
        waitFor(() -> GlobalVar.getInstance().getSchoolClassifyList());
        GridView grid = schools();
        clickItem(grid, 0);
        Activity classify = Robolectric.buildActivity(SchoolClassifyActivity.class,
                nextStarted(host, SchoolClassifyActivity.class)).setup().get();
        GridView children = classify.findViewById(R.id.grid_view);
        // Child categories load asynchronously; the page must then show the school name, a heading
        // and both child categories.
        waitFor(() -> children.getChildCount() == 2);
        assertTrue(shownTexts(screen(classify)).containsAll(asList("Riverside High School", "Riverside Courses",
                "Riverside Math", "Riverside Science")));

        // The first child category's course list shows the algebra course and not the lab course.
        clickItem(children, 0);
        Activity list = Robolectric.buildActivity(CourseListActivity.class,
                nextStarted(classify, CourseListActivity.class)).setup().get();
        waitFor(() -> shownTexts(screen(list)).contains("Riverside Algebra"));
        assertFalse(shownTexts(screen(list)).contains("Riverside Lab Safety"));

        // Searching "Lab" from the classify screen must find the school's lab course and leave out
        // the other lab course.
        click(screen(classify), R.id.actionbar_search);
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                nextStarted(classify, SearchActivity.class)).setup().get();
        type(search, R.id.actionbar_edit, "Lab");
        click(screen(search), R.id.actionbar_search);
        waitFor(() -> shownTexts(screen(search)).contains("Riverside Lab Safety"));
        assertFalse(shownTexts(screen(search)).contains("Physics Lab at Home"));
    }
}
