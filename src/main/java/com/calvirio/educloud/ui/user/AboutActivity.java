/*
 * Shows an about screen with the app's version name and lets the user ask the server whether a
 * newer build exists. A tap on the check-update row posts the current version code as JSON and
 * shows a shared progress dialog. Every response callback dismisses that dialog before reacting
 * with a toast or a download prompt. Confirming the prompt opens the returned address in an
 * external browser.
 */
package com.calvirio.educloud.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.calvirio.educloud.model.CheckUpdateRequestModel;
import com.calvirio.educloud.model.CheckUpdateResponseModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.util.ActionBarUtils;
import com.calvirio.educloud.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends FastDevActivity {

    ActionBar mActionBar;
    @BindView(R.id.text_version)
    TextView textVersion;
    /**
     * Built on first use by getProgressDialog and then reused, so the show after posting and the
     * dismiss in each callback act on the same instance.
     */
    private Dialog dialog;

    /**
     * Builds the explicit intent callers use to start this screen; it carries no extras, and
     * handleIntent reads none.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        return intent;
    }

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this, mActionBar, ResUtil.getString(R.string.about_us));
        // Sets the version label once, at view setup; checkUpdate separately reads the numeric
        // version code.
        textVersion.setText(ComUtil.getSelfVersionName());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife routes taps on the three listed rows here; only the check-update row starts a
     * network call.
     */
    @OnClick({R.id.layout_check_update, R.id.layout_user_agreement, R.id.layout_welcome})
    void OnClick(View view) {
        switch (view.getId()) {

            case R.id.layout_check_update:
                checkUpdate();
                break;

            default:
                break;
        }
    }

    private Dialog getProgressDialog() {
        if (dialog == null) {
            dialog = DialogUtils.ProgressDialog(this, ResUtil.getString(R.string.waiting));
        }
        return dialog;
    }


    /**
     * The version code is sent as a string, so for example code 12 is set as "12" before the model
     * is serialized.
     */
    void checkUpdate() {
        CheckUpdateRequestModel model = new CheckUpdateRequestModel();
        model.setVersioncode(String.valueOf(ComUtil.getSelfVersionCode()));
        LogUtils.d(JSONObject.toJSONString(model));
        Map<String, String> params = new HashMap<>();

        // Outcomes: a null result gives the data-exception toast. A success code with a non-empty
        // url opens the update prompt. A success code with an empty url, or any other code, gives
        // the not-needed toast.
        RequestHelper.newPostJsonRequest(ECUrl.URL_CHECK_UPDATE, TAG, JSONObject.toJSONString(model), CheckUpdateResponseModel.class, new IFDResponse<CheckUpdateResponseModel>() {
            @Override
            public void onSuccess(CheckUpdateResponseModel result) {
                // Each callback dismisses first, so the spinner is closed however the request
                // ends.
                getProgressDialog().dismiss();
                if (result != null) {
                    if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        if (!TextUtils.isEmpty(result.getUrl())) {
                            showUpdateDialog(result.getUrl());
                        } else {
                            ToastUtils.showMsg(AboutActivity.this, R.string.not_need_update);
                        }
                    } else {
                        ToastUtils.showMsg(AboutActivity.this, R.string.not_need_update);
                    }
                } else {
                    ToastUtils.showMsg(AboutActivity.this, R.string.data_exception);
                }
            }

            @Override
            public void onNetWorkError() {
                getProgressDialog().dismiss();
                ToastUtils.showMsg(AboutActivity.this, R.string.network_error);
            }

            @Override
            public void onServerError() {
                getProgressDialog().dismiss();
                ToastUtils.showMsg(AboutActivity.this, R.string.server_error);
            }
        }, params);
        // Shown after the request is queued; the callbacks above dismiss it.
        getProgressDialog().show();
    }

    void showUpdateDialog(String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_check_update, null);
        // This local dialog shadows the progress-dialog field, so dismissing it here leaves the
        // progress dialog untouched.
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(view);
        ButterKnife.findById(view, R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server value goes through ECUrl.getImageUrl before it is opened, and then
                // the prompt is closed.
                ComUtil.openExternalBrowser(AboutActivity.this, ECUrl.getImageUrl(url));
                dialog.dismiss();
            }
        });
        ButterKnife.findById(view, R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
