/*
 * Shows the logged-in user's profile and student fields as read-only text and links to the
 * password-change and profile-edit screens. initView copies values from GlobalVar's user detail
 * into the bound TextViews. It runs again from the UserInfoUpdateEvent handler on the main thread,
 * so the display follows each update. EventBus registration lasts from onCreate to onDestroy.
 */
package com.calvirio.educloud.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvirio.base.FastDevFragment;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.StudentInfoModel;
import com.calvirio.educloud.model.UserInfoModel;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.util.AccountUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends FastDevFragment {

    public static UserInfoFragment getInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event){
        // Reuses initView as the refresh path. It only sets texts, so calling it repeatedly just
        // overwrites the fields.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be undone in onDestroy, since EventBus holds registered subscribers and would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void initView() {
        // All four conditions must hold. If either the user info or the student info is missing,
        // every field is blanked, including those the other part could fill.
        if(AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null
                && GlobalVar.getInstance().getUserDetail().getUserinfo() != null
                && GlobalVar.getInstance().getUserDetail().getStudentinfo() != null){
            UserInfoModel info = GlobalVar.getInstance().getUserDetail().getUserinfo();
            StudentInfoModel student = GlobalVar.getInstance().getUserDetail().getStudentinfo();

            textAge.setText(student.getNianling());
            textSex.setText(info.getSEX());
            textArea.setText(student.getXiangxidizhi());
            textPhone.setText(info.getMOBIL_NO());
            textEmail.setText(info.getEMAIL());
            textName.setText(info.getUSER_NAME());
            textId.setText(student.getXuehao());
            textSchool.setText(student.getXuexiao());
            textClass.setText(student.getBanji());
        }else{
            textAge.setText("");
            textSex.setText("");
            textArea.setText("");
            textPhone.setText("");
            textEmail.setText("");
            textName.setText("");
            textId.setText("");
            textSchool.setText("");
            textClass.setText("");
        }
    }

    @Override
    protected void loadData() {

    }

    @BindView(R.id.text_age)
    TextView textAge;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.text_area)
    TextView textArea;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.text_school)
    TextView textSchool;
    @BindView(R.id.text_class)
    TextView textClass;

    /**
     * Both actions need a login; a logged-out user is sent to LoginActivity instead of the
     * requested screen.
     */
    @OnClick({R.id.text_change_password, R.id.text_change_info})
    void onClick(View v){
        switch (v.getId()){
            case R.id.text_change_password:
                if(AccountUtil.isLogined()){
                    startActivity(ChangePwdActivity.newIntent(getActivity()));
                }else{
                    startActivity(LoginActivity.newIntent(getActivity()));
                }

                break;
            case R.id.text_change_info:
                if(AccountUtil.isLogined()){
                    startActivity(UserEditActivity.newIntent(getActivity()));
                }else{
                    startActivity(LoginActivity.newIntent(getActivity()));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_info;
    }
}
