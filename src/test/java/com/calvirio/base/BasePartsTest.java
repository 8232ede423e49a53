/*
 * Each test builds its views in a Robolectric activity and advances the main looper before
 * asserting, so posted work, image answers and the pager's settle scroll finish first. The image
 * test compares the shown bitmap against a local decode of the served file. The spinner test
 * checks both the merged adapter's own getters and what a real Spinner displays. The pager test
 * sends a synthetic drag and reads the current item.
 */
package com.calvirio.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvirio.base.image.BitmapManager;
import com.calvirio.base.view.NoSwipeViewPager;
import com.calvirio.base.view.merge.MergeSpinnerAdapter;
import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** BitmapManager, MergeSpinnerAdapter and NoSwipeViewPager (the main tabs' pager). */
public class BasePartsTest extends AppTestSupport {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showImgLoadsTheImageFromTheServerIntoTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        // Right after the call, the view must hold ic_select, the third argument, before any image
        // has come back.
        BitmapManager.showImg(ECUrl.getImageUrl("/files/logo.png"), image, R.drawable.ic_select, R.drawable.ic_not_select);
        assertEquals(R.drawable.ic_select, shadowOf(image.getDrawable()).getCreatedFromResId());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding the expected file with the same config lets sameAs compare pixel for pixel;
        // sameAs also compares the config, so a default ARGB_8888 decode would never match.
        options.inPreferredConfig = Bitmap.Config.RGB_565; // as Volley decodes
        Bitmap logo = BitmapFactory.decodeStream(new FileInputStream("stubs/server/files/logo.png"), null, options);
        // Each check first advances the main looper by 100 ms, so a delivered image shows up on a
        // later check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Volley batches image answers
            return ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(logo);
        });
    }

    @Test
    public void mergeSpinnerAdapterGivesBothAdaptersItemsAndDropDownViewsInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sources of 2 and 1 items, so merged positions 0 and 1 come from first and position 2
        // from second.
        ArrayAdapter<String> first = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, asList("a", "b"));
        ArrayAdapter<String> second = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, asList("c"));
        // Both adapters get the drop-down layout, so getDropDownView must return a CheckedTextView
        // with id text1 rather than the plain item view.
        first.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        second.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        MergeSpinnerAdapter merged = new MergeSpinnerAdapter();
        merged.addAdapter(first);
        merged.addAdapter(second);
        LinearLayout parent = new LinearLayout(activity);
        List<Object> items = new ArrayList<>();
        List<String> views = new ArrayList<>();
        List<String> dropDowns = new ArrayList<>();
        for (int i = 0; i < merged.getCount(); i++) {
            items.add(merged.getItem(i));
            // Each merged position must give the owning adapter's TextView, showing that adapter's
            // text.
            views.add(((TextView) merged.getView(i, null, parent)).getText().toString());
            TextView dropDown = (TextView) merged.getDropDownView(i, null, parent);
            assertEquals(android.R.id.text1, dropDown.getId());
            // The class name is the failure message, showing which view came back instead.
            assertTrue(dropDown.getClass().getName(), dropDown instanceof android.widget.CheckedTextView);
            dropDowns.add(dropDown.getText().toString());
        }
        assertEquals(asList("a", "b", "c"), items);
        assertEquals(asList("a", "b", "c"), views);
        assertEquals(asList("a", "b", "c"), dropDowns);

        // a Spinner takes the merged adapter: its selected view and its open drop-down list show both pieces
        Spinner spinner = new Spinner(activity);
        activity.setContentView(spinner);
        spinner.setAdapter(merged);
        // Position 2 is the first item of the second adapter, so the selection crosses the
        // boundary between the two pieces.
        spinner.setSelection(2);
        // Idling runs the layout work queued by setSelection, so the selected view exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", ((TextView) spinner.getSelectedView()).getText().toString());
        // Opening the spinner shows its list in a popup window; the latest popup Robolectric saw
        // holds the drop-down ListView.
        spinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(asList("a", "b", "c"), shownTexts(list));
    }

    /** Drags across most of the pager's width, right to left, near its bottom edge. */
    private static void swipe(NoSwipeViewPager pager) {
        // All events share one down time t, as one gesture needs.
        long t = SystemClock.uptimeMillis();
        // The drag starts at 90% of the width and moves 8% ten times, ending at 10%; on a 1000 px
        // pager that is 900 to 100, 800 px leftward over 200 ms.
        float y = pager.getHeight() - 5, x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= pager.getWidth() * 0.08f;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y, 0));
        // One second of idling lets the pager's settle scroll finish before the current item is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void mainPagerIgnoresSwipesUntilPagingIsEnabled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoSwipeViewPager pager = (NoSwipeViewPager) main.findViewById(R.id.tab_content);
        // Paging starts disabled, so this swipe must leave the first tab showing.
        swipe(pager);
        assertEquals(0, pager.getCurrentItem());
        pager.setPagingEnabled(true);
        swipe(pager);
        // The same swipe now moves exactly one page, from 0 to 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
