/*
 * Runs as an IntentService that fetches shared app data from the server and caches it in the
 * GlobalVar singleton. Callers build an Intent with newIntent(context, action) and start the
 * service. onHandleIntent then reads the action extra and dispatches to one or more fetch methods.
 * Each fetch posts a JSON body through RequestHelper, and its callback stores the parsed result in
 * GlobalVar, posts an EventBus event so screens can refresh, or shows a toast on failure. The
 * user-info callback chains into the school classify fetch when the user's department id differs
 * from the cached school id, which keeps the two in step.
 */
package com.calvirio.educloud.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.ClassifyUpdateEvent;
import com.calvirio.educloud.event.TokenInvalidEvent;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.ClassifyResponseModel;
import com.calvirio.educloud.model.HotWordsResponseModel;
import com.calvirio.educloud.model.LogoResponseModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.SchoolClassifyRequestModel;
import com.calvirio.educloud.model.UserDetailModel;
import com.calvirio.educloud.model.UserRequestModel;
import com.calvirio.educloud.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends IntentService, so queued intents are handled one at a time on a single worker thread and
 * the service stops itself once its queue is empty.
 */
public class ECService extends IntentService {

    /**
     * Name given to IntentService for its worker thread, and also the tag passed to every
     * RequestHelper call made here.
     */
    static String TAG = ECService.class.getName();

    /**
     * Key of the string extra that selects which fetch to run; its value should be one of the
     * ACTION_TYPE_* constants below.
     */
    public static final String ACTION_TYPE = "action_type";
    /**
     * Startup action that fetches the general classify list, the hot words and the logo in one
     * pass.
     */
    public static final String ACTION_TYPE_INIT = "action_type_init";
    public static final String ACTION_TYPE_USER = "action_type_user";
    public static final String ACTION_TYPE_CLASSIFY = "action_type_classify";
    /**
     * Fetches the classify list for the cached school id; getUserInfo also calls that fetch
     * directly after it changes the id.
     */
    public static final String ACTION_TYPE_SCHOOL_CLASSIFY = "action_type_school_classify";

    public ECService() {
        super(TAG);

    }

    /**
     * Builds an intent without the action extra; onHandleIntent switches on that extra, so use the
     * two-argument overload when starting the service.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ECService.class);
        return intent;
    }

    /**
     * The usual way to request work: for example, newIntent(ctx, ACTION_TYPE_USER) passed to
     * startService runs getUserInfo on the service's worker thread.
     */
    public static Intent newIntent(Context context, String action_type) {
        Intent intent = newIntent(context);
        intent.putExtra(ACTION_TYPE, action_type);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The extra must be present, because a switch on a null String throws
            // NullPointerException; a value that matches no case is only logged.
            String action = intent.getStringExtra(ACTION_TYPE);
            LogUtils.w("ECService onHandleIntent ----- > "+action);
            switch (action) {
                case ACTION_TYPE_USER:
                    getUserInfo();
                    break;
                case ACTION_TYPE_CLASSIFY:
                    getClassify();
                    break;
                case ACTION_TYPE_SCHOOL_CLASSIFY:
                    getSchoolClassify();
                    break;
                // The three requests are started one after another and none reads another's
                // result, so their relative completion order does not matter to this code.
                case ACTION_TYPE_INIT:
                    getClassify();
                    getHotWords();
                    getLogo();
                    break;
            }
        }
    }

    /**
     * 获取用户信息
     */
    void getUserInfo() {
        // Sends the saved token; on success it replaces the cached user detail and posts
        // UserInfoUpdateEvent. PostData starts this action after cart and QR-binding changes so
        // the cart shown to the user is refreshed.
        UserRequestModel model = new UserRequestModel();
        model.setToken(SPUtil.getInstance().getToken());

        String url = ECUrl.URL_GET_USER_INFO;
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(url, TAG, JSON.toJSONString(model),
                UserDetailModel.class, new IFDResponse<UserDetailModel>() {
                    // Transport errors only toast; the cached user detail stays as it was and no
                    // event is posted.
                    @Override
                    public void onServerError() {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                    }

                    @Override
                    public void onNetWorkError() {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                    }

                    @Override
                    public void onSuccess(UserDetailModel userDetailModel) {
                        LogUtils.d("getUserInfo ---> "+userDetailModel);
                        if (userDetailModel != null) {
                            if (userDetailModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                GlobalVar.getInstance().setUserDetail(userDetailModel);
                                if (userDetailModel != null && userDetailModel.getUserinfo() != null) {
                                    // Only a changed department id triggers a school classify
                                    // refetch: a cached 5 and a returned 7 stores 7 and fetches,
                                    // while 7 and 7 skips the request. The fetch is called
                                    // straight from this callback rather than through a new
                                    // intent.
                                    if (GlobalVar.getInstance().getSchoolId() != userDetailModel.getUserinfo().getDEPT_ID()) {
                                        GlobalVar.getInstance().setSchoolId(userDetailModel.getUserinfo().getDEPT_ID());
                                        getSchoolClassify();
                                    }
                                }
                                // Posted after the school id update, so listeners that read
                                // GlobalVar already see the new id.
                                EventBus.getDefault().post(new UserInfoUpdateEvent());
                                LogUtils.d("get user info success.");
                            } else {

                                // A token-invalid code posts TokenInvalidEvent and then still
                                // falls through to the toast below.
                                if (userDetailModel.getRst() == ResultModel.RETURN_CODE_TOKEN_INVALID) {
                                    // Token失效
                                    EventBus.getDefault().post(new TokenInvalidEvent());
                                }

                                if (!TextUtils.isEmpty(userDetailModel.getMsg())) {
                                    ToastUtils.showMsg(ECApp.getContext(), userDetailModel.getMsg());
                                } else {
                                    ToastUtils.showMsg(ECApp.getContext(), R.string.get_user_info_fail);
                                }
                            }
                        } else {
                            // A null parse result gets the generic failure toast without the
                            // token-invalid check.
                            ToastUtils.showMsg(ECApp.getContext(), R.string.get_user_info_fail);
                        }
                    }
                }, params);

    }

    /**
     * 获取分类列表
     */
    void getClassify() {
        // Posts an empty body, so no token is sent; the result is one global list and does not
        // depend on the user.
        String url = ECUrl.URL_GET_CLASSIFY;
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(url, TAG, "", ClassifyResponseModel.class, new IFDResponse<ClassifyResponseModel>() {
            @Override
            public void onServerError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
            }

            @Override
            public void onSuccess(ClassifyResponseModel responseModel) {
                if (responseModel != null) {
                    if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        GlobalVar.getInstance().setClassifyList(responseModel.getResourceClassList());
                        // The list is stored even when empty, but the event is posted only for a
                        // non-empty list, so an empty reply updates GlobalVar without notifying
                        // listeners.
                        if (!ListUtils.isEmpty(GlobalVar.getInstance().getClassifyList())) {
                            EventBus.getDefault().post(new ClassifyUpdateEvent());
                        }
                    } else {
                        if (!TextUtils.isEmpty(responseModel.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), responseModel.getMsg());
                        } else {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                        }
                    }
                } else {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                }
            }
        }, params);
    }

    /**
     * 学校的分类
     */
    void getSchoolClassify() {

        // With a cached school id of 1, no request is made and the previously cached school
        // classify list is kept unchanged.
        if (GlobalVar.getInstance().getSchoolId() == 1) return;

        SchoolClassifyRequestModel model = new SchoolClassifyRequestModel();
        model.setToken(SPUtil.getInstance().getToken());
        // The id is read after the guard; when called from the getUserInfo callback, it is the
        // value that callback just stored.
        model.setSchoolid(GlobalVar.getInstance().getSchoolId());

        String url = ECUrl.URL_GET_SCHOOL_CLASSIFY;
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(url, TAG, JSON.toJSONString(model), ClassifyResponseModel.class, new IFDResponse<ClassifyResponseModel>() {
            @Override
            public void onServerError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
            }

            @Override
            public void onSuccess(ClassifyResponseModel responseModel) {
                if (responseModel != null) {
                    if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        GlobalVar.getInstance().setSchoolClassifyList(responseModel.getResourceClassList());
                        if (!ListUtils.isEmpty(GlobalVar.getInstance().getSchoolClassifyList())) {
                            // Posts the same ClassifyUpdateEvent as getClassify, so the event
                            // itself carries no sign of which of the two lists changed.
                            EventBus.getDefault().post(new ClassifyUpdateEvent());
                        }
                    } else {
                        if (!TextUtils.isEmpty(responseModel.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), responseModel.getMsg());
                        } else {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                        }
                    }
                } else {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                }
            }
        }, params);
    }

    /**
     * 获取热词
     */
    void getHotWords() {

        // Like getClassify, this sends an empty body, and only the response code decides whether
        // anything is cached.
        String url = ECUrl.URL_GET_HOT_WORDS;
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(url, TAG, "", HotWordsResponseModel.class, new IFDResponse<HotWordsResponseModel>() {
            @Override
            public void onServerError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
            }

            @Override
            public void onSuccess(HotWordsResponseModel responseModel) {
                if (responseModel != null) {
                    if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        // Hot words are cached without any event, so only code that reads
                        // GlobalVar after this reply arrives sees them.
                        GlobalVar.getInstance().setHotWords(responseModel.getHotwordslist());
                    } else {
                        if (!TextUtils.isEmpty(responseModel.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), responseModel.getMsg());
                        } else {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                        }
                    }
                } else {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                }
            }
        }, params);
    }

    /**
     * 获取Logo
     */
    void getLogo() {

        String url = ECUrl.URL_GET_LOGO;
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(url, TAG, "", LogoResponseModel.class, new IFDResponse<LogoResponseModel>() {
            @Override
            public void onServerError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
            }

            @Override
            public void onSuccess(LogoResponseModel logoResponseModel) {
                if (logoResponseModel != null) {
                    if (logoResponseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        // The logo is cached without an event, so readers of GlobalVar pick it up
                        // only on their next read.
                        GlobalVar.getInstance().setVideoLogo(logoResponseModel.getVideoLogo());
                    } else {
                        if (!TextUtils.isEmpty(logoResponseModel.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), logoResponseModel.getMsg());
                        } else {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                        }
                    }
                } else {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                }
            }
        }, params);
    }

}
