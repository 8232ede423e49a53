/*
 * Shows the home screen: a ListView whose header holds an auto-scrolling banner and three category
 * entries, with a course list below. initView inflates the header, attaches a banner adapter and a
 * course adapter, wraps the list in a loading/retry manager and starts on the content view.
 * loadData then fires two independent POST requests: one replaces the banner adapter, and the
 * other refreshes the course adapter and moves the list between loading, content and error states.
 * Header taps open the course list with one flag set, and the scan button goes to login or starts
 * a scanner whose result onActivityResult routes.
 */
package com.calvirio.educloud.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvirio.base.FastDevFragment;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.view.AutoScrollView;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.BannerModel;
import com.calvirio.educloud.model.BannerResponseModel;
import com.calvirio.educloud.model.CourseModel;
import com.calvirio.educloud.model.CourseResponseModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.UserRequestModel;
import com.calvirio.educloud.service.PostData;
import com.calvirio.educloud.ui.classify.CourseListActivity;
import com.calvirio.educloud.ui.home.adapter.BannerAdapter;
import com.calvirio.educloud.ui.home.adapter.CourseAdapter;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.SPUtil;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */

public class HomeFragment extends FastDevFragment implements View.OnClickListener {

    /**
     * Null until getBanner succeeds; it is then replaced by the list from the server response.
     */
    ArrayList<BannerModel> bannerList;
    /**
     * Null until getBoutique succeeds; it is then handed to adapter.refresh.
     */
    ArrayList<CourseModel> courseList;


    /**
     * Inflated once by initHeadView; its non-null value is what keeps the header from being added
     * to listView a second time.
     */
    View headView;
    AutoScrollView bannerScrollView;
    LinearLayout layoutQuality;
    LinearLayout layoutActual;
    LinearLayout layoutFree;

    /**
     * initHeadView adds the header to this list, so the list must already be bound when initView
     * runs.
     */
    @BindView(R.id.list_view)
    ListView listView;

    /**
     * The course adapter is created once and refreshed in place, while the banner adapter is
     * rebuilt on every successful banner response.
     */
    CourseAdapter adapter;
    BannerAdapter bannerAdapter;

    @Override
    protected void handleIntent() {

    }

    /**
     * initHeadView must run first: it creates bannerScrollView, which is used two lines later, and
     * it adds the header before listView.setAdapter, because older ListView versions reject
     * headers added after an adapter is set.
     */
    @Override
    protected void initView() {
        //精品课程、真题讲义、免费试听 入口
        initHeadView();

        //加载banner
        bannerAdapter = new BannerAdapter(getActivity(), bannerList);
        bannerScrollView.setAdapter(bannerAdapter);

        //加载精品课程列表，使用自定义adapter
        adapter = new CourseAdapter(getActivity(), courseList);
        listView.setAdapter(adapter);

        //设置加载、失败重试页面布局
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(listView, new OnLoadingAndRetryListener() {
            // Receives the retry layout; its retry button reruns loadData, which repeats both
            // requests and not only the course request that failed.
            @Override
            public void setRetryEvent(View retryView) { //重试事件参考
                LogUtils.d("setRetryEvent  !!!!");
                View btnRetry = retryView.findViewById(R.id.btn_retry);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //失败重试事件
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });

        //显示内容页
        showContent();
    }


    /**
     * The two requests are independent. Only getBoutique drives the loading, content and error
     * views, so a banner failure only produces a toast.
     */
    @Override
    protected void loadData() {
        //加载网络请求
        getBanner();
        getBoutique();
    }

    //精品课程列表头部及点击事件
    void initHeadView() {
        // The null check stops repeated initView calls from inflating a second header and adding
        // it to the list.
        if(headView == null){
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_head, null, false);
            bannerScrollView = (AutoScrollView) headView.findViewById(R.id.autoScrollView);
            layoutQuality = (LinearLayout) headView.findViewById(R.id.layout_quality);
            layoutActual = (LinearLayout) headView.findViewById(R.id.layout_actual);
            layoutFree = (LinearLayout) headView.findViewById(R.id.layout_free);

            layoutQuality.setOnClickListener(this);
            layoutActual.setOnClickListener(this);
            layoutFree.setOnClickListener(this);

            //将headView添加到listview中
            listView.addHeaderView(headView);
        }
    }

    //获取banner列表
    void getBanner(){
        // The banner request posts an empty body.
        Map<String, String> params = new HashMap<>();
        RequestHelper.newPostJsonRequest(ECUrl.URL_GET_BANNER, TAG, "", BannerResponseModel.class, new IFDResponse<BannerResponseModel>() {
            @Override
            public void onSuccess(BannerResponseModel result) {
                // Only a non-null result with the success code updates the banner. A failure code
                // with a message shows that message, and every other case falls through to the
                // generic data-exception toast, for example a null result or a failure code with
                // an empty message.
                if (result != null) {
                    if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        //重新加载图片列表
                        bannerList = result.getBannerList();
                        bannerAdapter = new BannerAdapter(getActivity(), bannerList);
                        bannerScrollView.setAdapter(bannerAdapter);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), result.getMsg());
                            return;
                        }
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
        },params);
    }

    //获取精品课程列表，
    void getBoutique(){
        // Switches the list to the loading view before the request; every callback path below ends
        // in either showContent or showError.
        showLoading();
        UserRequestModel userRequestModel = new UserRequestModel();
        // The stored token is serialized with fastjson and sent as the JSON request body.
        userRequestModel.setToken(SPUtil.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        //参数使用json格式通过body传递
        RequestHelper.newPostJsonRequest(ECUrl.URL_GET_BOUTIQUE, TAG, JSON.toJSONString(userRequestModel), CourseResponseModel.class, new IFDResponse<CourseResponseModel>() {
            @Override
            public void onSuccess(CourseResponseModel result) {
                // Same outcome order as getBanner, but each failure path also switches to the
                // error view, whose retry button reloads both lists.
                if (result != null) {
                    if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        courseList = result.getLessonList();
                        adapter.refresh(courseList);
                        showContent();
                        return;
                    } else {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showMsg(ECApp.getContext(), result.getMsg());
                            showError();
                            return;
                        }
                    }
                }
                ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                showError();
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                showError();
            }

            @Override
            public void onServerError() {
                ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                showError();
            }
        },params);
    }

    //使用layout资源ID设置页面layout
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Each header entry opens CourseListActivity with exactly one of its three flags true: quality
     * first, actual second, free third.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_quality:
                //精品课程分类列表
                startActivity(CourseListActivity.newIntent(getActivity(), true, false, false));
                break;
            case R.id.layout_actual:
                //真题讲义分类列表
                startActivity(CourseListActivity.newIntent(getActivity(), false, true, false));
                break;
            case R.id.layout_free:
                //免费试听列表
                startActivity(CourseListActivity.newIntent(getActivity(), false, false, true));
                break;
            default:
                break;
        }
    }

    /**
     * Scanning requires a logged-in account. Otherwise only the login screen opens and no scan is
     * started, so the user has to tap scan again.
     */
    @OnClick(R.id.text_scan)
    void onScan(){
        if(!AccountUtil.isLogined()){
            startActivity(LoginActivity.newIntent(getActivity()));
        } else {
            // Request code 1 is the value onActivityResult matches to pick up the scan result.
            startActivityForResult(CaptureActivity.newIntent(getActivity()), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and other request codes are ignored.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            //case 1 扫码结果
            String result = "";
            // With no data intent the result stays empty, and nothing is posted.
            if(data != null){
                result = data.getStringExtra("scan_result");
            }
            LogUtils.d("scan result -->" + result);
            if(!TextUtils.isEmpty(result)){
                // Results starting with http go to PostData.getQRClass, and any other non-empty
                // value goes to PostData.bindQR. For example, a scanned value beginning with https
                // also takes the first branch.
                if(result.startsWith("http")){
                    PostData.getQRClass(result);
                }else {
                    PostData.bindQR(result);
                }
            }
        }

    }
}
