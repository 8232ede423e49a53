/*
 * Registration screen where the user first requests a verification code for an account, then
 * submits the account, the code and the password twice. getAuthCode and register each check their
 * inputs locally, post a JSON model, and report the server's ResultModel through toasts. Both
 * share one lazily built progress dialog. A successful registration finishes this screen, and the
 * go-to-login link opens LoginActivity and finishes this one as well.
 */
package com.calvirio.educloud.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.FastDevActivity;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ComUtil;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.AuthCodeRequestModel;
import com.calvirio.educloud.model.RegisterRequestModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.util.ActionBarUtils;
import com.calvirio.educloud.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends FastDevActivity {
    /**
     * Fetched in initView and passed to ActionBarUtils along with the register title.
     */
    ActionBar mActionBar;
    /**
     * Built on first use by getProgressDialog and reused by both requests.
     */
    private Dialog dialog;

    @BindView(R.id.text_goto_login)
    TextView textGotoLogin;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    @BindView(R.id.edit_name)
    EditText editName;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        // The support action bar may be absent depending on the theme; this code passes it on
        // without a null check.
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this, mActionBar, ResUtil.getString(R.string.register));
        // setFlags replaces all paint flags, so anti-aliasing is switched back on afterwards.
        textGotoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textGotoLogin.getPaint().setAntiAlias(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One Butter Knife binding for three views, dispatched by view id.
     */
    @OnClick({R.id.text_goto_login, R.id.text_register, R.id.text_get_auth_code})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_goto_login:
                // Opens a fresh login screen and finishes this one. LoginActivity's initView then
                // clears the stored token and restores the saved fields.
                startActivity(LoginActivity.newIntent(this));
                finish();
                break;
            case R.id.text_get_auth_code:
                getAuthCode();
                break;
            case R.id.text_register:
                register();
                break;
            default:
                break;
        }
    }

    void getAuthCode(){
        String account = editName.getEditableText().toString();
        // ComUtil.checkAccount decides which account format is accepted. An account that fails it
        // stops here, and no request is sent.
        if(!ComUtil.checkAccount(account)){
            ToastUtils.showMsg(this, R.string.account_check_tip);
        }else{
            AuthCodeRequestModel model = new AuthCodeRequestModel();
            model.setUserid(account);
            // Logs the exact JSON body that is posted next.
            LogUtils.d(JSONObject.toJSONString(model));

            Map<String, String> params = new HashMap<String, String>();
            // Posts the account as JSON to the code endpoint; the reply is parsed as a plain
            // ResultModel, and params is passed empty.
            RequestHelper.newPostJsonRequest(ECUrl.URL_GET_CODE, TAG, JSONObject.toJSONString(model), ResultModel.class,
                    new IFDResponse<ResultModel>() {

                        @Override
                        public void onSuccess(ResultModel result) {
                            getProgressDialog().dismiss();
                            if (result != null) {
                                // Success only confirms the request with a toast; nothing is
                                // written into the code field, which the user fills in.
                                if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                    ToastUtils.showMsg(RegisterActivity.this, R.string.get_code_success);
                                    return;
                                } else if (!TextUtils.isEmpty(result.getMsg())) {
                                    ToastUtils.showMsg(RegisterActivity.this, result.getMsg());
                                    return ;
                                }
                            }
                            // Reached for a null result, or for a failed result that has no
                            // message.
                            ToastUtils.showMsg(RegisterActivity.this, R.string.get_code_fail);
                        }

                        @Override
                        public void onNetWorkError() {
                            getProgressDialog().dismiss();
                            ToastUtils.showMsg(RegisterActivity.this, R.string.network_error);
                        }

                        @Override
                        public void onServerError() {
                            getProgressDialog().dismiss();
                            ToastUtils.showMsg(RegisterActivity.this, R.string.server_error);
                        }
                    }, params);
            // Shown right after the request is queued; each callback above dismisses it.
            getProgressDialog().show();
        }
    }

    void register(){
        String account = editName.getEditableText().toString();
        String code = editAuthCode.getEditableText().toString();
        String pwd = editPwd.getEditableText().toString();
        String pwdConfirm = editPwdConfirm.getEditableText().toString();
        // Checks run in order and stop at the first failure: account format, empty code, empty
        // password, empty confirmation, then equality. For example, "abc1" and "abc2" pass every
        // check but the last, which shows the not-equal tip.
        if(!ComUtil.checkAccount(account)){
            ToastUtils.showMsg(this, R.string.account_check_tip);
        }else if(TextUtils.isEmpty(code)){
            ToastUtils.showMsg(this, R.string.auth_code_empty_tip);
        }else if(TextUtils.isEmpty(pwd)){
            ToastUtils.showMsg(this, R.string.password_empty_tip);
        }else if(TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.showMsg(this, R.string.password_confirm_empty_tip);
        }else if(!pwd.equals(pwdConfirm)){
            ToastUtils.showMsg(this, R.string.password_confirm_not_equal_tip);
        }else{
            RegisterRequestModel model = new RegisterRequestModel();
            model.setUserid(account);
            model.setCode(code);
            model.setPassword(pwd);
            // Both passwords are sent, even though they have just been checked to be equal.
            model.setConfirmpassword(pwdConfirm);

            Map<String, String> params = new HashMap<String, String>();
            // Same request shape as getAuthCode, but sent to the register endpoint with the full
            // model.
            RequestHelper.newPostJsonRequest(ECUrl.URL_REGISTER, TAG, JSONObject.toJSONString(model), ResultModel.class,
                    new IFDResponse<ResultModel>() {

                        @Override
                        public void onSuccess(ResultModel result) {
                            getProgressDialog().dismiss();
                            if (result != null) {
                                if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                    ToastUtils.showMsg(RegisterActivity.this, R.string.register_success);
                                    // Finishing returns to the screen that started this one, for
                                    // example LoginActivity when it was opened from the register
                                    // link.
                                    finish();
                                    return;
                                }else if(!TextUtils.isEmpty(result.getMsg())){
                                    ToastUtils.showMsg(RegisterActivity.this, result.getMsg());
                                    return ;
                                }
                            }
                            // Reached for a null result, or for a failed result that has no
                            // message.
                            ToastUtils.showMsg(RegisterActivity.this, R.string.register_fail);
                        }

                        @Override
                        public void onNetWorkError() {
                            getProgressDialog().dismiss();
                            ToastUtils.showMsg(RegisterActivity.this, R.string.network_error);
                        }

                        @Override
                        public void onServerError() {
                            getProgressDialog().dismiss();
                            ToastUtils.showMsg(RegisterActivity.this, R.string.server_error);
                        }
                    }, params);
            // Shown after the request is queued; the callbacks above dismiss it.
            getProgressDialog().show();
        }
    }

    /**
     * Built once with the waiting text and shared by getAuthCode and register, so both show and
     * dismiss the same dialog.
     */
    private Dialog getProgressDialog() {
        if (dialog == null) {
            dialog = DialogUtils.ProgressDialog(this, ResUtil.getString(R.string.waiting));
        }
        return dialog;
    }
}
