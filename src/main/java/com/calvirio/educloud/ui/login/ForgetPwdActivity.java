/*
 * Lets a user reset a forgotten password in two steps: request a verification code for an account,
 * then submit the code with a new password typed twice. Both steps validate the form locally, post
 * a fastjson-serialized model as the JSON body, and use one shared progress dialog that every
 * callback dismisses. Replies are read the same way: the success code shows a success toast, a
 * failure code with a message shows that message, and anything else shows a fixed failure toast. A
 * successful reset closes the screen.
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
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ComUtil;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.AuthCodeRequestModel;
import com.calvirio.educloud.model.ForgetPasswordRequestModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.util.ActionBarUtils;
import com.calvirio.educloud.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends ECBaseActivity {

    /**
     * Created lazily by getProgressDialog and reused by both requests; it is assigned only there,
     * so at most one instance exists per activity.
     */
    private Dialog dialog;
    ActionBar mActionBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    @BindView(R.id.text_goto_login)
    TextView textGotoLogin;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        return intent;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this, mActionBar, ResUtil.getString(R.string.login_forget_pwd));

        //设置下划线
        textGotoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags above replaces every paint flag with the underline flag, which clears
        // anti-aliasing, so anti-aliasing is switched back on here.
        textGotoLogin.getPaint().setAntiAlias(true);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * A single handler for the three clickable texts; each id is routed through the switch.
     */
    @OnClick({R.id.text_forget_pwd, R.id.text_get_auth_code, R.id.text_goto_login})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_get_auth_code:
                getAuthCode();
                break;
            case R.id.text_goto_login:
                // Login is opened and this screen finished, so Back from login does not return to
                // the reset form.
                startActivity(LoginActivity.newIntent(ForgetPwdActivity.this));
                finish();
                break;
            case R.id.text_forget_pwd:
                forgetPwd();
                break;
            default:
                break;
        }
    }

    /**
     * Only the account field is checked before the code request. If ComUtil.checkAccount rejects
     * it, a tip is shown and no request is sent.
     */
    void getAuthCode(){
        String userid = editName.getEditableText().toString();
        if (!ComUtil.checkAccount(userid)){
            ToastUtils.showMsg(this, R.string.account_check_tip);
        } else {
            AuthCodeRequestModel authCodeRequestModel = new AuthCodeRequestModel();
            authCodeRequestModel.setUserid(userid);
            LogUtils.d(JSONObject.toJSONString(authCodeRequestModel));

            Map<String, String> params = new HashMap<>();
            //参数使用json格式通过body传递
            RequestHelper.newPostJsonRequest(ECUrl.URL_GET_CODE, TAG, JSONObject.toJSONString(authCodeRequestModel), ResultModel.class, new IFDResponse<ResultModel>() {
                @Override
                public void onSuccess(ResultModel result) {
                    getProgressDialog().dismiss();
                    // The success code only confirms that the code was requested; the user still
                    // has to enter it and submit. A null result, or a failure code with an empty
                    // message, falls through to the generic get-code failure toast.
                    if (result != null) {
                        if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            ToastUtils.showMsg(ForgetPwdActivity.this, R.string.get_code_success);
                            return;
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.showMsg(ForgetPwdActivity.this, result.getMsg());
                                return;
                            }
                        }
                    }
                    ToastUtils.showMsg(ForgetPwdActivity.this, R.string.get_code_fail);
                }

                @Override
                public void onNetWorkError() {
                    getProgressDialog().dismiss();
                    ToastUtils.showMsg(ForgetPwdActivity.this, R.string.network_error);
                }

                @Override
                public void onServerError() {
                    getProgressDialog().dismiss();
                    ToastUtils.showMsg(ForgetPwdActivity.this, R.string.server_error);
                }
            }, params);

            // The dialog is shown after the request is queued and dismissed in whichever callback
            // runs.
            getProgressDialog().show();
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure: account, code, new password,
     * confirmation, then equality. For example, a valid account with code 1234, password abc and
     * confirmation abd passes every emptiness check and stops at the mismatch tip.
     */
    void forgetPwd(){
        String userid = editName.getEditableText().toString();
        String code = editAuthCode.getEditableText().toString();
        String pwd = editNewPwd.getEditableText().toString();
        String qrpasswd = editPwdConfirm.getEditableText().toString();
        if (!ComUtil.checkAccount(userid)){
            ToastUtils.showMsg(this, R.string.account_check_tip);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showMsg(this, R.string.auth_code_empty_tip);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMsg(this, R.string.new_password_empty_tip);
        } else if (TextUtils.isEmpty(qrpasswd)) {
            ToastUtils.showMsg(this, R.string.password_confirm_empty_tip);
        } else if (!pwd.equals(qrpasswd)) {
            ToastUtils.showMsg(this, R.string.password_confirm_not_equal_tip);
        } else {
            // Both password fields are sent, even though they have just been checked to be equal.
            ForgetPasswordRequestModel forgetPasswordRequestModel = new ForgetPasswordRequestModel();
            forgetPasswordRequestModel.setUserid(userid);
            forgetPasswordRequestModel.setCode(code);
            forgetPasswordRequestModel.setPwd(pwd);
            forgetPasswordRequestModel.setQrpasswd(qrpasswd);

            Map<String, String> params = new HashMap<>();
            //参数使用json格式通过body传递
            RequestHelper.newPostJsonRequest(ECUrl.URL_FORGET_PWD, TAG, JSONObject.toJSONString(forgetPasswordRequestModel), ResultModel.class, new IFDResponse<ResultModel>() {
                @Override
                public void onSuccess(ResultModel result) {
                    getProgressDialog().dismiss();
                    if (result != null) {
                        if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            ToastUtils.showMsg(ForgetPwdActivity.this, R.string.forget_pwd_success);
                            // Only a successful reset closes the screen; failures leave the form
                            // filled so the user can correct it and resubmit.
                            finish();
                            return;
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.showMsg(ForgetPwdActivity.this, result.getMsg());
                                return;
                            }
                        }
                    }
                    ToastUtils.showMsg(ForgetPwdActivity.this, R.string.forget_pwd_fail);
                }

                @Override
                public void onNetWorkError() {
                    getProgressDialog().dismiss();
                    ToastUtils.showMsg(ForgetPwdActivity.this, R.string.network_error);
                }

                @Override
                public void onServerError() {
                    getProgressDialog().dismiss();
                    ToastUtils.showMsg(ForgetPwdActivity.this, R.string.server_error);
                }
            }, params);

            getProgressDialog().show();
        }
    }

    /**
     * Builds the waiting dialog on first use and returns the same instance after that.
     */
    private Dialog getProgressDialog(){
        if(dialog == null){
            dialog = DialogUtils.ProgressDialog(this, ResUtil.getString(R.string.waiting));
        }
        return dialog;
    }
}
