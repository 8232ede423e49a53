/*
 * Lets the user edit profile and student fields and submits them to the server as one JSON post.
 * initView pre-fills the EditTexts and the sex choice from GlobalVar's user detail, and the two
 * sex labels work as a radio pair through showSex, which keeps the sex field matched to the
 * highlighted label. Confirm builds a UserInfoEditRequestModel from the current texts, sex and
 * stored token, posts it, and shows a shared progress dialog that each callback dismisses. A
 * successful save starts ECService with the user action type.
 */
package com.calvirio.educloud.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.StudentInfoModel;
import com.calvirio.educloud.model.UserInfoEditRequestModel;
import com.calvirio.educloud.model.UserInfoModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.util.ActionBarUtils;
import com.calvirio.educloud.util.DialogUtils;
import com.calvirio.educloud.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class UserEditActivity extends FastDevActivity{

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, UserEditActivity.class);
        return intent;
    }
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_age)
    EditText editAge;
    @BindView(R.id.text_sex_male)
    TextView textSexMale;

    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.edit_school)
    EditText editSchool;
    @BindView(R.id.edit_class)
    EditText editClass;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.text_sex_female)
    TextView textSexFemale;
    @BindView(R.id.edit_email)
    EditText editEmail;
    ActionBar mActionBar;

    /**
     * Holds the localized male or female string chosen by showSex, or the empty string when the
     * stored sex matched neither. It stays null if there was no user detail at initView, and it is
     * sent as it stands.
     */
    String sex;

    private Dialog dialog;

    @Override
    protected void handleIntent() {

    }

    @Override
    protected void initView() {
        mActionBar = getSupportActionBar();
        ActionBarUtils.makeActionbarBackTitle(this, mActionBar, ResUtil.getString(R.string.user_edit));

        if(GlobalVar.getInstance().getUserDetail() != null){
            UserInfoModel userInfo = GlobalVar.getInstance().getUserDetail().getUserinfo();
            StudentInfoModel studentInfo = GlobalVar.getInstance().getUserDetail().getStudentinfo();
            if(userInfo != null){
                editName.setText(userInfo.getUSER_NAME());
                editPhone.setText(userInfo.getMOBIL_NO());
                editEmail.setText(userInfo.getEMAIL());
            }
            // The stored sex is compared with the same localized strings that showSex writes, so a
            // value saved in any other wording matches neither branch and no label is highlighted.
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getSEX()) &&
                    userInfo.getSEX().equals(ResUtil.getString(R.string.user_sex_male))){
                showSex(true);
            }else if(userInfo != null && !TextUtils.isEmpty(userInfo.getSEX()) &&
                    userInfo.getSEX().equals(ResUtil.getString(R.string.user_sex_female))){
                showSex(false);
            }else{
                sex = "";
            }

            if(studentInfo != null){
                editAge.setText(studentInfo.getNianling());
                editAddress.setText(studentInfo.getXiangxidizhi());
                editId.setText(studentInfo.getXuehao());
                editSchool.setText(studentInfo.getXuexiao());
                editClass.setText(studentInfo.getBanji());
            }
        }


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves three ids. The sex labels only change the local selection; nothing is
     * sent until text_confirm.
     */
    @OnClick({R.id.text_confirm, R.id.text_sex_male, R.id.text_sex_female})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.text_sex_male:
                showSex(true);
                break;
            case R.id.text_sex_female:
                showSex(false);
                break;
            case R.id.text_confirm:
                updateUserInfo();
                break;
            default:
                break;
        }

    }

    void showSex(boolean male){
        Drawable drawableOn = ResUtil.getDrawable(R.drawable.ic_radio_on);
        // setCompoundDrawables draws using the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so without these setBounds calls the radio icons would have
        // zero size and not appear.
        drawableOn.setBounds(0, 0, drawableOn.getMinimumWidth(),
                drawableOn.getMinimumHeight());
        Drawable drawableOff = ResUtil.getDrawable(R.drawable.ic_radio_off);
        drawableOff.setBounds(0, 0, drawableOff.getMinimumWidth(),
                drawableOff.getMinimumHeight());
        // The selected label gets the normal text color and the on icon, and the other gets
        // invalid_color and the off icon. For example, showSex(true) leaves male on and female off
        // and sets sex to the male string.
        if(male){
            textSexMale.setTextColor(ResUtil.getColor(R.color.text_normal_color));
            textSexMale.setCompoundDrawables(drawableOn, null, null, null);
            textSexFemale.setTextColor(ResUtil.getColor(R.color.invalid_color));
            textSexFemale.setCompoundDrawables(drawableOff, null, null, null);
            sex = ResUtil.getString(R.string.user_sex_male);
        }else{
            textSexMale.setTextColor(ResUtil.getColor(R.color.invalid_color));
            textSexMale.setCompoundDrawables(drawableOff, null, null, null);
            textSexFemale.setTextColor(ResUtil.getColor(R.color.text_normal_color));
            textSexFemale.setCompoundDrawables(drawableOn, null, null, null);
            sex = ResUtil.getString(R.string.user_sex_female);
        }
    }

    void updateUserInfo(){
        UserInfoEditRequestModel model = new UserInfoEditRequestModel();
        // Text is taken exactly as typed, with no trimming or checks, so an empty field is sent as
        // an empty string.
        model.setUsername(editName.getEditableText().toString());
        model.setToken(SPUtil.getInstance().getToken());

        model.setXiangxidizhi(editAddress.getEditableText().toString());
        model.setNianling(editAge.getEditableText().toString());
        model.setBanji(editClass.getEditableText().toString());
        model.setEmail(editEmail.getEditableText().toString());
        model.setXuehao(editId.getEditableText().toString());
        model.setMobile(editPhone.getEditableText().toString());
        model.setXuexiao(editSchool.getEditableText().toString());
        model.setSex(sex);

        Map<String, String> params = new HashMap<>();
        // Serializes the whole model with fastjson as the request body, tags the request with TAG,
        // and parses the reply into ResultModel for the callbacks.
        RequestHelper.newPostJsonRequest(ECUrl.URL_USER_EDIT, TAG, JSONObject.toJSONString(model), ResultModel.class, new IFDResponse<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {

                getProgressDialog().dismiss();
                // A success code shows a toast and starts the refresh through ECService. Any other
                // code shows the server's message if it has one, otherwise the generic failure
                // text, and a null result is also treated as a failure.
                if(result != null){
                    if(result.getRst() == ResultModel.RETURN_CODE_SUCCESS){
                        ToastUtils.showMsg(UserEditActivity.this, R.string.edit_user_info_success);
                        // 更新个人信息
                        startService(ECService.newIntent(UserEditActivity.this, ECService.ACTION_TYPE_USER));
                    }else if(!TextUtils.isEmpty(result.getMsg())){
                        ToastUtils.showMsg(UserEditActivity.this, result.getMsg());
                    }else{
                        ToastUtils.showMsg(UserEditActivity.this, R.string.edit_user_info_fail);
                    }
                }else{
                    ToastUtils.showMsg(UserEditActivity.this, R.string.edit_user_info_fail);
                }

            }

            @Override
            public void onNetWorkError() {
                getProgressDialog().dismiss();
                ToastUtils.showMsg(UserEditActivity.this, R.string.network_error);

            }

            @Override
            public void onServerError() {
                getProgressDialog().dismiss();
                ToastUtils.showMsg(UserEditActivity.this, R.string.server_error);
            }
        }, params);
        // Shown after the request is queued. The success, network-error and server-error callbacks
        // all dismiss this same instance.
        getProgressDialog().show();
    }
    /**
     * Created lazily on first use and then reused, so show and dismiss always act on one dialog
     * instance.
     */
    private Dialog getProgressDialog() {
        if(dialog == null)
            dialog = DialogUtils.ProgressDialog(this, ResUtil.getString(R.string.waiting));
        return dialog;
    }
}
