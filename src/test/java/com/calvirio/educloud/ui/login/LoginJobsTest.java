/*
 * Robolectric tests that drive the login, register and forgotten-password screens through their
 * views and check the toasts, the stored token, the save-password tick and the activities each
 * screen starts. Every test opens screens through helpers inherited from AppTestSupport, types
 * into fields by id and compares toast texts with string resources or with the server's own
 * messages. The tests that change an account first make one with newAccount and register it on
 * screen, so each works on an account it created itself; the seeded account is used where only a
 * known login is needed. openForget reaches the forgotten-password screen through the link on the
 * login screen, so it gets the intent the app really sends.
 */
package com.calvirio.educloud.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in, third-party log in, register and forgotten password, from the login screen. */
public class LoginJobsTest extends AppTestSupport {
    /**
     * Server message expected in a toast for a rejected account and password pair; the
     * wrong-password test and the reset test both compare against it.
     */
    static final String WRONG_LOGIN = "Wrong account or password";

    // ---- log in ----

    @Test
    public void logInKeepsTokenFetchesUserAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        // A good log in must toast login_success, store a non-empty token, finish the login screen
        // and start MainActivity.
        assertEquals(string(R.string.login_success), tryLogIn(login, ALICE, ALICE_PWD));
        assertFalse(SPUtil.getInstance().getToken().isEmpty());
        assertTrue(login.isFinishing());
        nextStarted(login, MainActivity.class);
        // User details are fetched only after the token is stored, and user() must then report the
        // account that logged in.
        loadUserInfo();
        assertEquals(ALICE, user().getUSER_ID());
    }

    @Test
    public void logInChecksFieldsAndShowsServerMessage() throws Exception {
        LoginActivity login = openLogin();
        // Local checks run before any request: with nothing typed the account tip shows, and with
        // only the account typed the password tip follows.
        assertEquals(string(R.string.account_empty_tip), clickForToast(login, R.id.text_login));
        type(login, R.id.edit_name, ALICE);
        assertEquals(string(R.string.password_empty_tip), clickForToast(login, R.id.text_login));
        // A wrong password reaches the server and shows its message, while the token stays empty,
        // the screen stays open and no activity is started.
        assertEquals(WRONG_LOGIN, tryLogIn(login, ALICE, "654321"));
        assertEquals("", SPUtil.getInstance().getToken());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savePasswordTickFillsPasswordOnNextVisit() throws Exception {
        LoginActivity login = openLogin();
        // tick returns the drawable resource of the save-password label, so ic_not_select means
        // the box starts unticked.
        assertEquals(R.drawable.ic_not_select, tick(login));
        assertEquals(string(R.string.login_success), tryLogIn(login, ALICE, ALICE_PWD));
        login = openLogin(); // tick off: the account is kept, not the password
        assertEquals(ALICE, ((EditText) login.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());

        // Clicking the label toggles the tick, and a log in made while it is ticked stores the
        // password, so the next login screen fills it in.
        click(login, R.id.text_save_pwd);
        assertEquals(R.drawable.ic_select, tick(login));
        assertEquals(string(R.string.login_success), tryLogIn(login, ALICE, ALICE_PWD));
        login = openLogin();
        assertEquals(R.drawable.ic_select, tick(login));
        assertEquals(ALICE_PWD, ((EditText) login.findViewById(R.id.edit_pwd)).getText().toString());
        // Unticking on the reopened screen must clear the stored flag at once, with no further log
        // in.
        click(login, R.id.text_save_pwd);
        assertEquals(R.drawable.ic_not_select, tick(login));
        assertFalse(SPUtil.getInstance().isSavePwd());
        // unticked, the saved password is gone: the next login screen leaves the field empty
        assertEquals("", ((EditText) openLogin().findViewById(R.id.edit_pwd)).getText().toString());
    }

    /**
     * Takes the left compound drawable (index 0 of left, top, right, bottom) of the save-password
     * text and returns, through Robolectric's drawable shadow, the resource id it was created
     * from.
     */
    private static int tick(LoginActivity login) {
        TextView text = (TextView) login.findViewById(R.id.text_save_pwd);
        return shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    // ---- third-party log in ----

    @Test
    public void thirdPartyLogsInTheAccountItWasBoundToByPasswordLogIn() throws Exception {
        String account = newAccount();
        registerOnScreen(account, "pw1234");
        LoginActivity login = openLogin();
        // Before any password log in on this screen, both third-party buttons toast this message
        // and neither finishes the login screen.
        String unbound = "No account is bound to this sign-in: log in with your password first";
        assertEquals(unbound, clickForToast(login, R.id.btn_qq));
        assertEquals(unbound, clickForToast(login, R.id.btn_wechat));
        assertFalse(login.isFinishing());
        // both platforms are authorised now: the password log in sends their open ids with it
        assertEquals(string(R.string.login_success), tryLogIn(login, account, "pw1234"));

        // On a fresh login screen a third-party click alone logs in, and the fetched user id
        // proves it resolved to the bound account.
        LoginActivity qq = openLogin();
        assertEquals(string(R.string.login_success), clickForToast(qq, R.id.btn_qq));
        nextStarted(qq, MainActivity.class);
        loadUserInfo();
        assertEquals(account, user().getUSER_ID());

        signOutPlatforms(); // WeChat authorises again, then logs in
        LoginActivity wechat = openLogin();
        // The second platform, authorised again, also resolves to the same account through the
        // binding the password log in made.
        assertEquals(string(R.string.login_success), clickForToast(wechat, R.id.btn_wechat));
        nextStarted(wechat, MainActivity.class);
        loadUserInfo();
        assertEquals(account, user().getUSER_ID());
    }

    // ---- register ----

    @Test
    public void registerThenTheNewAccountLogsIn() throws Exception {
        String account = newAccount();
        registerOnScreen(account, "pw1234");
        // logInAs must return the id of the user it logged in, so a match proves the new account
        // and password work.
        assertEquals(account, logInAs(account, "pw1234"));
    }

    @Test
    public void registerChecksFieldsAndShowsServerMessage() throws Exception {
        RegisterActivity reg = openRegister();
        // This number fails the account check both when a code is requested and when registering.
        type(reg, R.id.edit_name, "1380000000");
        assertEquals(string(R.string.account_check_tip), clickForToast(reg, R.id.text_get_auth_code));
        assertEquals(string(R.string.account_check_tip), clickForToast(reg, R.id.text_register));
        // With a valid account, each missing field gives its own tip in order: code, password,
        // confirmation, then a mismatch between the two passwords.
        type(reg, R.id.edit_name, newAccount());
        assertEquals(string(R.string.auth_code_empty_tip), clickForToast(reg, R.id.text_register));
        type(reg, R.id.edit_auth_code, "123456");
        assertEquals(string(R.string.password_empty_tip), clickForToast(reg, R.id.text_register));
        type(reg, R.id.edit_pwd, "pw1234");
        assertEquals(string(R.string.password_confirm_empty_tip), clickForToast(reg, R.id.text_register));
        type(reg, R.id.edit_pwd_confirm, "pw1235");
        assertEquals(string(R.string.password_confirm_not_equal_tip), clickForToast(reg, R.id.text_register));

        // An already registered account with a real code from smsCode and matching passwords
        // passes every local check, so the toast is the server's duplicate message and the screen
        // stays open.
        type(reg, R.id.edit_name, ALICE);
        assertEquals(string(R.string.get_code_success), clickForToast(reg, R.id.text_get_auth_code));
        type(reg, R.id.edit_auth_code, smsCode(ALICE));
        type(reg, R.id.edit_pwd_confirm, "pw1234");
        assertEquals("This account is already registered", clickForToast(reg, R.id.text_register));
        assertFalse(reg.isFinishing());
    }

    // ---- forgotten password ----

    private static ForgetPwdActivity openForget() {
        // Clicks the forgotten-password link and builds ForgetPwdActivity from the intent the
        // login screen started, with its extras.
        LoginActivity login = openLogin();
        click(login, R.id.text_forget_pwd);
        return Robolectric.buildActivity(ForgetPwdActivity.class,
                nextStarted(login, ForgetPwdActivity.class)).setup().get();
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        String account = newAccount();
        registerOnScreen(account, "old111");
        ForgetPwdActivity forget = openForget();
        type(forget, R.id.edit_name, account);
        assertEquals(string(R.string.get_code_success), clickForToast(forget, R.id.text_get_auth_code));
        type(forget, R.id.edit_auth_code, smsCode(account));
        type(forget, R.id.edit_new_pwd, "new222");
        type(forget, R.id.edit_pwd_confirm, "new222");
        // After a successful reset the screen finishes; the old password must then be rejected and
        // the new one accepted.
        assertEquals(string(R.string.forget_pwd_success), clickForToast(forget, R.id.text_forget_pwd));
        assertTrue(forget.isFinishing());
        assertEquals(WRONG_LOGIN, tryLogIn(openLogin(), account, "old111"));
        assertEquals(account, logInAs(account, "new222"));
    }

    @Test
    public void forgottenPasswordChecksFieldsAndShowsServerMessage() throws Exception {
        ForgetPwdActivity forget = openForget();
        type(forget, R.id.edit_name, "23800000001");
        // This number fails the account check on both the code button and the reset button.
        assertEquals(string(R.string.account_check_tip), clickForToast(forget, R.id.text_get_auth_code));
        assertEquals(string(R.string.account_check_tip), clickForToast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_name, ALICE);
        assertEquals(string(R.string.auth_code_empty_tip), clickForToast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_auth_code, "000000"); // the stand-in's codes have no leading zero
        assertEquals(string(R.string.new_password_empty_tip), clickForToast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_new_pwd, "new222");
        assertEquals(string(R.string.password_confirm_empty_tip), clickForToast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_pwd_confirm, "new333");
        assertEquals(string(R.string.password_confirm_not_equal_tip), clickForToast(forget, R.id.text_forget_pwd));
        type(forget, R.id.edit_pwd_confirm, "new222");
        // Every local check passes here, so the server rejects the code and the screen stays open.
        assertEquals("Wrong verification code", clickForToast(forget, R.id.text_forget_pwd));
        assertFalse(forget.isFinishing());
    }
}
