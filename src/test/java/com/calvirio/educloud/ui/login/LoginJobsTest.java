package com.calvirio.educloud.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/** Log in, third-party log in, register and forgotten password, from the login screen. */
public class LoginJobsTest extends AppTestSupport {
    public static final String ALICE = "13800000001", ALICE_PWD = "123456";
    static final String WRONG_LOGIN = "Wrong account or password";

    // ---- helpers, shared with AccountJobsTest ----

    public static String str(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view after idling, so that ButterKnife's debounce lets the click through. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks the view and returns the toast it leads to. */
    public static String toast(Activity screen, int id) throws Exception {
        ShadowToast.reset();
        click(screen, id);
        return waitFor(ShadowToast::getTextOfLatestToast);
    }

    /** A new, unregistered mobile number. */
    public static String newAccount() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /** The last code the SMS stand-in holds for the account. */
    public static String smsCode(String account) throws Exception {
        List<String> lines = Files.readAllLines(new File("stubs/server/sms.txt").toPath());
        Collections.reverse(lines);
        for (String line : lines) {
            if (line.startsWith(account + " ")) {
                return line.substring(account.length() + 1).trim();
            }
        }
        throw new AssertionError("no code for " + account);
    }

    public static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Types the account and password into a new login screen and returns the toast of "log in". */
    public static String tryLogIn(LoginActivity login, String account, String pwd) throws Exception {
        type(login, R.id.edit_name, account);
        type(login, R.id.edit_pwd, pwd);
        return toast(login, R.id.text_login);
    }

    /** After a successful log in: MainActivity is started, the user info service run and its answer kept. */
    public static Intent loggedIn(Activity login) throws Exception {
        Intent main = nextStarted(login, MainActivity.class);
        GlobalVar.getInstance().setUserDetail(null);
        assertTrue(runStartedServices().contains(ECService.ACTION_TYPE_USER));
        waitFor(() -> GlobalVar.getInstance().getUserDetail());
        return main;
    }

    /** Logs in on a new login screen and returns the user id that the user info then holds. */
    public static String logInAs(String account, String pwd) throws Exception {
        LoginActivity login = openLogin();
        assertEquals(str(R.string.login_success), tryLogIn(login, account, pwd));
        loggedIn(login);
        return userId();
    }

    /** Logs in and opens the main screen as the login screen starts it. */
    public static MainActivity logIn(String account, String pwd) throws Exception {
        LoginActivity login = openLogin();
        assertEquals(str(R.string.login_success), tryLogIn(login, account, pwd));
        return Robolectric.buildActivity(MainActivity.class, loggedIn(login)).setup().get();
    }

    public static String userId() {
        return GlobalVar.getInstance().getUserDetail().getUserinfo().getUSER_ID();
    }

    /** Registers the account through the register screen opened from the login screen. */
    public static void register(String account, String pwd) throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.text_register);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                nextStarted(login, RegisterActivity.class)).setup().get();
        type(reg, R.id.edit_name, account);
        assertEquals(str(R.string.get_code_success), toast(reg, R.id.text_get_auth_code));
        type(reg, R.id.edit_auth_code, smsCode(account));
        type(reg, R.id.edit_pwd, pwd);
        type(reg, R.id.edit_pwd_confirm, pwd);
        assertEquals(str(R.string.register_success), toast(reg, R.id.text_register));
        assertTrue(reg.isFinishing());
    }

    // ---- log in ----

    @Test
    public void logInKeepsTokenFetchesUserAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        assertEquals(str(R.string.login_success), tryLogIn(login, ALICE, ALICE_PWD));
        assertFalse(SPUtil.getInstance().getToken().isEmpty());
        assertTrue(login.isFinishing());
        loggedIn(login);
        assertEquals(ALICE, userId());
    }

    @Test
    public void logInChecksFieldsAndShowsServerMessage() throws Exception {
        LoginActivity login = openLogin();
        assertEquals(str(R.string.account_empty_tip), toast(login, R.id.text_login));
        type(login, R.id.edit_name, ALICE);
        assertEquals(str(R.string.password_empty_tip), toast(login, R.id.text_login));
        assertEquals(WRONG_LOGIN, tryLogIn(login, ALICE, "654321"));
        assertEquals("", SPUtil.getInstance().getToken());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savePasswordTickFillsPasswordOnNextVisit() throws Exception {
        LoginActivity login = openLogin();
        assertEquals(R.drawable.ic_not_select, tick(login));
        assertEquals(str(R.string.login_success), tryLogIn(login, ALICE, ALICE_PWD));
        login = openLogin(); // tick off: the account is kept, not the password
        assertEquals(ALICE, ((EditText) login.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());

        click(login, R.id.text_save_pwd);
        assertEquals(R.drawable.ic_select, tick(login));
        assertEquals(str(R.string.login_success), tryLogIn(login, ALICE, ALICE_PWD));
        login = openLogin();
        assertEquals(R.drawable.ic_select, tick(login));
        assertEquals(ALICE_PWD, ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());
        click(login, R.id.text_save_pwd);
        assertEquals(R.drawable.ic_not_select, tick(login));
        assertFalse(SPUtil.getInstance().isSavePwd());
    }

    private static int tick(LoginActivity login) {
        TextView text = (TextView) login.findViewById(R.id.text_save_pwd);
        return shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    // ---- third-party log in ----

    @Test
    public void thirdPartyLogsInTheAccountItWasBoundToByPasswordLogIn() throws Exception {
        String account = newAccount();
        register(account, "pw1234");
        LoginActivity login = openLogin();
        String unbound = "No account is bound to this sign-in: log in with your password first";
        assertEquals(unbound, toast(login, R.id.btn_qq));
        assertEquals(unbound, toast(login, R.id.btn_wechat));
        assertFalse(login.isFinishing());
        // both platforms are authorised now: the password log in sends their open ids with it
        assertEquals(str(R.string.login_success), tryLogIn(login, account, "pw1234"));

        LoginActivity qq = openLogin();
        assertEquals(str(R.string.login_success), toast(qq, R.id.btn_qq));
        loggedIn(qq);
        assertEquals(account, userId());

        signOutPlatforms(); // WeChat authorises again, then logs in
        LoginActivity wechat = openLogin();
        assertEquals(str(R.string.login_success), toast(wechat, R.id.btn_wechat));
        loggedIn(wechat);
        assertEquals(account, userId());
    }

    // ---- register ----

    @Test
    public void registerThenTheNewAccountLogsIn() throws Exception {
        String account = newAccount();
        register(account, "pw1234");
        assertEquals(account, logInAs(account, "pw1234"));
    }

    @Test
    public void registerChecksFieldsAndShowsServerMessage() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.text_register);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                nextStarted(login, RegisterActivity.class)).setup().get();
        type(reg, R.id.edit_name, "1380000000");
        assertEquals(str(R.string.account_check_tip), toast(reg, R.id.text_get_auth_code));
        assertEquals(str(R.string.account_check_tip), toast(reg, R.id.text_register));
        type(reg, R.id.edit_name, newAccount());
        assertEquals(str(R.string.auth_code_empty_tip), toast(reg, R.id.text_register));
        type(reg, R.id.edit_auth_code, "123456");
        assertEquals(str(R.string.password_empty_tip), toast(reg, R.id.text_register));
        type(reg, R.id.edit_pwd, "pw1234");
        assertEquals(str(R.string.password_confirm_empty_tip), toast(reg, R.id.text_register));
        type(reg, R.id.edit_pwd_confirm, "pw1235");
        assertEquals(str(R.string.password_confirm_not_equal_tip), toast(reg, R.id.text_register));

        type(reg, R.id.edit_name, ALICE);
        assertEquals(str(R.string.get_code_success), toast(reg, R.id.text_get_auth_code));
        type(reg, R.id.edit_auth_code, smsCode(ALICE));
        type(reg, R.id.edit_pwd_confirm, "pw1234");
        assertEquals("This account is already registered", toast(reg, R.id.text_register));
        assertFalse(reg.isFinishing());
    }

    // ---- forgotten password ----

    private static ForgetPwdActivity openForget() {
        LoginActivity login = openLogin();
        click(login, R.id.text_forget_pwd);
        return Robolectric.buildActivity(ForgetPwdActivity.class,
                nextStarted(login, ForgetPwdActivity.class)).setup().get();
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        String account = newAccount();
        register(account, "old111");
        ForgetPwdActivity forget = openForget();
        type(forget, R.id.edit_name, account);
        assertEquals(str(R.string.get_code_success), toast(forget, R.id.text_get_auth_code));
        type(forget, R.id.edit_auth_code, smsCode(account));
        type(forget, R.id.edit_new_pwd, "new222");
        type(forget, R.id.edit_pwd_confirm, "new222");
        assertEquals(str(R.string.forget_pwd_success), toast(forget, R.id.text_forget_pwd));
        assertTrue(forget.isFinishing());
        assertEquals(WRONG_LOGIN, tryLogIn(openLogin(), account, "old111"));
        assertEquals(account, logInAs(account, "new222"));
    }

    @Test
    public void forgottenPasswordChecksFieldsAndShowsServerMessage() throws Exception {
        ForgetPwdActivity forget = openForget();
        type(forget, R.id.edit_name, "23800000001");
        assertEquals(str(R.string.account_check_tip), toast(forget, R.id.text_get_auth_code));
        assertEquals(str(R.string.account_check_tip), toast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_name, ALICE);
        assertEquals(str(R.string.auth_code_empty_tip), toast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_auth_code, "000000"); // the stand-in's codes have no leading zero
        assertEquals(str(R.string.new_password_empty_tip), toast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_new_pwd, "new222");
        assertEquals(str(R.string.password_confirm_empty_tip), toast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_pwd_confirm, "new333");
        assertEquals(str(R.string.password_confirm_not_equal_tip), toast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_pwd_confirm, "new222");
        assertEquals("Wrong verification code", toast(forget, R.id.text_forget_pwd));
        assertFalse(forget.isFinishing());
    }
}
