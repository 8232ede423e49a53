/*
 * Shows one course. It reads the course id from the launching intent, fetches the course detail,
 * and feeds the result to the video player, the tabbed pages and the bottom purchase bar. Once
 * loaded, the detail stays in courseDetail and is posted as a CourseDetailUpdateEvent so the
 * pager's fragments can refresh; showBottom reads it again whenever a UserInfoUpdateEvent arrives.
 * Section-select, free-trial and classify events are handled on the main thread: they play a
 * section inline, open another screen, or send the user to login or the buy prompt. Buying creates
 * an order on the server, runs the Alipay payment on a background thread, and hands the result
 * back through mHandler.
 */
package com.calvirio.educloud.ui.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.calvirio.base.listener.VideoListener;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.ui.WebViewActivity;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.video.LandLayoutVideo;
import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.CourseDetailUpdateEvent;
import com.calvirio.educloud.event.FreeTryEvent;
import com.calvirio.educloud.event.OpenClassifyEvent;
import com.calvirio.educloud.event.SectionSelectEvent;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.CourseDetailModel;
import com.calvirio.educloud.model.CourseDetailRequestModel;
import com.calvirio.educloud.model.CourseDetailResponseModel;
import com.calvirio.educloud.model.OrderResponseModel;
import com.calvirio.educloud.model.PayResult;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.SectionModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.service.PostData;
import com.calvirio.educloud.ui.detail.adapter.DetailFragmentPagerAdapter;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.calvirio.educloud.util.AccountUtil;
import com.calvirio.educloud.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends ECBaseActivity {
    /**
     * Tab titles handed to DetailFragmentPagerAdapter and shown by tabLayout; they are read from a
     * string array resource when the activity object is constructed.
     */
    private final String[] mTitles = ResUtil.getStringArray(R.array.course_detail_tab);

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;

    DetailFragmentPagerAdapter pagerAdapter;

    private OrientationUtils orientationUtils;

    /**
     * isPlay becomes true in onPrepared and is never reset in this class. Together with isPause,
     * which follows onPause and onResume, it gates onConfigurationChanged so rotation only toggles
     * fullscreen after a video has started and while the activity is in the foreground.
     */
    private boolean isPlay;
    private boolean isPause;

    @BindView(R.id.layout_detail_bottom)
    LinearLayout layoutBottom;

    @BindView(R.id.text_shopping_car)
    TextView textShoppingCar;

    @BindView(R.id.text_immediately_buy)
    TextView textImmediatelyBuy;

    /**
     * Holds 0 when the launching intent lacks the extra, because handleIntent reads it with that
     * default.
     */
    int courseId;

    /**
     * Null until loadData succeeds. IntroduceFragment also reads this field directly as a fallback
     * when it has not received the update event.
     */
    CourseDetailModel courseDetail;

    /**
     * The what value that marks a payment result message for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Builds the launching intent; handleIntent reads the id back under the same AppConstants key.
     */
    public static Intent newIntent(Context context, int courseId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(AppConstants.EXTRA_KEY_COURSE, courseId);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenClassifyEvent(OpenClassifyEvent event) {
        startActivity(WebViewActivity.newIntent(this, event.getUrl(), event.getTitle()));
    }

    /**
     * Paid courses (price > 0) play only for logged-in buyers. A user who is not logged in is sent
     * to login, and a logged-in user who has not bought the course sees the buy prompt; in both
     * cases nothing plays. With price 0 both checks are skipped and the section plays directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionSelectEvent(SectionSelectEvent event) {
        //收费课程需登录并购买
        if (courseDetail.getPrice() > 0) {
            if (AccountUtil.isLogined()) {
                //是否已购买
                if (!AccountUtil.isCourseBought(courseDetail.getLessonid())) {
                    showBuyDialog();
                    return;
                }
            } else {
                startActivity(LoginActivity.newIntent(this));
                return;
            }
        }
        SectionModel section = event.getSection();

        // A section without an attachment only shows a toast. Learning progress is saved only for
        // playable sections, and before playback starts.
        if (section != null && !TextUtils.isEmpty(section.getSectionattach())) {
            //上传学习进度
            PostData.saveLearnProgress(courseDetail.getLessonid(), section.getId());
            if (detailPlayer != null) {
                // The attachment path is turned into a full URL with ECUrl.getImageUrl, the same
                // helper used for the cover image.
                detailPlayer.setUp(ECUrl.getImageUrl(section.getSectionattach()), false, null, "");
                detailPlayer.startPlayLogic();
                detailPlayer.getTitleTextView().setText(section.getTitle());
                detailPlayer.getBackButton().setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils.showMsg(this, ResUtil.getString(R.string.section_no_video_tip));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTryEvent(FreeTryEvent event) {
        startActivity(PlayActivity.newIntent(this, event.getUrl()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        showBottom();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player singletons and the orientation listener so nothing keeps
        // playing or listening after the screen is gone.
        GSYVideoPlayer.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void handleIntent() {
        // A missing extra yields 0, and loadData then sends that value as the lesson id.
        courseId = getIntent().getIntExtra(AppConstants.EXTRA_KEY_COURSE, 0);
    }

    @Override
    protected void initView() {
        // Applies a 4000 timeout to the shared video manager before any video is set up on
        // detailPlayer.
        GSYVideoManager.instance().setTimeOut(4000, true);
        initViewPager();
        resolveNormalVideoUI();
        //加载错误处理
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(this, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");
                View view = retryView.findViewById(R.id.btn_retry);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });
        // Runs before the detail arrives, so courseDetail is still null and the bar shows both
        // buttons with the buy label.
        showBottom();
    }

    /**
     * Three states. With no detail yet, both buttons show with the buy label. For a paid course
     * the bar shows; if the course is already bought, the cart button is hidden and the buy button
     * is relabelled. For a free course (price ≤ 0) the whole bar is hidden, so price 0 gives GONE.
     */
    void showBottom() {
        if (courseDetail == null) {
            layoutBottom.setVisibility(View.VISIBLE);
            textShoppingCar.setVisibility(View.VISIBLE);
            textImmediatelyBuy.setVisibility(View.VISIBLE);
            textImmediatelyBuy.setText(R.string.immediately_buy);
        } else if (courseDetail.getPrice() > 0) {
            layoutBottom.setVisibility(View.VISIBLE);
            if (AccountUtil.isCourseBought(courseDetail.getLessonid())) {
                textShoppingCar.setVisibility(View.GONE);
                textImmediatelyBuy.setVisibility(View.VISIBLE);
                textImmediatelyBuy.setText(R.string.course_bought);
            } else {
                textShoppingCar.setVisibility(View.VISIBLE);
                textImmediatelyBuy.setVisibility(View.VISIBLE);
                textImmediatelyBuy.setText(R.string.immediately_buy);
            }

        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Requires courseDetail to be set: it places the course cover over the player as its thumbnail
     * and shows the course name as the title.
     */
    void setThumbImageView() {
        SimpleImageView imageView = new SimpleImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageUrl(ECUrl.getImageUrl(courseDetail.getCoverurl()));
        imageView.setPlaceHolderImageRes(R.drawable.ic_default_course);
        detailPlayer.setThumbImageView(imageView);
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getTitleTextView().setText(courseDetail.getLessonname());
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.text_shopping_car, R.id.text_immediately_buy})
    void onClick(View v) {
        // The cart action uses courseId from the intent, while the purchase check uses the
        // detail's lessonid.
        switch (v.getId()) {
            case R.id.text_shopping_car://添加购物车
                PostData.addShoppingCar(courseId);
                break;
            case R.id.text_immediately_buy://立即购买
                // Tapping the buy button on a course already bought does nothing; the button then
                // carries the course_bought label set by showBottom.
                if (!AccountUtil.isCourseBought(courseDetail.getLessonid())) {
                    order(String.valueOf(courseId));
                }
                break;
        }
    }

    /**
     * Sends the order request only when the user is logged in; otherwise nothing happens.
     * lessonids may hold several ids separated by commas. Only a non-null result with the success
     * code proceeds, and its sign string becomes the order info passed to doAliPay; network and
     * server errors are ignored.
     */
    public void order(String lessonids) {
        if (AccountUtil.isLogined()) {
            Map<String, String> params = new HashMap<>();
            //课程id,逗号分隔
            params.put("lessionIds", lessonids);
            //token
            params.put("token", SPUtil.getInstance().getToken());
            RequestHelper.newPostRequest(ECUrl.URL_ORDER, TAG, OrderResponseModel.class, new IFDResponse<OrderResponseModel>() {
                @Override
                public void onSuccess(OrderResponseModel result) {
                    if (result != null && result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        doAliPay(result.getSign());
                    }
                }

                @Override
                public void onNetWorkError() {

                }

                @Override
                public void onServerError() {

                }
            }, params);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        ToastUtils.showMsg(DetailActivity.this, R.string.alipay_success);
                        ECApp.getContext().startService(ECService.newIntent(ECApp.getContext(), ECService.ACTION_TYPE_USER));
                    } else {
                        //支付失败
                        ToastUtils.showMsg(DetailActivity.this, R.string.alipay_failed);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * payV2 blocks until payment ends, so it runs on a new thread. The result map is sent to
     * mHandler as an SDK_PAY_FLAG message, so the toasts and the service start happen on the
     * handler's thread.
     */
    void doAliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(DetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void loadData() {
        showLoading();
        CourseDetailRequestModel model = new CourseDetailRequestModel();
        model.setLessonid(courseId);
        LogUtils.d(JSONObject.toJSONString(model));
        Map<String, String> params = new HashMap<>();

        RequestHelper.newPostJsonRequest(ECUrl.URL_GET_LESSON_DETAIL, TAG, JSONObject.toJSONString(model), CourseDetailResponseModel.class, new IFDResponse<CourseDetailResponseModel>() {
            @Override
            public void onSuccess(CourseDetailResponseModel result) {
                if (result != null) {
                    if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                        //加载成功
                        courseDetail = result.getLessondetailinfo();
                        if (courseDetail != null) {
                            if (detailPlayer != null) {
                                detailPlayer.setCourseDetail(courseDetail);
                                // Sets up the course's first video without starting it;
                                // setThumbImageView then overlays the cover and the title.
                                detailPlayer.setUp(ECUrl.getImageUrl(courseDetail.getFirstVideo()), false, null, "");
                                setThumbImageView();
                            }

                            // Lets subscribers such as IntroduceFragment pick up the new detail
                            // and refresh.
                            EventBus.getDefault().post(new CourseDetailUpdateEvent(courseDetail));
                        }


                        // Runs for any success code, even when the detail inside the result is
                        // null.
                        showContent();
                        showBottom();
                        return;
                    } else if (!TextUtils.isEmpty(result.getMsg())) {
                        showError();
                        ToastUtils.showMsg(DetailActivity.this, result.getMsg());
                        return;
                    }
                }
                showError();
                ToastUtils.showMsg(DetailActivity.this, R.string.data_exception);
            }

            @Override
            public void onNetWorkError() {
                showError();
                ToastUtils.showMsg(DetailActivity.this, R.string.network_error);
            }

            @Override
            public void onServerError() {
                showError();
                ToastUtils.showMsg(DetailActivity.this, R.string.server_error);
            }
        }, params);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_detail;
    }

    /**
     * The adapter receives the tab titles; tabLayout then reads its tabs from the pager.
     */
    private void initViewPager() {
        pagerAdapter = new DetailFragmentPagerAdapter(this, getSupportFragmentManager(), mTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Starts the player in its inline layout: title hidden, and the back button routed to
     * onBackPressed. Orientation tracking stays off until onPrepared enables it, and the player is
     * not rotated automatically.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);
        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        // Switches to landscape through resolveByClick before opening the fullscreen window.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(DetailActivity.this, true, true);
            }
        });
        detailPlayer.setStandardVideoAllCallBack(new VideoListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // While the player is locked, orientation tracking is off; unlocking turns it back on.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                //配合下方的onConfigurationChanged
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

    /**
     * Returns to portrait first. If the player was in window fullscreen, backFromWindowFull closes
     * it and the press is consumed; otherwise the activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    /**
     * Acts only after playback has started and while the activity is not paused. Landscape opens
     * fullscreen if it is not already open. Any other orientation leaves fullscreen and turns
     * orientation tracking back on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detailPlayer.isIfCurrentIsFullscreen()) {
                    detailPlayer.startWindowFullscreen(this, true, true);
                }
            } else {
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    /**
     * Opens the purchase prompt screen instead of a dialog.
     */
    public void showBuyDialog() {
        startActivity(CourseBuyTipActivity.newIntent(this));
    }
}
