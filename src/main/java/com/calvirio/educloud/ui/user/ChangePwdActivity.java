/*
 * Lets a signed-in user change their password. Three text fields are checked locally first. If
 * they pass, a JSON request with the old, new and confirmed passwords plus the stored token is
 * posted. A lazily built progress dialog is shown while the request runs and is dismissed by
 * whichever callback ends it, and the outcome is reported by toast.
 */
package com.calvirio.educloud.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.ModifyPasswordRequestModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.util.ActionBarUtils;
import com.calvirio.educloud.util.DialogUtils;
import com.calvirio.educloud.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends ECBaseActivity {

    ActionBar mActionBar;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    /**
     * Created on first use by getProgressDialog and reused, so the show and every dismiss refer to
     * one instance.
     */
    private Dialog dialog;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        return intent;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this, mActionBar, ResUtil.getString(R.string.change_password));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Invoked through the generated binding's debouncing listener, so a quick double tap on the
     * submit view calls this once.
     */
    @OnClick({R.id.text_change_pwd})
    void OnClick(View view) {
        switch (view.getId()) {

            case R.id.text_change_pwd:
                changePwd();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, sending nothing: old
     * empty, new empty, confirm empty, then mismatch. For example, old "a", new "b" and confirm
     * "c" pass the three emptiness checks and stop on the mismatch tip.
     */
    void changePwd() {
        String oldPwd = editOldPwd.getEditableText().toString();
        String pwd = editNewPwd.getEditableText().toString();
        String pwdConfirm = editPwdConfirm.getEditableText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showMsg(ChangePwdActivity.this, R.string.old_password_hint);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMsg(ChangePwdActivity.this, R.string.new_password_empty_tip);
            return;
        }
        if (TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.showMsg(ChangePwdActivity.this, R.string.password_confirm_empty_tip);
            return;
        }
        // String.equals compares exactly, so "Abc" and "abc" count as a mismatch.
        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.showMsg(ChangePwdActivity.this, R.string.password_confirm_not_equal_tip);
            return;
        }

        ModifyPasswordRequestModel model = new ModifyPasswordRequestModel();
        model.setPwd(pwd);
        model.setOldpwd(oldPwd);
        // Sent alongside the new password; the two are equal at this point.
        model.setQrpasswd(pwdConfirm);
        // The token is read from SPUtil at submit time.
        model.setToken(SPUtil.getInstance().getToken());
        Map<String, String> params = new HashMap<>();

        RequestHelper.newPostJsonRequest(ECUrl.URL_MODIFY_PASSWORD, TAG, JSONObject.toJSONString(model), ResultModel.class, new IFDResponse<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {
                getProgressDialog().dismiss();
                if (result != null) {
                    // On success the success toast is shown. On a failure code with a non-empty
                    // server message, that message is shown. Both branches return, so the generic
                    // failure toast below runs only for a null result or a failure without a
                    // message.
                    if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        ToastUtils.showMsg(ChangePwdActivity.this, R.string.change_password_success);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showMsg(ChangePwdActivity.this, result.getMsg());
                            return;
                        }
                    }
                }
                ToastUtils.showMsg(ChangePwdActivity.this, R.string.change_password_fail);
            }

            @Override
            public void onNetWorkError() {
                getProgressDialog().dismiss();
                ToastUtils.showMsg(ChangePwdActivity.this, R.string.network_error);
            }

            @Override
            public void onServerError() {
                getProgressDialog().dismiss();
                ToastUtils.showMsg(ChangePwdActivity.this, R.string.server_error);
            }
        }, params);
        // Shown after the request is queued; each callback above dismisses it.
        getProgressDialog().show();
    }

    private Dialog getProgressDialog() {
        if (dialog == null) {
            dialog = DialogUtils.ProgressDialog(this, ResUtil.getString(R.string.waiting));
        }
        return dialog;
    }

}
