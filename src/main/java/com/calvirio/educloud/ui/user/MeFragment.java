/*
 * Shows the signed-in user's profile header and a tabbed pager, or a sign-in prompt when nobody is
 * logged in, and lets the user replace their avatar. Tapping the avatar opens SelectImageDialog.
 * The camera or gallery result comes back through onActivityResult, which stores the file path in
 * imagePath and starts UploadAsyncTask. A successful upload hands the returned URL to savePhoto,
 * which posts it with the saved token. The shared progress dialog is shown when the upload starts
 * and dismissed on every end path of the upload or the save. EventBus events redraw the header and
 * switch tabs.
 */
package com.calvirio.educloud.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.calvirio.base.FastDevFragment;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ComUtil;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.JumpMeUserCourseEvent;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.SavePhotoRequestModel;
import com.calvirio.educloud.model.StudentInfoModel;
import com.calvirio.educloud.model.UploadPhotoModel;
import com.calvirio.educloud.model.UserInfoModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.ui.login.RegisterActivity;
import com.calvirio.educloud.ui.user.adapter.UserPagerAdapter;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.DialogUtils;
import com.calvirio.educloud.util.FileUtil;
import com.calvirio.educloud.util.SPUtil;
import com.calvirio.educloud.util.UploadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends FastDevFragment {
    /**
     * Tab titles read from the user_tab string array when the fragment is constructed; they are
     * passed to UserPagerAdapter and shown by the tab layout bound to the same pager.
     */
    private final String[] mTitles = ResUtil.getStringArray(R.array.user_tab);

    @BindView(R.id.image_user_avatar)
    SimpleImageView imageAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.text_school)
    TextView textSchool;
    @BindView(R.id.text_class)
    TextView textClass;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    UserPagerAdapter adapter;

    /**
     * Created lazily on the first menu tap and reused afterwards; only its width, logout row and
     * anchor are set again on each use.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.image_more)
    ImageView imageMore;
    @BindView(R.id.image_more_about)
    ImageView imageMoreAbout;


    @BindView(R.id.text_no_account)
    TextView textNoAccount;
    @BindView(R.id.layout_logined)
    RelativeLayout layoutLogined;
    @BindView(R.id.layout_not_login)
    RelativeLayout layoutNotLogin;

    private Dialog dialog;
    /**
     * Path of the picked or captured image. It is set in onActivityResult and read by
     * UploadAsyncTask on its background thread, so it must be set before uploadImage runs.
     */
    private String imagePath;
    /**
     * File handed to the camera app as its output target; kept in a field because the camera
     * result is matched back to this file in onActivityResult, not read from the returned intent.
     */
    private File mFileTemp;
    /**
     * Request codes given to startActivityForResult; onActivityResult uses them to tell gallery
     * results (10) from camera results (11).
     */
    public final static int FILE_CHOOSER_RESULT_CODE = 10;
    public final static int TAKE_PICTURE_RESULT_CODE = 11;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        textNoAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textNoAccount.getPaint().setAntiAlias(true);
        initViewPager();
        initHead();
    }

    @Override
    protected void handleIntent() {

    }

    /**
     * Switches between the logged-in and not-logged-in headers and fills the profile texts from
     * the user detail cached in GlobalVar. When logged out it returns right after the visibility
     * switch, leaving the hidden texts as they were. With no cached detail all texts are cleared
     * and school and class are hidden, but the avatar is left untouched.
     */
    void initHead() {
        if (AccountUtil.isLogined()) {
            layoutNotLogin.setVisibility(View.GONE);
            layoutLogined.setVisibility(View.VISIBLE);
        } else {
            layoutNotLogin.setVisibility(View.VISIBLE);
            layoutLogined.setVisibility(View.GONE);
            return;
        }
        if (GlobalVar.getInstance().getUserDetail() != null) {
            StudentInfoModel studentInfoModel = GlobalVar.getInstance().getUserDetail().getStudentinfo();
            UserInfoModel userInfoModel = GlobalVar.getInstance().getUserDetail().getUserinfo();

            if (userInfoModel != null) {
                textName.setText(userInfoModel.getUSER_NAME());
                imageAvatar.setImageUrl(ECUrl.getImageUrl(userInfoModel.getPHOTO()));
            } else {
                textName.setText("");
                imageAvatar.setImageUrl("");
            }

            // Without student info the id is cleared, school and class are hidden, and the avatar
            // URL is reset to empty as well, replacing any photo set from the user info just
            // above.
            if (studentInfoModel != null) {
                textId.setText(studentInfoModel.getXuehao());
                textSchool.setText(studentInfoModel.getXuexiao());
                textSchool.setVisibility(View.VISIBLE);
                textClass.setText(studentInfoModel.getBanji());
                textClass.setVisibility(View.VISIBLE);
            } else {
                textId.setText("");
                textSchool.setText("");
                textSchool.setVisibility(View.GONE);
                textClass.setText("");
                textClass.setVisibility(View.GONE);
                imageAvatar.setImageUrl("");
            }
        } else {
            textName.setText("");
            textId.setText("");
            textSchool.setText("");
            textSchool.setVisibility(View.GONE);
            textClass.setText("");
            textClass.setVisibility(View.GONE);
        }
    }

    /**
     * Builds UserPagerAdapter with the child fragment manager, because the pages live inside this
     * fragment, then attaches the sliding tab layout so the tabs follow the pager.
     */
    void initViewPager() {
        adapter = new UserPagerAdapter(getActivity(), getChildFragmentManager(), mTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.text_login, R.id.layout_not_login, R.id.image_more, R.id.text_no_account, R.id.image_user_avatar, R.id.image_more_about})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_login:
            case R.id.layout_not_login:
                startActivity(LoginActivity.newIntent(getActivity()));
                break;
            case R.id.text_no_account:
                startActivity(RegisterActivity.newIntent(getActivity()));
                break;
            case R.id.image_more:
                showPopupWindow(true);
                break;
            case R.id.image_more_about:
                showPopupWindow(false);
                break;
            case R.id.image_user_avatar:
                showImageSelectDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = null;
                    Uri uri = (data == null) ? null : data.getData();
                    if (uri != null) {
                        filePath = FileUtil.getPath(getActivity(), uri);
                    }
                    LogUtils.i("path --->" + filePath);
                    imagePath = filePath;
                    uploadImage();
                }
                break;

            case TAKE_PICTURE_RESULT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String filePath = null;
                    if (mFileTemp != null) {
                        filePath = mFileTemp.getPath();
                    }
                    LogUtils.i("path --->" + filePath);
                    imagePath = filePath;
                    uploadImage();
                }
                break;
        }
    }


    void showImageSelectDialog() {
        new SelectImageDialog(getActivity(), new SelectImageDialog.ISelectImage() {
            @Override
            public void onSelectFormCamera() {
                Uri takePictureUri;
                try {
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        File tempDir = new File(FileUtil.SD_IMAGE_PATH);

                        if (!tempDir.exists()) {
                            if (!tempDir.mkdirs()) {
                                ToastUtils.showMsg(getActivity(), "create dir failed");
                                return;
                            }
                        }

                        mFileTemp = new File(tempDir, System.currentTimeMillis() + ".png");
                        takePictureUri = Uri.fromFile(mFileTemp);
                    } else {
                        mFileTemp = new File(getActivity().getFilesDir(), System.currentTimeMillis() + ".png");
                        takePictureUri = Uri.fromFile(mFileTemp);
                    }


                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, TAKE_PICTURE_RESULT_CODE);
                } catch (ActivityNotFoundException e) {
                    LogUtils.d("cannot take picture" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onSelectFormPicture() {
                try {
                    Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    fileIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(fileIntent, null), FILE_CHOOSER_RESULT_CODE);
                } catch (Exception ex) {
                }
            }
        }).show();
    }

    /**
     * The login flag decides both whether the logout row is shown and which icon anchors the
     * popup. The width is set from resources on each call. The horizontal offset equals the screen
     * width, pushing the popup toward the right edge, and the vertical offset is the
     * popup_window_margin_top dimension.
     */
    void showPopupWindow(boolean login) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getActivity());
        }

        popupWindow.setWidth(ResUtil.getResources().getDimensionPixelSize(R.dimen.popup_window_width));
        popupWindow.enableLogout(login);
        popupWindow.showAsDropDown(
                login ? imageMore : imageMoreAbout,
                ComUtil.getScreenWidth(),
                ResUtil.getResources().getDimensionPixelSize(R.dimen.popup_window_margin_top));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        initHead();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpMeEvent(JumpMeUserCourseEvent event) {
        if (tabLayout != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setCurrentTab(0);
                }
            });

        }
    }

    /**
     * The task is started before the dialog is shown. The dialog stays up until onPostExecute
     * reports a failure or, after a successful upload, until a savePhoto callback dismisses it.
     */
    void uploadImage() {
        UploadAsyncTask uploadAsyncTask = new UploadAsyncTask();
        uploadAsyncTask.execute();
        getProgressDialog().show();
    }

    /**
     * 上传图片至服务器
     */
    class UploadAsyncTask extends AsyncTask<String, Integer, Boolean> implements UploadUtil.OnUploadListener {
        /**
         * Last progress value logged; onProgressUpdate logs only when a new value differs, so
         * repeated reports of the same size give one log line.
         */
        int progress = 0;
        /**
         * URL returned by the server, written in doInBackground and read in onPostExecute to pass
         * on to savePhoto.
         */
        String url;

        public UploadAsyncTask() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            if (isCancelled() || TextUtils.isEmpty(imagePath)) {
                return false;
            }

            String resultStr = UploadUtil.uploadFile(new File(imagePath),
                    "image/pjpeg", "", ECUrl.URL_UPLOAD_FILE, this);
            LogUtils.d("UploadAsyncTask result -->" + resultStr);

            if (TextUtils.isEmpty(resultStr)) {
                return false;
            } else {
                UploadPhotoModel res = JSON.parseObject(resultStr, UploadPhotoModel.class);
                if (res != null && res.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                    url = res.getUrl();
                    return true;
                }
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                savePhoto(url);
            } else {
                ToastUtils.showMsg(ECApp.getContext(), R.string.upload_image_fail);
                getProgressDialog().dismiss();
            }
        }

        @Override
        public void onUploadProgress(int uploadSize) {
            publishProgress(uploadSize);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values.length > 0 && !isCancelled() && progress != values[0]) {
                progress = values[0];
                LogUtils.i("upload image progress ----> " + progress);
            }
        }
    }

    /**
     * Posts the uploaded image URL with the stored token as a JSON body to URL_USER_SAVE_PHOTO,
     * tagged with TAG. Each callback first dismisses the progress dialog. On the success code a
     * toast confirms the change and ECService is started with ACTION_TYPE_USER. Otherwise the
     * server's message is shown when there is one, else a generic failure text.
     */
    void savePhoto(String url) {
        SavePhotoRequestModel requestModel = new SavePhotoRequestModel();
        requestModel.setUrl(url);
        requestModel.setToken(SPUtil.getInstance().getToken());
        LogUtils.d(JSONObject.toJSONString(requestModel));

        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(
                ECUrl.URL_USER_SAVE_PHOTO,
                TAG,
                JSONObject.toJSONString(requestModel),
                ResultModel.class,
                new IFDResponse<ResultModel>() {
                    @Override
                    public void onSuccess(ResultModel result) {
                        getProgressDialog().dismiss();
                        if (result != null) {
                            if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                ToastUtils.showMsg(ECApp.getContext(), R.string.save_user_avatar_success);
                                ECApp.getContext().startService(
                                        ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));
                                return;
                            } else if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.showMsg(ECApp.getContext(), result.getMsg());
                                return;
                            }
                        }

                        ToastUtils.showMsg(ECApp.getContext(), R.string.save_user_avatar_fail);
                    }

                    @Override
                    public void onNetWorkError() {
                        getProgressDialog().dismiss();
                        ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                    }

                    @Override
                    public void onServerError() {
                        getProgressDialog().dismiss();
                        ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                    }
                },
                params);
    }

    /**
     * Creates the progress dialog on first use with the current activity and reuses it, so the
     * show and dismiss calls from the upload and save steps act on the same instance.
     */
    private Dialog getProgressDialog() {
        if (dialog == null) {
            dialog = DialogUtils.ProgressDialog(getActivity(), ResUtil.getString(R.string.waiting));
        }

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to the matching unregister in onDestroy, so the
        // subscriber methods can receive events for the fragment's whole lifetime, including times
        // when its views are not bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
