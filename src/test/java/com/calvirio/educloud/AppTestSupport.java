package com.calvirio.educloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.calvirio.base.FastDevApplication;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.UserInfoModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.detail.DetailActivity;
import com.calvirio.educloud.ui.guide.SplashActivity;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.login.RegisterActivity;
import com.calvirio.educloud.ui.user.MeFragment;
import com.calvirio.educloud.util.SPHelper;
import com.calvirio.educloud.util.SPUtil;
import com.facebook.drawee.view.DraweeView;

import cn.sharesdk.framework.ShareSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * The host's part in the tests: fresh static state for each test, the app's started services run,
 * and Volley's answers (delivered on the main looper) waited for; and the helpers the test classes
 * share: the API stand-in and its accounts, logging in, taps, toasts, tabs and list rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void resetStatics() throws Exception {
        clearStatic(SPUtil.class, SPUtil.class);
        clearStatic(SPHelper.class, SPHelper.class);
        clearStatic(GlobalVar.class, GlobalVar.class);
        clearStatic(EventBus.class, EventBus.class);
        clearStatic(FastDevApplication.class, RequestQueue.class);
        // ButterKnife re-arms its click debouncer by a post that a test ending before idling drops
        rearmClicks();
        signOutPlatforms();
    }

    /** Re-arms ButterKnife's click debouncer without idling, as the next frame would. */
    protected static void rearmClicks() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** The sign-in stand-in keeps authorised platforms: none is left for a password log in to bind. */
    protected static void signOutPlatforms() throws Exception {
        clearStatic(ShareSDK.class, Map.class);
    }

    /** Nulls (a map: empties) the owner's static fields of the given type, stopping a request queue first. */
    private static void clearStatic(Class<?> owner, Class<?> type) throws Exception {
        for (Field field : owner.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof RequestQueue) {
                    ((RequestQueue) value).stop();
                }
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Down: the app's request queue is swapped for one whose connections are refused, as when the
     * stand-in cannot be reached; up: the app makes its usual queue again.
     */
    protected static void serverDown(boolean down) throws Exception {
        Field field = FastDevApplication.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        if (field.get(null) != null) {
            ((RequestQueue) field.get(null)).stop();
        }
        RequestQueue queue = null;
        if (down) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException {
                    throw new ConnectException("Connection refused: " + url);
                }
            }));
            queue.start();
        }
        field.set(null, queue);
    }

    /** Idles the main looper until the call answers non-null and not false, for 10 s at most. */
    protected static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs every ECService intent that the app started, as the host would. */
    protected static List<String> runStartedServices() {
        List<String> actions = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            actions.add(intent.getStringExtra(ECService.ACTION_TYPE));
            Robolectric.buildIntentService(ECService.class, intent).create().handleIntent();
        }
        return actions;
    }

    /** The next activity that the app started from the given one, checked and returned. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    // ---- the API stand-in and its accounts ----

    /** The seeded account of school 1 and its password. */
    public static final String ALICE = "13800000001", ALICE_PWD = "123456";

    /** POSTs the keys and values as a JSON body to the API stand-in (an ECUrl address) and answers its JSON. */
    protected static JSONObject callApi(String url, Object... keysAndValues) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A new, unregistered mobile number. */
    protected static String newAccount() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /** The last code the SMS stand-in (stubs/server/sms.txt) holds for the account. */
    protected static String smsCode(String account) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/sms.txt"));
        Collections.reverse(lines);
        for (String line : lines) {
            if (line.startsWith(account + " ")) {
                return line.substring(account.length() + 1).trim();
            }
        }
        throw new AssertionError("no code for " + account);
    }

    /** Registers a new account through the API (GetCode, the code from sms.txt, Register) and answers the token its log in gives. */
    protected static String registerFreshAccount() throws Exception {
        String account = newAccount();
        callApi(ECUrl.URL_GET_CODE, "userid", account);
        assertEquals(200, callApi(ECUrl.URL_REGISTER, "userid", account, "code", smsCode(account), "password", "pw1234",
                "confirmpassword", "pw1234").getIntValue("rst"));
        return callApi(ECUrl.URL_LOGIN, "userid", account, "password", "pw1234").getString("token");
    }

    /** Registers a fresh account through the API, puts the courses in its cart and logs it in with its token; answers the token. */
    protected static String logInFreshAccount(int... cartCourses) throws Exception {
        String token = registerFreshAccount();
        for (int course : cartCourses) {
            callApi(ECUrl.URL_ADD_SHOPPING_CAR, "lessonid", course, "token", token);
        }
        return logInWithToken(token);
    }

    /** Logs in as the login screen does once the API has answered: token saved, user info service run, user loaded. */
    protected static String logInWithToken(String token) throws Exception {
        SPUtil.getInstance().setToken(token);
        RuntimeEnvironment.getApplication().startService(
                ECService.newIntent(RuntimeEnvironment.getApplication(), ECService.ACTION_TYPE_USER));
        loadUserInfo();
        return token;
    }

    /** Runs the services the app started, the user info service among them, and waits for the user it loads. */
    protected static void loadUserInfo() throws Exception {
        GlobalVar.getInstance().setUserDetail(null);
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
        waitFor(() -> GlobalVar.getInstance().getUserDetail());
    }

    /** The logged-in user's info. */
    protected static UserInfoModel user() {
        return GlobalVar.getInstance().getUserDetail().getUserinfo();
    }

    // ---- the login and register screens ----

    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Types the account and password into the login screen and answers the toast of "log in". */
    protected static String tryLogIn(LoginActivity login, String account, String password) throws Exception {
        type(login, R.id.edit_name, account);
        type(login, R.id.edit_pwd, password);
        return clickForToast(login, R.id.text_login);
    }

    /** Logs in on a new login screen; answers the MainActivity intent it starts (the user info service not yet run). */
    protected static Intent logInOnScreen(String account, String password) throws Exception {
        LoginActivity login = openLogin();
        assertEquals(string(R.string.login_success), tryLogIn(login, account, password));
        return nextStarted(login, MainActivity.class);
    }

    /** Logs in on a new login screen, loads the user info and answers the user id it holds. */
    protected static String logInAs(String account, String password) throws Exception {
        logInOnScreen(account, password);
        loadUserInfo();
        return user().getUSER_ID();
    }

    /** Logs in on a new login screen, loads the user info and opens the main screen as the login screen starts it. */
    protected static MainActivity logInAndOpenMain(String account, String password) throws Exception {
        Intent main = logInOnScreen(account, password);
        loadUserInfo();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Opens the register screen from a new login screen, as its link does. */
    protected static RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        click(login, R.id.text_register);
        return Robolectric.buildActivity(RegisterActivity.class, nextStarted(login, RegisterActivity.class)).setup().get();
    }

    /** Registers the account through the register screen opened from the login screen. */
    protected static void registerOnScreen(String account, String password) throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.edit_name, account);
        assertEquals(string(R.string.get_code_success), clickForToast(register, R.id.text_get_auth_code));
        type(register, R.id.edit_auth_code, smsCode(account));
        type(register, R.id.edit_pwd, password);
        type(register, R.id.edit_pwd_confirm, password);
        assertEquals(string(R.string.register_success), clickForToast(register, R.id.text_register));
        assertTrue(register.isFinishing());
    }

    // ---- texts, taps and toasts ----

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view between idles of the main looper, as between a person's taps (ButterKnife drops taps in one frame). */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View tree, int id) {
        click(tree.findViewById(id));
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks the list's item at the position, with the row its adapter makes. */
    protected static void clickItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Clicks the view and answers the toast it leads to. */
    protected static String clickForToast(Activity screen, int id) throws Exception {
        ShadowToast.reset();
        click(screen, id);
        return waitFor(ShadowToast::getTextOfLatestToast);
    }

    /** Waits for the toast with the text and clears it. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Clicks the view with the id in the tree and answers the popup it shows. */
    protected static PopupWindow openPopup(View tree, int id) {
        click(tree, id);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    // ---- screens, tabs and lists ----

    /** Launches SplashActivity as the launcher does and answers the intent of the screen it opened. */
    protected static Intent launchFromSplash(Class<? extends Activity> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash, expected);
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Opens a course as a course row does and waits for its name in the detail. */
    protected static DetailActivity openCourseDetail(int course, String name) throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.newIntent(RuntimeEnvironment.getApplication(), course)).setup().get();
        waitFor(() -> shownTexts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    /** The fragment a FragmentPagerAdapter keeps for the pager's position, or null. */
    protected static Fragment pageFragment(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** Taps a tab of the main screen's bottom bar and answers the page's view once made. */
    protected static View showTab(MainActivity main, int position) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(position).performClick();
        return waitFor(() -> {
            Fragment page = pageFragment(main, R.id.tab_content, position);
            return page == null ? null : page.getView();
        });
    }

    protected static MeFragment meTab(MainActivity main) throws Exception {
        showTab(main, MainActivity.TAB_ME);
        return (MeFragment) pageFragment(main, R.id.tab_content, MainActivity.TAB_ME);
    }

    /** Selects a tab of the me tab's pager by tapping its title and answers that tab's view. */
    protected static View userTab(MeFragment me, int position, Class<? extends Fragment> type) throws Exception {
        click(((ViewGroup) me.getView().findViewById(R.id.tabLayout)).getChildAt(position));
        return waitFor(() -> fragmentOfType(me.getChildFragmentManager(), type)).getView();
    }

    /** The manager's fragment of the type, or null. */
    protected static <T extends Fragment> T fragmentOfType(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The rows a list's adapter makes, headers and footers left out. */
    protected static List<View> rows(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** Each row's shown texts (a course row's: name, price, learners) joined with " | ". */
    protected static List<String> rowTexts(AbsListView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(String.join(" | ", shownTexts(row)));
        }
        return texts;
    }

    /** Whether a Fresco view was given the stand-in's image at the path (its controller names its request). */
    protected static boolean showsImage(View image, String path) {
        return String.valueOf(((DraweeView<?>) image).getController()).contains(ECUrl.URL_ROOT + path);
    }
}
