/*
 * Robolectric tests of the cart, both as a tab of MainActivity and as ShoppingCarActivity, and of
 * buying from a course detail or the cart, checked through shown texts, toasts, started services
 * and the server's order list. Accounts come from logInFreshAccount, whose arguments are the
 * course ids the cart starts with (for example 2 and 5), and its returned token lets orders() read
 * orders back through the user-info API. After each change that should refresh the user,
 * runStartedServices is run, its actions are checked for ECService.ACTION_TYPE_USER where it
 * matters, and the view is then awaited.
 */
package com.calvirio.educloud.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.detail.DetailActivity;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.user.ShoppingCarActivity;
import com.calvirio.educloud.util.AccountUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 14-16: add to cart, the cart (tab and activity), and buying from the detail and the cart. */
public class CartJobsTest extends AppTestSupport {

    static View row(View page, int position) throws Exception {
        // Waits until the list has a child at this index and returns it; getChildAt counts
        // laid-out rows and gives null until one exists, and waitFor keeps polling while it is
        // null.
        ListView list = page.findViewById(R.id.list_view);
        return waitFor(() -> list.getChildAt(position));
    }

    /** The total beside the pay button (the rows show prices too). */
    static String total(View page) {
        // Only the pay button's parent is scanned, and the first text there starting with ¥ is
        // returned; null if none does.
        for (String text : shownTexts((View) page.findViewById(R.id.text_payment).getParent())) {
            if (text.startsWith("¥")) {
                return text;
            }
        }
        return null;
    }

    static JSONArray orders(String token) throws Exception {
        // Reads the orderinfo array from the server's user-info answer for this token, not from
        // the app's cached user.
        return callApi(ECUrl.URL_GET_USER_INFO, "token", token).getJSONArray("orderinfo");
    }

    @Test
    public void addToCartFromDetailListsTheCourseInTheCartTab() throws Exception {
        logInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = showTab(main, MainActivity.TAB_SHOPPING_CAR);
        assertFalse(shownTexts(cart).contains("Organic Chemistry Review"));
        // Adding course 8 from its detail toasts and starts a user refresh, after which the cart
        // tab, already shown, lists the course.
        openCourseDetail(8, "Organic Chemistry Review").findViewById(R.id.text_shopping_car).performClick();
        waitForToast("Added to cart");
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
        waitFor(() -> shownTexts(cart).contains("Organic Chemistry Review"));
    }

    @Test
    public void cartTabSelectsSumsAndRemoves() throws Exception {
        logInFreshAccount(2, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, MainActivity.TAB_SHOPPING_CAR);
        showTab(main, MainActivity.TAB_HOME);
        View cart = showTab(main, MainActivity.TAB_SHOPPING_CAR); // a second visit binds the kept view again
        assertEquals(View.GONE, cart.findViewById(R.id.layout_login).getVisibility());
        waitFor(() -> shownTexts(cart).containsAll(Arrays.asList("Fun with Fractions", "Physics: Motion and Force")));
        // Totals follow the selection: nothing selected is ¥0.00, row 0 gives 19.90, adding row 1
        // gives 59.80 so that course costs 39.90, and deselecting row 0 leaves 39.90.
        assertEquals("¥0.00", total(cart));
        row(cart, 0).performClick();
        assertEquals("¥19.90", total(cart));
        row(cart, 1).performClick();
        assertEquals("¥59.80", total(cart));
        row(cart, 0).performClick();
        assertEquals("¥39.90", total(cart));
        // Removing the now unselected first row refreshes the list from the user; the selected
        // course stays and the total is still 39.90.
        row(cart, 0).findViewById(R.id.text_remove).performClick();
        waitForToast("Removed from cart");
        runStartedServices();
        waitFor(() -> !shownTexts(cart).contains("Fun with Fractions"));
        assertTrue(shownTexts(cart).contains("Physics: Motion and Force"));
        assertEquals("¥39.90", total(cart));
    }

    @Test
    public void orderingNeedsASelectedCourseInTheCart() throws Exception {
        logInFreshAccount(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = showTab(main, MainActivity.TAB_SHOPPING_CAR);
        // With courses but none selected, ordering prompts for a selection; once the only course
        // is removed and the empty layout shows, the same click toasts that the cart is empty.
        cart.findViewById(R.id.text_order).performClick();
        waitForToast("Please select a course");
        row(cart, 0).findViewById(R.id.text_remove).performClick();
        waitForToast("Removed from cart");
        runStartedServices();
        waitFor(() -> cart.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.text_order).performClick();
        waitForToast("Your cart is empty");
    }

    @Test
    public void loggedOutCartOffersLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = showTab(main, MainActivity.TAB_SHOPPING_CAR);
        // Logged out, the tab shows its login layout and its button starts LoginActivity, while
        // ShoppingCarActivity starts login on its own and finishes itself.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_login).getVisibility());
        cart.findViewById(R.id.btn_login).performClick();
        nextStarted(main, LoginActivity.class);
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class,
                ShoppingCarActivity.newIntent(main)).setup().get();
        nextStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartActivityListsSelectsAndRemoves() throws Exception {
        logInFreshAccount(2, 5);
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class,
                ShoppingCarActivity.newIntent(ECApp.getContext())).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shownTexts(screen).contains("Fun with Fractions"));
        // Selecting the second row totals 39.90; removing it takes its selection with it, so the
        // total falls back to ¥0.00.
        row(screen, 1).performClick();
        assertEquals("¥39.90", total(screen));
        row(screen, 1).findViewById(R.id.text_remove).performClick();
        waitForToast("Removed from cart");
        runStartedServices();
        waitFor(() -> !shownTexts(screen).contains("Physics: Motion and Force"));
        assertEquals("¥0.00", total(screen));
    }

    @Test
    public void buyNowOrdersTheCourseAndOnlyAPaidAnswerRefreshes() throws Exception {
        String token = logInFreshAccount();
        DetailActivity detail = openCourseDetail(8, "Organic Chemistry Review");
        TextView buy = (TextView) detail.findViewById(R.id.text_immediately_buy);
        assertEquals("Buy now", buy.getText().toString());
        // The first click orders and pays with the default pay result, which toasts failure,
        // starts no service and leaves the button text unchanged; the server still holds one order
        // of 49.0, and course 8 is not counted as bought.
        buy.performClick();
        waitForToast("Payment failed");
        assertTrue(runStartedServices().isEmpty());
        JSONArray orders = orders(token);
        assertEquals(1, orders.size());
        assertEquals(49.0, orders.getJSONObject(0).getDoubleValue("subtotal"), 0.001);
        assertEquals("Buy now", buy.getText().toString());
        assertFalse(AccountUtil.isCourseBought(8));
        // With the next pay result status changed, the same click toasts success and starts only
        // the user refresh, after which the cached user holds both orders.
        PayTask.nextResultStatus = "9000";
        buy.performClick();
        waitForToast("Payment succeeded");
        assertEquals(Collections.singletonList(ECService.ACTION_TYPE_USER), runStartedServices());
        waitFor(() -> GlobalVar.getInstance().getUserDetail().getOrderinfo().size() == 2);
    }

    @Test
    public void orderingTheSelectedCartCoursesOrdersTheirTotal() throws Exception {
        String token = logInFreshAccount(2, 5, 8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = showTab(main, MainActivity.TAB_SHOPPING_CAR);
        // Rows 0 and 2 are courses 2 and 8, so the order subtotal is 19.90 + 49.00 = 68.90 and the
        // remark joins their titles with a comma.
        row(cart, 0).performClick();
        row(cart, 2).performClick();
        cart.findViewById(R.id.text_order).performClick();
        waitForToast("Payment failed");
        // The order exists on the server even though this first payment failed.
        JSONObject order = orders(token).getJSONObject(0);
        assertEquals(68.9, order.getDoubleValue("subtotal"), 0.001);
        assertEquals("Fun with Fractions, Organic Chemistry Review", order.getString("remark"));
        PayTask.nextResultStatus = "9000";
        cart.findViewById(R.id.text_order).performClick();
        waitForToast("Payment succeeded");
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
    }
}
