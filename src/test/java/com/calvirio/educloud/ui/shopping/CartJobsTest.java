package com.calvirio.educloud.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.calvirio.educloud.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/** Jobs 14-16: add to cart, the cart (tab and activity), and buying from the detail and the cart. */
public class CartJobsTest extends AppTestSupport {

    /** POSTs the key/value pairs as JSON to the API stand-in and returns its answer. */
    public static JSONObject api(String url, Object... pairs) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers a fresh account through the API (GetCode, the code from sms.txt, Register), puts the
     * given courses in its cart, then logs in as the login screen does: token saved, user info loaded.
     */
    public static String loginFresh(int... cart) throws Exception {
        String account = "166" + (10000000 + new Random().nextInt(90000000));
        api(ECUrl.URL_GET_CODE, "userid", account);
        String code = null;
        for (String line : Files.readAllLines(Paths.get("stubs/server/sms.txt"))) {
            if (line.startsWith(account + " ")) {
                code = line.substring(account.length() + 1);
            }
        }
        assertEquals(200, api(ECUrl.URL_REGISTER, "userid", account, "code", code, "password", "pw1234",
                "confirmpassword", "pw1234").getIntValue("rst"));
        String token = api(ECUrl.URL_LOGIN, "userid", account, "password", "pw1234").getString("token");
        for (int id : cart) {
            api(ECUrl.URL_ADD_SHOPPING_CAR, "lessonid", id, "token", token);
        }
        SPUtil.getInstance().setToken(token);
        ECApp.getContext().startService(ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));
        runStartedServices();
        waitFor(() -> GlobalVar.getInstance().getUserDetail());
        return token;
    }

    /** Taps a tab of the bottom bar and returns the page's view. */
    public static View tab(MainActivity main, int position) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(position).performClick();
        return waitFor(() -> {
            Fragment page = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.tab_content + ":" + position);
            return page == null ? null : page.getView();
        });
    }

    /** Waits for the toast and clears it. */
    public static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Opens a course as a course row does and waits for its detail. */
    public static DetailActivity detail(int course, String name) throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.newIntent(ECApp.getContext(), course)).setup().get();
        waitFor(() -> shownTexts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    static View row(View page, int position) throws Exception {
        ListView list = page.findViewById(R.id.list_view);
        return waitFor(() -> list.getChildAt(position));
    }

    /** The total beside the pay button (the rows show prices too). */
    static String total(View page) {
        for (String text : shownTexts((View) page.findViewById(R.id.text_payment).getParent())) {
            if (text.startsWith("¥")) {
                return text;
            }
        }
        return null;
    }

    static JSONArray orders(String token) throws Exception {
        return api(ECUrl.URL_GET_USER_INFO, "token", token).getJSONArray("orderinfo");
    }

    @Test
    public void addToCartFromDetailListsTheCourseInTheCartTab() throws Exception {
        loginFresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, MainActivity.TAB_SHOPPING_CAR);
        assertFalse(shownTexts(cart).contains("Organic Chemistry Review"));
        detail(8, "Organic Chemistry Review").findViewById(R.id.text_shopping_car).performClick();
        toast("Added to cart");
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
        waitFor(() -> shownTexts(cart).contains("Organic Chemistry Review"));
    }

    @Test
    public void cartTabSelectsSumsAndRemoves() throws Exception {
        loginFresh(2, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, MainActivity.TAB_SHOPPING_CAR);
        tab(main, MainActivity.TAB_HOME);
        View cart = tab(main, MainActivity.TAB_SHOPPING_CAR); // a second visit binds the kept view again
        assertEquals(View.GONE, cart.findViewById(R.id.layout_login).getVisibility());
        waitFor(() -> shownTexts(cart).containsAll(Arrays.asList("Fun with Fractions", "Physics: Motion and Force")));
        assertEquals("¥0.00", total(cart));
        row(cart, 0).performClick();
        assertEquals("¥19.90", total(cart));
        row(cart, 1).performClick();
        assertEquals("¥59.80", total(cart));
        row(cart, 0).performClick();
        assertEquals("¥39.90", total(cart));
        row(cart, 0).findViewById(R.id.text_remove).performClick();
        toast("Removed from cart");
        runStartedServices();
        waitFor(() -> !shownTexts(cart).contains("Fun with Fractions"));
        assertTrue(shownTexts(cart).contains("Physics: Motion and Force"));
        assertEquals("¥39.90", total(cart));
    }

    @Test
    public void orderingNeedsASelectedCourseInTheCart() throws Exception {
        loginFresh(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, MainActivity.TAB_SHOPPING_CAR);
        cart.findViewById(R.id.text_order).performClick();
        toast("Please select a course");
        row(cart, 0).findViewById(R.id.text_remove).performClick();
        toast("Removed from cart");
        runStartedServices();
        waitFor(() -> cart.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.text_order).performClick();
        toast("Your cart is empty");
    }

    @Test
    public void loggedOutCartOffersLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, MainActivity.TAB_SHOPPING_CAR);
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
        loginFresh(2, 5);
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class,
                ShoppingCarActivity.newIntent(ECApp.getContext())).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shownTexts(screen).contains("Fun with Fractions"));
        row(screen, 1).performClick();
        assertEquals("¥39.90", total(screen));
        row(screen, 1).findViewById(R.id.text_remove).performClick();
        toast("Removed from cart");
        runStartedServices();
        waitFor(() -> !shownTexts(screen).contains("Physics: Motion and Force"));
        assertEquals("¥0.00", total(screen));
    }

    @Test
    public void buyNowOrdersTheCourseAndOnlyAPaidAnswerRefreshes() throws Exception {
        String token = loginFresh();
        DetailActivity detail = detail(8, "Organic Chemistry Review");
        TextView buy = (TextView) detail.findViewById(R.id.text_immediately_buy);
        assertEquals("Buy now", buy.getText().toString());
        buy.performClick();
        toast("Payment failed");
        assertTrue(runStartedServices().isEmpty());
        JSONArray orders = orders(token);
        assertEquals(1, orders.size());
        assertEquals(49.0, orders.getJSONObject(0).getDoubleValue("subtotal"), 0.001);
        assertEquals("Buy now", buy.getText().toString());
        assertFalse(AccountUtil.isCourseBought(8));
        PayTask.nextResultStatus = "9000";
        buy.performClick();
        toast("Payment succeeded");
        assertEquals(Collections.singletonList(ECService.ACTION_TYPE_USER), runStartedServices());
        waitFor(() -> GlobalVar.getInstance().getUserDetail().getOrderinfo().size() == 2);
    }

    @Test
    public void orderingTheSelectedCartCoursesOrdersTheirTotal() throws Exception {
        String token = loginFresh(2, 5, 8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cart = tab(main, MainActivity.TAB_SHOPPING_CAR);
        row(cart, 0).performClick();
        row(cart, 2).performClick();
        cart.findViewById(R.id.text_order).performClick();
        toast("Payment failed");
        JSONObject order = orders(token).getJSONObject(0);
        assertEquals(68.9, order.getDoubleValue("subtotal"), 0.001);
        assertEquals("Fun with Fractions, Organic Chemistry Review", order.getString("remark"));
        PayTask.nextResultStatus = "9000";
        cart.findViewById(R.id.text_order).performClick();
        toast("Payment succeeded");
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
    }
}
