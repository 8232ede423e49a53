/*
 * Shows the introduction tab for a course: description, price, an optional free-trial entry and a
 * horizontal list of teachers. The course detail comes from a CourseDetailUpdateEvent or, as a
 * fallback, straight from the hosting DetailActivity's courseDetail field. Once a detail is
 * present, loadData fetches the teacher list and getFreeTryAttachUrl fetches the trial video URL;
 * the teacher response calls initView again to draw the list. Tapping the trial row posts a
 * FreeTryEvent carrying the fetched URL, which DetailActivity turns into a PlayActivity launch.
 */
package com.calvirio.educloud.ui.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.FastDevFragment;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.CourseDetailUpdateEvent;
import com.calvirio.educloud.event.FreeTryEvent;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.AttachUrlRequestModel;
import com.calvirio.educloud.model.AttachUrlResponseModel;
import com.calvirio.educloud.model.CourseDetailModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.TeacherModel;
import com.calvirio.educloud.model.TeacherRequestModel;
import com.calvirio.educloud.model.TeacherResponseModel;
import com.calvirio.educloud.ui.detail.adapter.TeacherAdapter;
import com.calvirio.educloud.util.AttachUtil;
import com.calvirio.educloud.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 介绍
 */

public class IntroduceFragment extends FastDevFragment {

    /**
     * courseDetail stays null until the event or the activity fallback supplies it. teachers stays
     * null until the teacher request succeeds; null or empty hides the teacher section.
     */
    CourseDetailModel courseDetail;
    ArrayList<TeacherModel> teachers;

    @BindView(R.id.text_desc)
    TextView textDesc;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.layout_teacher)
    LinearLayout layoutTeacher;

    @BindView(R.id.text_price)
    TextView textPrice;

    @BindView(R.id.layout_try)
    RelativeLayout layoutTry;

    public static IntroduceFragment getInstance() {
        IntroduceFragment fragment = new IntroduceFragment();
        return fragment;
    }

    /**
     * Replaces the detail with the event's, redraws, and starts a new teacher request each time an
     * event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDetailUpdateEvent(CourseDetailUpdateEvent event) {
        courseDetail = event.getCourseDetail();
        initView();
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister call below.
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

    /**
     * Runs more than once: on setup, after each detail event and after each teacher response. Each
     * pass builds a new adapter. getFreeTryAttachUrl is called on every pass that has a detail,
     * but it only sends a request while attachUrl is still empty.
     */
    @Override
    protected void initView() {
        //老师
        if (teachers != null && teachers.size() > 0) {
            layoutTeacher.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            TeacherAdapter adapter = new TeacherAdapter(getActivity(), teachers);
            recyclerView.setAdapter(adapter);

        } else {
            layoutTeacher.setVisibility(View.GONE);
        }
        // Falls back to the activity's detail when this fragment is created after the update event
        // was posted.
        if (getActivity() instanceof DetailActivity && courseDetail == null) {
            courseDetail = ((DetailActivity) getActivity()).courseDetail;
        }
        if (courseDetail != null) {
            textDesc.setText(courseDetail.getLessondesc());
            // The price is formatted into the course_price string resource.
            textPrice.setText(ResUtil.getString(R.string.course_price, courseDetail.getPrice()));
            if (TextUtils.isEmpty(courseDetail.getFreeBrowserUrl())) {
                layoutTry.setVisibility(View.GONE);
            } else {
                //免费体验
                layoutTry.setVisibility(View.VISIBLE);
            }
            getFreeTryAttachUrl();
        }
    }

    /**
     * The trial video URL from the attach request. It stays empty until that request succeeds;
     * once set, later getFreeTryAttachUrl calls skip the request.
     */
    String attachUrl;

    /**
     * Does nothing until both the detail and attachUrl are present, for example when tapped before
     * the attach request returns.
     */
    @OnClick(R.id.layout_try)
    void freeTry() {
        if (courseDetail != null && !TextUtils.isEmpty(attachUrl)) {
            EventBus.getDefault().post(new FreeTryEvent(attachUrl));
        }
    }

    /**
     * Sends the detail's teacher ids as a JSON body with an empty params map. On success it stores
     * the list and redraws through initView. Error toasts use the application context rather than
     * the fragment's.
     */
    @Override
    protected void loadData() {
        if (getActivity() instanceof DetailActivity && courseDetail == null) {
            courseDetail = ((DetailActivity) getActivity()).courseDetail;
        }
        if (courseDetail != null) {
            TeacherRequestModel model = new TeacherRequestModel();
            model.setTeacherIds(courseDetail.getTeacherIds());
            LogUtils.d(JSONObject.toJSONString(model));
            Map<String, String> params = new HashMap<>();
            RequestHelper.newPostJsonRequest(ECUrl.URL_GET_TEACHER, TAG, JSONObject.toJSONString(model), TeacherResponseModel.class, new IFDResponse<TeacherResponseModel>() {
                @Override
                public void onSuccess(TeacherResponseModel result) {
                    if (result != null) {
                        if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            //加载成功
                            teachers = result.getTeacherList();
                            initView();
                            return;
                        } else if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), result.getMsg());
                            return;
                        }
                    }
                    ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                }

                @Override
                public void onNetWorkError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                }

                @Override
                public void onServerError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                }
            }, params);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_introduce;
    }

    //获取免费体验视频
    void getFreeTryAttachUrl() {
        LogUtils.d("getFreeTryAttachUrl !!!" + courseDetail);
        // Requests only when the course has a free browse URL and no trial URL has been fetched
        // yet.
        if (courseDetail != null && !TextUtils.isEmpty(courseDetail.getFreeBrowserUrl()) && TextUtils.isEmpty(attachUrl)) {
            //1.获取id
            LogUtils.d("id --->" + AttachUtil.getIdFromUrl(courseDetail.getFreeBrowserUrl()));
            AttachUrlRequestModel model = new AttachUrlRequestModel();
            // The request id is taken from the free browse URL by AttachUtil, and is sent together
            // with the user token and the fixed key "freecharpter".
            model.setId(AttachUtil.getIdFromUrl(courseDetail.getFreeBrowserUrl()));
            model.setToken(SPUtil.getInstance().getToken());
            model.setKey("freecharpter");
            Map<String, String> params = new HashMap<>();
            RequestHelper.newPostJsonRequest(ECUrl.URL_GET_ATTACH, TAG, JSONObject.toJSONString(model), AttachUrlResponseModel.class, new IFDResponse<AttachUrlResponseModel>() {
                @Override
                public void onSuccess(AttachUrlResponseModel result) {
                    if (result != null) {
                        if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                            //加载成功
                            attachUrl = result.getAttachUrl();
                            LogUtils.d("attachUrl --->" + attachUrl);
                            return;
                        } else if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), result.getMsg());
                            return;
                        }
                    }
                    ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                }

                @Override
                public void onNetWorkError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                }

                @Override
                public void onServerError() {
                    ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                }
            }, params);
        }
    }
}
