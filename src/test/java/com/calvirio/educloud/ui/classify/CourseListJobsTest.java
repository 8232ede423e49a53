/*
 * Drives the category screens, the course list and search under Robolectric, and asserts on the
 * rows each screen renders. Paging is reached the way a user reaches it, by scrolling a ListView
 * to its end, and nextPageFailsThenLoads switches serverDown around such a scroll to check both
 * the failure path and the retry. Each test builds its activity, runs the services that start
 * queued with runStartedServices, and then polls with waitFor, because answers arrive
 * asynchronously and are only applied when the main looper runs.
 */
package com.calvirio.educloud.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.ClassifyModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/** Categories (classify tab and the course list's panel), the course list and search. */
public class CourseListJobsTest extends AppTestSupport {

    /**
     * Keeps the part of each rendered row before the first " | ", so "Fun with Fractions | ¥19.90
     * | 860 students" gives "Fun with Fractions"; every row must contain that separator, otherwise
     * indexOf returns -1 and substring throws.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (String row : rowTexts(list)) {
            names.add(row.substring(0, row.indexOf(" | ")));
        }
        return names;
    }

    /** Scrolls the list to its end as a finger would, which asks for the next page, and waits for the rows. */
    private static void scrollToEnd(ListView list, int expectedRows) throws Exception {
        // Scrolls half a list height at a time and idles the main looper after each step so the
        // scroll callbacks that ask for the next page run; it stops once the last row is visible
        // or after 20 steps, then polls until the row count equals expectedRows.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> rowTexts(list).size() == expectedRows);
    }

    /** The next page fails to load: a toast, the footer goes, and scrolling to the end again loads it. */
    private static void nextPageFailsThenLoads(ListView list, int expectedRows) throws Exception {
        // The server goes down before the scroll, so the request for the next page fails instead
        // of loading.
        serverDown(true);
        // Clearing earlier toasts makes the loop below stop on the toast this failure raises, not
        // on one left from before.
        ShadowToast.reset();
        // The last adapter position is the loading footer row, and its first child is the view the
        // list hides on failure; the assertion further down only holds if the adapter hands back
        // the same footer instance it shows.
        View footer = ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
        // Keeps scrolling in half-height steps until any toast appears, giving up after 20 steps.
        for (int i = 0; i < 20 && ShadowToast.shownToastCount() == 0; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // waitFor hands back the latest toast text once there is one, and it must be the network
        // error message.
        assertEquals(string(R.string.network_error), waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(View.GONE, footer.getVisibility());
        serverDown(false);
        // Scrolling up by a full height takes the last row out of view, so scrolling down again is
        // a fresh arrival at the end that asks for the failed page once more.
        list.scrollListBy(-list.getHeight());
        scrollToEnd(list, expectedRows);
    }

    private static CourseListActivity open(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume; the services queued during
        // that are then run so the first request for the list is actually made.
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        runStartedServices();
        return activity;
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    private static String title(Activity activity) {
        // The title is read from the custom action bar view's actionbar_title, which is what the
        // user sees, not from the activity's own title.
        return ((TextView) ((CourseListActivity) activity).getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title)).getText().toString();
    }

    /**
     * Goes from the classify tab's parent list to a child in the grid and on into the course list,
     * checking that the ClassifyModel passed along carries resourceclassid 22.
     */
    @Test
    public void categoriesListParentsAndOpenAChildsCourses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View tab = showTab(main, MainActivity.TAB_CLASSIFY);
        // the tab found no categories yet: it started the service that fetches them
        assertEquals(Arrays.asList(ECService.ACTION_TYPE_CLASSIFY), runStartedServices());
        ListView parents = (ListView) tab.findViewById(R.id.list_view);
        AbsListView children = (AbsListView) tab.findViewById(R.id.grid_view);
        // Children show before any tap, so the first parent counts as selected once the categories
        // arrive.
        waitFor(() -> parents.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("Primary School", "Middle School", "Skills"), rowTexts(parents));
        assertEquals(Arrays.asList("Primary Math", "Primary English"), rowTexts(children));
        // Parent 1 is Middle School, which swaps the grid to its children; child 1 of those is
        // Chemistry.
        clickItem(parents, 1);
        assertEquals(Arrays.asList("Physics", "Chemistry"), rowTexts(children));
        clickItem(children, 1);
        Intent nextIntent = nextStarted(main, CourseListActivity.class);
        ClassifyModel chemistry = nextIntent.getParcelableExtra("extra_key_classify");
        assertEquals(22, chemistry.getResourceclassid());
        // The intent MainActivity started is fed to a new CourseListActivity, as the system would
        // do when it starts one.
        CourseListActivity list = open(nextIntent);
        assertEquals("Chemistry", title(list));
        waitFor(() -> names(list(list)).equals(Arrays.asList("Chemistry Starter", "Organic Chemistry Review")));
    }

    /**
     * The price and sort bars each open a container whose options are text_one to text_three: for
     * price, text_one is free, text_two paid and text_three all; for sort, text_two is newest and
     * text_three most learners, as the rows checked below show.
     */
    @Test
    public void courseListPagesFiltersSortsAndSearches() throws Exception {
        // the free entry: free courses only, all sorted by price
        CourseListActivity activity = open(CourseListActivity.newIntent(RuntimeEnvironment.getApplication(), false, false, true));
        ListView list = list(activity);
        assertEquals(activity.getString(R.string.course_tag_free), title(activity));
        waitFor(() -> rowTexts(list).size() == 6);
        for (String row : rowTexts(list)) {
            assertTrue(row, row.contains("¥0.00"));
        }
        // all prices: 10 a page, then the last 2, then no more
        click(activity.findViewById(R.id.layout_price));
        click(activity.findViewById(R.id.layout_price_container).findViewById(R.id.text_three));
        waitFor(() -> rowTexts(list).size() == 10);
        assertEquals(Arrays.asList("Primary Math Basics", "English Phonics", "Physics Lab at Home", "Chemistry Starter",
                "Scratch Games", "Sketching Basics", "Fun with Fractions", "English Reading Club", "Physics: Motion and Force",
                "Organic Chemistry Review"), names(list));
        // All prices give 12 courses at 10 a page, so the second page adds the last 2 once the
        // failed request is retried.
        nextPageFailsThenLoads(list, 12);
        assertEquals(Arrays.asList("Watercolour Workshop", "Python for Beginners"), names(list).subList(10, 12));
        // the end: scrolling there again adds nothing
        list.scrollListBy(-list.getHeight());
        scrollToEnd(list, 12);
        // paid only
        click(activity.findViewById(R.id.layout_price));
        click(activity.findViewById(R.id.layout_price_container).findViewById(R.id.text_two));
        waitFor(() -> rowTexts(list).size() == 6 && !rowTexts(list).get(0).contains("¥0.00"));
        // sorts: newest first, most learners first
        click(activity.findViewById(R.id.layout_sort));
        click(activity.findViewById(R.id.layout_sort_container).findViewById(R.id.text_two));
        waitFor(() -> names(list).equals(Arrays.asList("Watercolour Workshop", "Python for Beginners", "English Reading Club",
                "Fun with Fractions", "Organic Chemistry Review", "Physics: Motion and Force")));
        click(activity.findViewById(R.id.layout_sort));
        click(activity.findViewById(R.id.layout_sort_container).findViewById(R.id.text_three));
        waitFor(() -> names(list).equals(Arrays.asList("Python for Beginners", "Physics: Motion and Force", "Fun with Fractions",
                "English Reading Club", "Organic Chemistry Review", "Watercolour Workshop")));
        // free only again, in the chosen order
        click(activity.findViewById(R.id.layout_price));
        click(activity.findViewById(R.id.layout_price_container).findViewById(R.id.text_one));
        waitFor(() -> names(list).equals(Arrays.asList("English Phonics", "Primary Math Basics", "Chemistry Starter",
                "Scratch Games", "Sketching Basics", "Physics Lab at Home")));
        // a filter chosen while the one before still loads (no answer is taken in between): only its rows show
        View prices = activity.findViewById(R.id.layout_price_container);
        // The two taps come without idling the looper between them, so the request for all prices
        // is still unanswered when the request for paid courses is sent.
        prices.findViewById(R.id.text_three).performClick();
        rearmClicks();
        prices.findViewById(R.id.text_two).performClick();
        List<String> paid = Arrays.asList("Python for Beginners", "Physics: Motion and Force", "Fun with Fractions",
                "English Reading Club", "Organic Chemistry Review", "Watercolour Workshop");
        waitFor(() -> names(list).equals(paid));
        // Once the paid rows show, half a second of sleep and an idle give any late answer for all
        // prices time to arrive; the rows must still be the paid six.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paid, names(list));

        // the search button
        activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_search).performClick();
        // Only checks that SearchActivity is the screen started.
        nextStarted(activity, SearchActivity.class);
    }

    /** Opens the list's category panel and taps a parent, then a child. */
    private static void pickCategory(CourseListActivity activity, int parent, int child) throws Exception {
        // The click opens the category panel, whose parent list must hold the three top categories
        // before a parent can be tapped.
        click(activity.findViewById(R.id.layout_classify));
        View panel = activity.findViewById(R.id.layout_classify_container);
        ListView parents = (ListView) panel.findViewById(R.id.list_view);
        waitFor(() -> parents.getAdapter().getCount() == 3);
        clickItem(parents, parent);
        clickItem((AbsListView) panel.findViewById(R.id.grid_view), child);
    }

    /**
     * Choosing a category inside the list screen reloads it in place rather than starting another
     * screen, and a result with no courses hides the list behind the base_empty text.
     */
    @Test
    public void categoryPanelReloadsTheListAndAnEmptyResultShowsTheEmptyView() throws Exception {
        CourseListActivity free = open(CourseListActivity.newIntent(RuntimeEnvironment.getApplication(), false, false, true));
        ListView list = list(free);
        waitFor(() -> rowTexts(list).size() == 6);
        // Skills > Programming, free: Scratch Games; the list stays, the title follows the category
        pickCategory(free, 2, 0);
        assertNull(shadowOf(free).getNextStartedActivity());
        waitFor(() -> names(list).equals(Arrays.asList("Scratch Games")));
        assertEquals("Programming", title(free));

        // the boutique entry keeps its title; boutique Primary English has no course
        CourseListActivity boutique = open(CourseListActivity.newIntent(RuntimeEnvironment.getApplication(), true, false, false));
        ListView boutiqueList = list(boutique);
        waitFor(() -> rowTexts(boutiqueList).size() == 6);
        pickCategory(boutique, 0, 1);
        View content = boutique.findViewById(android.R.id.content);
        waitFor(() -> shownTexts(content).contains(boutique.getString(R.string.base_empty)));
        assertFalse(boutiqueList.isShown());
        assertEquals(boutique.getString(R.string.course_tag_quality), title(boutique));
    }

    @Test
    public void searchByHotWordOrKeywordWithPaging() throws Exception {
        // The init service fills GlobalVar's hot words, and search shows them when it is created,
        // so the test waits for them before building SearchActivity.
        RuntimeEnvironment.getApplication().startService(ECService.newIntent(RuntimeEnvironment.getApplication(), ECService.ACTION_TYPE_INIT));
        runStartedServices();
        waitFor(() -> GlobalVar.getInstance().getHotWords());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), false, null)).setup().get();
        TagGroup tags = (TagGroup) search.findViewById(R.id.hot_words_group);
        assertEquals(Arrays.asList("Math", "English", "Physics", "Chemistry", "Python", "Sketching"), shownTexts(tags));
        ListView list = list(search);
        assertFalse(list.isShown());

        // an empty keyword does nothing
        click(search.findViewById(R.id.actionbar_search));
        assertTrue(tags.isShown());
        assertFalse(list.isShown());

        // Tag 3 is Chemistry: tapping it fills the edit box, runs the search and hides the tag
        // group.
        tags.getChildAt(3).performClick();
        assertEquals("Chemistry", ((EditText) search.findViewById(R.id.actionbar_edit)).getText().toString());
        waitFor(() -> names(list).equals(Arrays.asList("Chemistry Starter", "Organic Chemistry Review")));
        assertFalse(tags.isShown());

        // The keyword "s" matches 12 courses, so the results page the same way as the course list:
        // 10, then 2 after the failed retry.
        type(search, R.id.actionbar_edit, "s");
        click(search.findViewById(R.id.actionbar_search));
        waitFor(() -> rowTexts(list).size() == 10);
        nextPageFailsThenLoads(list, 12);

        // A keyword with no match shows the empty text and hides the list.
        type(search, R.id.actionbar_edit, "zzz");
        click(search.findViewById(R.id.actionbar_search));
        View content = search.findViewById(android.R.id.content);
        waitFor(() -> shownTexts(content).contains(search.getString(R.string.base_empty)));
        assertFalse(list.isShown());
    }
}
