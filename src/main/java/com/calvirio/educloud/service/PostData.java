/*
 * Static helpers that send user actions to the server: learning progress, shopping-cart changes,
 * textbook QR binding, QR lookups and update checks. Most public calls first require
 * AccountUtil.isLogined() and do nothing otherwise; they attach the saved token from SPUtil and
 * post a JSON body through RequestHelper. Results come back as toasts and EventBus events. Cart
 * and binding changes start ECService with ACTION_TYPE_USER so the cached user detail refreshes. A
 * scanned QR string enters through getQRClass, which either adds a course to the cart or resolves
 * an attachment through getAttachUrl.
 */
package com.calvirio.educloud.service;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ComUtil;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.AppUpdateEvent;
import com.calvirio.educloud.event.JumpMeUserCourseEvent;
import com.calvirio.educloud.event.JumpShoppingCarEvent;
import com.calvirio.educloud.event.QRPlayEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.AttachUrlRequestModel;
import com.calvirio.educloud.model.AttachUrlResponseModel;
import com.calvirio.educloud.model.BookQRRequestModel;
import com.calvirio.educloud.model.CheckUpdateRequestModel;
import com.calvirio.educloud.model.CheckUpdateResponseModel;
import com.calvirio.educloud.model.LearnProgressRequestModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.ShoppingCarRequestModel;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.AttachUtil;
import com.calvirio.educloud.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PostData {

    /**
     * Tag passed to every RequestHelper call in this class.
     */
    static String TAG = "POST_DATA";

    /**
     * Host part of the API root, computed once when the class loads; isApiHost compares scanned
     * URLs against it.
     */
    private static final String API_HOST = Uri.parse(ECUrl.URL_ROOT).getHost();

    /**
     * Returns true only when url, after trimming, parses to a host equal to API_HOST ignoring
     * case. Null, empty or host-less strings, such as a bare code without a scheme, give false.
     */
    private static boolean isApiHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        return host != null && host.equalsIgnoreCase(API_HOST);
    }

    /*
    * 保存学习进度
    * @courseId 课程ID
    * @sectionId 子课程ID
    * */
    public static void saveLearnProgress(int courseId, int sectionId) {
        // If no user is logged in, no request is made at all; when one is sent, every callback is
        // empty, so the outcome is never reported or retried.
        if (AccountUtil.isLogined()) {
            LearnProgressRequestModel model = new LearnProgressRequestModel();
            model.setLessonid(courseId);
            model.setSectionid(sectionId);
            model.setToken(SPUtil.getInstance().getToken());

            String url = ECUrl.URL_SAVE_LEARN_PROGRESS;
            Map<String, String> params = new HashMap<>();
            RequestHelper.newPostJsonRequest(url, TAG, JSONObject.toJSONString(model), String.class, new IFDResponse<String>() {
                @Override
                public void onServerError() {

                }

                @Override
                public void onNetWorkError() {

                }

                @Override
                public void onSuccess(String respond) {

                }
            }, params);
        }
    }

    /*
    * 添加购物车
    * @lessonid 课程ID
    * */
    public static void addShoppingCar(int lessonid) {
        // The cart refresh is tied to onSuccess, so a server or network error shows nothing and
        // leaves the cached user detail unchanged.
        if (AccountUtil.isLogined()) {
            ShoppingCarRequestModel model = new ShoppingCarRequestModel();
            model.setLessonid(lessonid);
            model.setToken(SPUtil.getInstance().getToken());

            String url = ECUrl.URL_ADD_SHOPPING_CAR;
            Map<String, String> params = new HashMap<>();
            RequestHelper.newPostJsonRequest(url, TAG, JSONObject.toJSONString(model), ResultModel.class, new IFDResponse<ResultModel>() {
                @Override
                public void onServerError() {

                }

                @Override
                public void onNetWorkError() {

                }

                @Override
                public void onSuccess(ResultModel responseModel) {
                    // The success toast needs RETURN_CODE_SUCCESS, but the ECService refresh after
                    // it runs for any reply, including a null or failed one, so the cart resyncs
                    // with the server either way.
                    if (responseModel != null) {
                        if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.add_shopping_car_success);
                        }
                    }
                    // 更新用户信息，更新购物车
                    ECApp.getContext().startService(ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));
                }
            }, params);
        }
    }

    /**
     * 移除购物车
     * @param lessonid 课程ID
     */
    public static void removeShoppingCar(int lessonid) {
        if (AccountUtil.isLogined()) {
            ShoppingCarRequestModel model = new ShoppingCarRequestModel();
            model.setLessonid(lessonid);
            model.setToken(SPUtil.getInstance().getToken());

            String url = ECUrl.URL_REMOVE_SHOPPING_CAR;
            Map<String, String> params = new HashMap<>();
            RequestHelper.newPostJsonRequest(url, TAG, JSONObject.toJSONString(model), ResultModel.class, new IFDResponse<ResultModel>() {
                @Override
                public void onServerError() {

                }

                @Override
                public void onNetWorkError() {

                }

                @Override
                public void onSuccess(ResultModel responseModel) {
                    // Same pattern as addShoppingCar: a toast only on success, and a user-info
                    // refresh on every reply that reaches onSuccess.
                    if (responseModel != null) {
                        if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.remove_shopping_car_success);
                        }
                    }
                    // 更新用户信息，更新购物车
                    ECApp.getContext().startService(ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));
                }
            }, params);
        }
    }

    /**
     * 绑定教材
     */
    public static void bindQR(String qrcode) {
        if (AccountUtil.isLogined()) {
            BookQRRequestModel model = new BookQRRequestModel();
            // The scanned string is sent unchanged as the book guid.
            model.setBookGuid(qrcode);
            model.setToken(SPUtil.getInstance().getToken());

            String url = ECUrl.URL_BIND_QRCODE;
            Map<String, String> params = new HashMap<>();
            RequestHelper.newPostJsonRequest(url, TAG, JSONObject.toJSONString(model), ResultModel.class, new IFDResponse<ResultModel>() {
                @Override
                public void onServerError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                }

                @Override
                public void onNetWorkError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                }

                @Override
                public void onSuccess(ResultModel responseModel) {
                    if (responseModel != null) {
                        // On success, the user detail is refreshed and JumpMeUserCourseEvent is
                        // posted; on a failed code, the server's msg is shown.
                        if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            ToastUtils.showMsg(ECApp.getContext(), R.string.bind_qr_course_success);
                            ECApp.getContext().startService(ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));
                            EventBus.getDefault().post(new JumpMeUserCourseEvent());
                        } else {
                            ToastUtils.showMsg(ECApp.getContext(), responseModel.getMsg());
                        }
                    } else {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                    }
                }
            }, params);
        }
    }

    /**
     * 获取二维码对应的课程
     */
    public static void getQRClass(final String qrcode) {
        if (AccountUtil.isLogined()) {
            // The token is appended only when the QR URL points at the API host, so other hosts
            // never receive it. For example, a URL ending "?x=1" gets "&token=" plus the token,
            // one without "?" gets "?token=", and a bare code or a URL on another host is
            // requested as is.
            String url = isApiHost(qrcode) ? qrcode + (qrcode.contains("?") ? "&" : "?") + "token=" + SPUtil.getInstance().getToken() : qrcode;
            RequestHelper.newGetRequest(url, TAG, String.class, new IFDResponse<String>() {
                @Override
                public void onServerError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                }

                @Override
                public void onNetWorkError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                }

                @Override
                public void onSuccess(String s) {
                    LogUtils.d("getQRClass !!! -->"+s);
                    // An empty body means no course id came back, so the scan is resolved as an
                    // attachment.
                    if (TextUtils.isEmpty(s)) {
                        getAttachUrl(qrcode);
                    } else {
                        // 返回课程ID时加入购物车，否则按附件处理
                        try {
                            // A positive integer such as "42" adds course 42 to the cart and posts
                            // JumpShoppingCarEvent, and zero or a negative number does nothing.
                            // Text that is not an integer, including digits with spaces, throws
                            // and is resolved as an attachment. Any other exception raised inside
                            // this try also lands in that fallback.
                            LogUtils.d("getQRClass !!!"+ Integer.valueOf(s));
                            if (Integer.valueOf(s) > 0) {
                                // addShoppingCar repeats the login check, and its reply triggers
                                // the user-info refresh.
                                addShoppingCar(Integer.valueOf(s));
                                EventBus.getDefault().post(new JumpShoppingCarEvent());
                            }
                        }catch (Exception e) {
                            getAttachUrl(qrcode);
                        }
                    }
                }
            }, false);
        }
    }

    /**
     * 获取附件Url
     */
    static void getAttachUrl(String qr) {
        // This method has no login check of its own; within this class, only getQRClass calls it,
        // after that method's login check.
        LogUtils.d("getAttachUrl  qrcode --->"+qr);
        LogUtils.d("getAttachUrl  id --->"+AttachUtil.getIdFromUrl(qr));
        AttachUrlRequestModel model = new AttachUrlRequestModel();
        // The request id is derived from the scanned string by AttachUtil and is sent together
        // with the saved token.
        model.setId(AttachUtil.getIdFromUrl(qr));
        model.setToken(SPUtil.getInstance().getToken());

        String url = ECUrl.URL_GET_ATTACH;
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(url, TAG, JSONObject.toJSONString(model), AttachUrlResponseModel.class,
                new IFDResponse<AttachUrlResponseModel>() {
                    @Override
                    public void onServerError() {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                    }

                    @Override
                    public void onNetWorkError() {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                    }

                    @Override
                    public void onSuccess(AttachUrlResponseModel responseModel) {
                        if (responseModel != null) {
                            if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                // The resolved attachment URL is handed to QRPlayEvent
                                // subscribers; a failed code shows the server's msg or the generic
                                // data error instead.
                                EventBus.getDefault().post(new QRPlayEvent(responseModel.getAttachUrl()));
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
     * 检查APP更新
     */
    public static void checkUpdate() {

        // Needs no login and sends no token; the app's own version code is sent as a string.
        CheckUpdateRequestModel model = new CheckUpdateRequestModel();
        model.setVersioncode(String.valueOf(ComUtil.getSelfVersionCode()));
        LogUtils.d(JSONObject.toJSONString(model));

        String url = ECUrl.URL_CHECK_UPDATE;
        Map<String, String> params = new HashMap<>();
        // Every error path is silent, so a failed check simply produces no update prompt.
        RequestHelper.newPostJsonRequest(url, TAG, JSONObject.toJSONString(model), CheckUpdateResponseModel.class,
                new IFDResponse<CheckUpdateResponseModel>() {
                    @Override
                    public void onServerError() {

                    }

                    @Override
                    public void onNetWorkError() {

                    }

                    @Override
                    public void onSuccess(CheckUpdateResponseModel responseModel) {
                        if (responseModel != null) {
                            if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                // An update is signalled only by a success code together with a
                                // non-empty url; with an empty url, nothing is posted.
                                if (!TextUtils.isEmpty(responseModel.getUrl())) {
                                    // 提示更新
                                    EventBus.getDefault().post(new AppUpdateEvent(responseModel.getUrl()));
                                }
                            }
                        }
                    }
                }, params);

    }
}
