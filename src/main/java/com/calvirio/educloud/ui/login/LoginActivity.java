/*
 * Login screen that signs the user in with a typed account and password or with a QQ or WeChat
 * authorization obtained through ShareSDK. initView clears the stored token and restores the
 * account, the password and the save-password checkbox from SPUtil. Clicks are routed to
 * registration, password recovery, the save-password toggle, login() or openShareAuth. The
 * ShareSDK listener relays authorization results through a main-looper Handler to handleMessage,
 * which calls authLogin. login() and authLogin share one lazily built progress dialog; on success
 * they store the token, start the user service, open MainActivity and finish this screen.
 */
package com.calvirio.educloud.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.FastDevActivity;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.AuthRequestModel;
import com.calvirio.educloud.model.LoginRequestModel;
import com.calvirio.educloud.model.LoginResponseModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.util.DialogUtils;
import com.calvirio.educloud.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so that the handler built in initView delivers its messages to
 * handleMessage in this class.
 */
public class LoginActivity extends FastDevActivity implements Handler.Callback {
    /**
     * These codes go into msg.what from the ShareSDK listener and are switched on in
     * handleMessage, which has cases only for error and complete.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * Built on first use by getProgressDialog and then reused, so every request from this screen
     * shows and dismisses the same instance.
     */
    private Dialog dialog;
    @BindView(R.id.text_save_pwd)
    TextView textSavePwd;
    @BindView(R.id.text_register)
    TextView textRegister;
    @BindView(R.id.text_forget_pwd)
    TextView textForgetPwd;
    @BindView(R.id.btn_wechat)
    Button btnWechat;
    @BindView(R.id.btn_qq)
    Button btnQQ;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_pwd)
    EditText editPwd;

    /**
     * Built in initView on the main looper, so handleMessage runs on the UI thread. The auth
     * listener sends to it, so initView must run before any third-party authorization starts.
     */
    private Handler handler;

    /**
     * Carries no extras, which matches handleIntent reading nothing.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        setWindowFullScreen();
        // Entering the login screen drops any saved token. A token exists again only after a
        // successful login or auth response stores one.
        SPUtil.getInstance().setToken("");
        boolean savePwd = SPUtil.getInstance().isSavePwd();
        // Starts with the unchecked icon and swaps in the checked one when saving is on. setBounds
        // is required because setCompoundDrawables draws each drawable within the bounds already
        // set on it, and empty bounds show nothing.
        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_not_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (savePwd) {
            drawable = ResUtil.getDrawable(R.drawable.ic_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textSavePwd.setCompoundDrawables(drawable, null, null, null);
        if(!TextUtils.isEmpty(SPUtil.getInstance().getUserName())){
            editName.setText(SPUtil.getInstance().getUserName());
        }
        // Prefilled only when non-empty. The toggle erases the stored password when saving is
        // switched off.
        if(!TextUtils.isEmpty(SPUtil.getInstance().getPassword()))
            editPwd.setText(SPUtil.getInstance().getPassword());
        // setFlags replaces all of the paint's flags, so anti-aliasing is switched back on right
        // after underlining.
        textRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textRegister.getPaint().setAntiAlias(true);
        textForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textForgetPwd.getPaint().setAntiAlias(true);
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * One Butter Knife binding for six views, dispatched by view id.
     */
    @OnClick({R.id.text_register, R.id.text_forget_pwd, R.id.text_login, R.id.text_save_pwd, R.id.btn_wechat, R.id.btn_qq})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_register:
                startActivity(RegisterActivity.newIntent(this));
                break;
            case R.id.text_forget_pwd:
                startActivity(ForgetPwdActivity.newIntent(this));
                break;
            case R.id.text_save_pwd:
                // Reads the stored flag, flips it, updates the icon and writes the flag back.
                // Switching off also erases the stored password; switching on stores nothing until
                // the next successful login.
                boolean savePwd = SPUtil.getInstance().isSavePwd();
                Drawable drawable = ResUtil.getDrawable(R.drawable.ic_not_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (savePwd) {
                    savePwd = false;
                    SPUtil.getInstance().setPassword("");
                } else {
                    drawable = ResUtil.getDrawable(R.drawable.ic_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    savePwd = true;
                }
                textSavePwd.setCompoundDrawables(drawable, null, null, null);
                SPUtil.getInstance().setSavePwd(savePwd);
                break;
            case R.id.text_login:
                login();
                break;
            case R.id.btn_wechat:
                openShareAuth(Wechat.NAME);
                break;
            case R.id.btn_qq:
                openShareAuth(QQ.NAME);
                break;
            default:
                break;
        }
    }

    void login() {
        String account = editName.getEditableText().toString();
        String pwd = editPwd.getEditableText().toString();
        // Stops at the first empty field, so no request is sent unless both fields have text.
        // Whitespace-only input passes, because TextUtils.isEmpty checks only for null or zero
        // length.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showMsg(this, R.string.account_empty_tip);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMsg(this, R.string.password_empty_tip);
        } else {
            LoginRequestModel model = new LoginRequestModel();
            model.setUserid(account);
            model.setPassword(pwd);
            // For each platform whose authorization is currently valid in ShareSDK's local store,
            // the request also carries that platform's stored user id as its open id. Platforms
            // without a valid authorization leave the field unset.
            Platform platqq = ShareSDK.getPlatform(QQ.NAME);
            Platform platwechat = ShareSDK.getPlatform(Wechat.NAME);
            if (platqq.isAuthValid()) {
                model.setQQOpenId(platqq.getDb().getUserId());
            }

            if (platwechat.isAuthValid()) {
                model.setWechatOpenId(platwechat.getDb().getUserId());
            }
            // Saved before the request is sent, so the account is prefilled on the next visit even
            // if this login fails.
            SPUtil.getInstance().setUserName(account);

            Map<String, String> params = new HashMap<String, String>();
            // Posts the model as a JSON body tagged with TAG and parses the reply as
            // LoginResponseModel. params is passed empty.
            RequestHelper.newPostJsonRequest(ECUrl.URL_LOGIN, TAG, JSONObject.toJSONString(model), LoginResponseModel.class,
                    new IFDResponse<LoginResponseModel>() {

                        @Override
                        public void onSuccess(LoginResponseModel result) {
                            // Dismissed first in every callback, so the dialog closes whatever the
                            // outcome.
                            getProgressDialog().dismiss();
                            if (result != null) {
                                if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                    ToastUtils.showMsg(LoginActivity.this, R.string.login_success);
                                    SPUtil.getInstance().setToken(result.getToken());
                                    startService(ECService.newIntent(LoginActivity.this, ECService.ACTION_TYPE_USER));
                                    // The password comes from the field and is stored only after a
                                    // successful response and only while the toggle is on.
                                    if(SPUtil.getInstance().isSavePwd())
                                        SPUtil.getInstance().setPassword(editPwd.getEditableText().toString());
                                    startActivity(MainActivity.newIntent(LoginActivity.this));
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return here.
                                    finish();
                                    return;
                                } else if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.showMsg(LoginActivity.this, result.getMsg());
                                    return ;
                                }
                            }
                            ToastUtils.showMsg(LoginActivity.this, R.string.login_fail);
                        }

                        @Override
                        public void onNetWorkError() {
                            getProgressDialog().dismiss();
                            ToastUtils.showMsg(LoginActivity.this, R.string.network_error);
                        }

                        @Override
                        public void onServerError() {
                            getProgressDialog().dismiss();
                            ToastUtils.showMsg(LoginActivity.this, R.string.server_error);
                        }
                    }, params);
            // Shown right after the request is queued; each callback above dismisses it.
            getProgressDialog().show();
        }
    }

    /**
     * Handles three cases. If the client is not valid, it shows a toast. If an authorization is
     * already valid, it skips the SDK round trip and calls authLogin with the stored user id.
     * Otherwise it installs a listener and asks for user info, which starts authorization.
     */
    private void openShareAuth(String platName) {
        final Platform plat = ShareSDK.getPlatform(platName);
        if (!plat.isClientValid()) {
            ToastUtils.showMsg( LoginActivity.this, R.string.login_error_noqq );
        } else if (plat.isAuthValid()) {
            authLogin(platName, plat.getDb().getUserId());
        } else {
            plat.SSOSetting(false);
            // only the user-info action (8) triggered by showUser is forwarded to the handler
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform plat, int action, HashMap<String, Object> res){
                    LogUtils.i( "test", "onComplete action:" + action );
                    LogUtils.i( "test", "userid:" + plat.getDb().getUserId() );
                    if (action == Platform.ACTION_USER_INFOR) {
                        // The Platform itself goes in msg.obj so that handleMessage can read its
                        // name and stored user id.
                        Message msg = new Message();
                        msg.what = MSG_AUTH_COMPLETE;
                        msg.arg2 = action;
                        msg.obj = plat;
                        handler.sendMessage(msg);
                    }
                }
                @Override
                public void onError (Platform platform,int action, Throwable throwable){
                    LogUtils.i( "test", "onError action:" + action );
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_AUTH_ERROR;
                        msg.arg2 = action;
                        // For errors, msg.obj carries the Throwable rather than the platform.
                        msg.obj = throwable;
                        handler.sendMessage(msg);
                    }
                    throwable.printStackTrace();
                }
                @Override
                public void onCancel (Platform platform,int action){
                    LogUtils.i( "test", "onCancel action:" + action );
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_AUTH_CANCEL;
                        msg.arg2 = action;
                        msg.obj = platform;
                        handler.sendMessage(msg);
                    }
                }
            });

            // Passing null asks for the authorized account's own info; the result arrives through
            // the listener set above.
            plat.showUser(null);

        }
    }

    /**
     * Sends only the open id, which goes in the QQ field when platName is QQ and in the WeChat
     * field for any other name. The response handling is the same as in login(): dialog, token
     * storage, service start, password saving and navigation.
     */
    private void authLogin(String platName, String openId) {
        AuthRequestModel model = new AuthRequestModel();
        if (platName.equals(QQ.NAME)) {
            model.setQQOpenId(openId);
        } else {
            model.setWebChatOpenId(openId);
        }

        Map<String, String> params = new HashMap<String, String>();
        RequestHelper.newPostJsonRequest(ECUrl.URL_AUTH, TAG, JSONObject.toJSONString(model), LoginResponseModel.class,
                new IFDResponse<LoginResponseModel>() {

                    @Override
                    public void onSuccess(LoginResponseModel result) {
                        getProgressDialog().dismiss();
                        if (result != null) {
                            if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                ToastUtils.showMsg(LoginActivity.this, R.string.login_success);
                                SPUtil.getInstance().setToken(result.getToken());
                                startService(ECService.newIntent(LoginActivity.this, ECService.ACTION_TYPE_USER));
                                if(SPUtil.getInstance().isSavePwd())
                                    SPUtil.getInstance().setPassword(editPwd.getEditableText().toString());
                                startActivity(MainActivity.newIntent(LoginActivity.this));
                                finish();
                                return;
                            } else if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.showMsg(LoginActivity.this, result.getMsg());
                                return ;
                            }
                        }
                        ToastUtils.showMsg(LoginActivity.this, R.string.login_fail);
                    }

                    @Override
                    public void onNetWorkError() {
                        getProgressDialog().dismiss();
                        ToastUtils.showMsg(LoginActivity.this, R.string.network_error);
                    }

                    @Override
                    public void onServerError() {
                        getProgressDialog().dismiss();
                        ToastUtils.showMsg(LoginActivity.this, R.string.server_error);
                    }
                }, params);
        getProgressDialog().show();
    }

    /**
     * On error it shows a fixed toast; on complete it starts authLogin with the platform's stored
     * user id. Other codes, including cancel, do nothing. Returning false also lets the Handler's
     * own handleMessage run, and the plain Handler built in initView leaves that empty.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_ERROR:
                ToastUtils.showMsg(this, "第三方认证授权失败！");
                break;
            case MSG_AUTH_COMPLETE:
                Platform plat = (Platform) msg.obj;
                authLogin(plat.getName(), plat.getDb().getUserId());
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Built once with the waiting text. login() and authLogin both use this instance, so a second
     * request reuses the dialog that is already showing.
     */
    private Dialog getProgressDialog() {
        if (dialog == null) {
            dialog = DialogUtils.ProgressDialog(this, ResUtil.getString(R.string.waiting));
        }
        return dialog;
    }
}
