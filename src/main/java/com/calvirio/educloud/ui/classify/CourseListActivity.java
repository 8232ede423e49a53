/*
 * Shows a paged list of courses by posting a JSON request to the lesson-list URL, with three
 * drop-down panels for classification, price and sort order. The launching intent picks the mode
 * (school, actual, boutique, free, a classification or all), which sets the title and the org id
 * sent with each request. The price and sort panels are PriceSortFragment instances whose current
 * values are read on every request. Choices from the panels arrive as EventBus events on the main
 * thread; each one resets paging to page one and reloads. Reaching the end of the list fetches the
 * next page through onLoadMore until a short or empty page arrives.
 */
package com.calvirio.educloud.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.FastDevApplication;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ResUtil;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.view.LoadMoreListView;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.ClassifySelectEvent;
import com.calvirio.educloud.event.PriceSortEvent;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.model.ClassifyModel;
import com.calvirio.educloud.model.CourseModel;
import com.calvirio.educloud.model.CourseResponseModel;
import com.calvirio.educloud.model.GetLessonListRequestModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.SchoolModel;
import com.calvirio.educloud.ui.home.adapter.CourseAdapter;
import com.calvirio.educloud.util.ActionBarUtils;
import com.calvirio.educloud.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListActivity extends ECBaseActivity implements LoadMoreListView.OnLoadMoreListener {
    @BindView(R.id.layout_price_container)
    LinearLayout layoutPriceContainer;
    @BindView(R.id.layout_sort_container)
    LinearLayout layoutSortContainer;
    @BindView(R.id.layout_fragment_classify)
    LinearLayout layoutFragmentClassify;
    @BindView(R.id.list_view)
    LoadMoreListView listView;

    @BindView(R.id.text_sort)
    TextView textSort;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_classify)
    TextView textClassify;

    ActionBar mActionBar;
    TextView textTitle;
    ArrayList<CourseModel> courseList = new ArrayList<CourseModel>();
    CourseAdapter adapter;
    ClassifyModel classify;
    SchoolModel school;

    String title;
    Animation animation_push_in, animation_push_out;
    /**
     * Open state of each panel, plus the launch-mode flags read from the intent; isFree is cleared
     * in loadData after its first use.
     */
    boolean isPriceOn, isClassifyOn, isSortOn, isSchool, isFree, isActual, isBoutique;
    PriceSortFragment priceFragment, sortFragment;
    ClassifyFragment classifyFragment;

    /**
     * Next page index to request, starting at 1; it goes up by one after each page that has
     * lessons and goes back to 1 in initData.
     */
    private int currentPage = 1;
    /**
     * Page size sent to the server; a reply with fewer lessons than this is treated as the last
     * page.
     */
    private final int pageSize = 10;
    /**
     * Set in initView; it is only sent when isSchool is set, and every other mode sends the
     * default org id.
     */
    int orgID;

    /**
     * Intent for the classification or school mode. If isSchool is true but school is null,
     * initView falls through to the other title branches.
     */
    public static Intent newIntent(Context context, ClassifyModel classify, boolean isSchool, SchoolModel school) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra(AppConstants.EXTRA_KEY_CLASSIFY, classify);
        intent.putExtra(AppConstants.EXTRA_KEY_IS_SCHOOL, isSchool);
        intent.putExtra(AppConstants.EXTRA_KEY_SCHOOL, school);
        return intent;
    }

    /**
     * Intent for the tag lists. No classification or school is put, so both read back as null and
     * isSchool reads back as false.
     */
    public static Intent newIntent(Context context, boolean isBoutique, boolean isActual, boolean isFree) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra(AppConstants.EXTRA_KEY_IS_ACTUAL, isActual);
        intent.putExtra(AppConstants.EXTRA_KEY_IS_BOUTIQUE, isBoutique);
        intent.putExtra(AppConstants.EXTRA_KEY_IS_FREE, isFree);
        return intent;
    }

    /**
     * A classification was picked: close its panel, keep the choice for later requests and reload
     * from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassifySelectEvent(ClassifySelectEvent event) {
        hideClassify();
        this.classify = event.getClassify();
        initData();
    }

    /**
     * A close event only folds the panel. Any other event means the price or sort value in the
     * fragment has changed, so the list reloads from page one before the panel folds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceSortEvent(PriceSortEvent event) {
        if (event.isPrice()) {
            if (!event.isClose()) {
                initData();
            }
            hidePrice();

        } else {
            if (!event.isClose()) {
                initData();
            }
            hideSort();
        }
    }

    @Override
    protected void handleIntent() {
        // Missing extras read back as null or false; with none set, initView takes the all-courses
        // branch.
        classify = getIntent().getParcelableExtra(AppConstants.EXTRA_KEY_CLASSIFY);
        isSchool = getIntent().getBooleanExtra(AppConstants.EXTRA_KEY_IS_SCHOOL, false);
        isActual = getIntent().getBooleanExtra(AppConstants.EXTRA_KEY_IS_ACTUAL, false);
        isBoutique = getIntent().getBooleanExtra(AppConstants.EXTRA_KEY_IS_BOUTIQUE, false);
        isFree = getIntent().getBooleanExtra(AppConstants.EXTRA_KEY_IS_FREE, false);
        school = getIntent().getParcelableExtra(AppConstants.EXTRA_KEY_SCHOOL);
    }

    @Override
    protected void initView() {
        mActionBar = getSupportActionBar();
        // Reads the flags stored by handleIntent, so handleIntent must run first. The school
        // branch wins over every tag flag. Example: launched with isActual and isFree both true,
        // the title is the actual tag and the default org id is used.
        if (isSchool && school != null) {
            title = school.getORG_NAME();
            orgID = school.getORG_ID();
        } else if (isActual) {
            title = ResUtil.getString(R.string.course_tag_actual);
            orgID = GetLessonListRequestModel.DEFAULT_ORG_ID;
        } else if (isBoutique) {
            title = ResUtil.getString(R.string.course_tag_quality);
            orgID = GetLessonListRequestModel.DEFAULT_ORG_ID;
        } else if (isFree) {
            title = ResUtil.getString(R.string.course_tag_free);
            orgID = GetLessonListRequestModel.DEFAULT_ORG_ID;
        } else if (classify != null) {
            title = classify.getClassname();
            orgID = GetLessonListRequestModel.DEFAULT_ORG_ID;
        } else {
            title = ResUtil.getString(R.string.course_tag_all);
            orgID = GetLessonListRequestModel.DEFAULT_ORG_ID;
        }
        // The title view is kept so initData can later show a newly chosen classification name.
        textTitle = ActionBarUtils.makeClassifyActionBar(this, mActionBar, title, isSchool, school);
        listView.enableLoadingMore(true);
        listView.setLoadingListener(this);
        adapter = new CourseAdapter(this, courseList);
        listView.setAdapter(adapter);
        // The retry button calls loadData with currentPage unchanged, so a failed page is
        // requested again with the same filters.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(listView, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");
                View reloadBtn = retryView.findViewById(R.id.btn_retry);
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });
        showContent();
        classifyFragment = ClassifyFragment.getInstance(isSchool, school);
        // The three panel fragments are attached here. loadData reads the price and sort values
        // straight from these instances and skips them while they are null.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_classify_container, classifyFragment).commitAllowingStateLoss();
        priceFragment = PriceSortFragment.getInstance(true);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_price_container, priceFragment).commitAllowingStateLoss();
        sortFragment = PriceSortFragment.getInstance(false);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_sort_container, sortFragment).commitAllowingStateLoss();
    }

    /**
     * Restarts paging for new filters. It sets page one and re-enables load-more, which an earlier
     * short page may have turned off. It also cancels requests sent under this screen's tag, so an
     * answer for the old filters does not land in the new list.
     */
    void initData() {
        currentPage = 1;
        listView.enableLoadingMore(true);
        FastDevApplication.getRequestQueue().cancelAll(TAG);
        // The title follows a picked classification, except in the actual and boutique modes,
        // which keep their tag title.
        if (!isBoutique && !isActual && classify != null) {
            textTitle.setText(classify.getClassname());
        }
        loadData();
    }

    /**
     * Builds the request from the current page and the filter state and posts it; the callbacks
     * below update courseList, paging and the view state. The full loading view is shown only for
     * page one. Later pages keep the list visible while they load.
     */
    @Override
    protected void loadData() {
        if (currentPage == 1) {
            showLoading();
        }
        GetLessonListRequestModel requestModel = new GetLessonListRequestModel();
        // With no classification, the class id is left unset on the request.
        if (classify != null) {
            requestModel.setResourceclassid(classify.getResourceclassid());
        }
        requestModel.setPageindex(currentPage);
        requestModel.setPagesize(pageSize);

        // Sort and price are read from the panel fragments on each call, so a change there takes
        // effect on the next load.
        if (sortFragment != null) {
            requestModel.setOrderby(sortFragment.getSort());
        }
        // the free-course entry preselects the free price filter only once
        if (isFree) {
            if (priceFragment != null) {
                priceFragment.setPrice(GetLessonListRequestModel.FREE_PRICE_Y);
                // The flag is cleared only once the price fragment holds the free value. After
                // that, later loads read the price from the fragment and follow the user's choice.
                isFree = false;
            }
            requestModel.setFreeprice(GetLessonListRequestModel.FREE_PRICE_Y);
        } else if (priceFragment != null) {
            requestModel.setFreeprice(priceFragment.getPrice());
        }

        // The org id chosen in initView is used only in school mode.
        if (isSchool) {
            requestModel.setOrgid(orgID);
        } else {
            requestModel.setOrgid(GetLessonListRequestModel.DEFAULT_ORG_ID);
        }
        // The actual and boutique tags are sent as "Y" only when their flag is set; otherwise they
        // stay unset.
        if (isActual) {
            requestModel.setIsactual("Y");
        }
        if (isBoutique) {
            requestModel.setIsboutique("Y");
        }

        requestModel.setToken(SPUtil.getInstance().getToken());
        LogUtils.d(JSONObject.toJSONString(requestModel));
        Map<String, String> param = new HashMap<>();
        final String url = ECUrl.URL_GET_LESSON_LIST;
        // The request is tagged with TAG so that initData can cancel it. The param map is sent
        // empty.
        RequestHelper.newPostJsonRequest(url, TAG,
                JSONObject.toJSONString(requestModel), CourseResponseModel.class,
                new IFDResponse<CourseResponseModel>() {

                    @Override
                    public void onNetWorkError() {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.network_error);
                        listView.onLoadMoreComplete();
                        if (currentPage == 1) {
                            showError();
                        }
                    }

                    @Override
                    public void onServerError() {
                        ToastUtils.showMsg(ECApp.getContext(), R.string.server_error);
                        listView.onLoadMoreComplete();
                        if (currentPage == 1) {
                            showError();
                        }
                    }

                    @Override
                    public void onSuccess(CourseResponseModel result) {
                        // A null result falls through to the generic data-exception toast at the
                        // end.
                        if (result != null) {
                            if (result.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                // An empty page shows the empty view when nothing has been loaded
                                // yet or this was page one. After earlier pages, it only stops
                                // further loading. Example: pages 1 and 2 return lessons and page
                                // 3 returns none, so the list stays and load-more is turned off.
                                if (ListUtils.isEmpty(result.getLessonList())) {
                                    if (ListUtils.isEmpty(courseList) || currentPage == 1) {
                                        showEmpty();
                                        return;
                                    } else {
                                        showContent();
                                        listView.enableLoadingMore(false);
                                        return;
                                    }
                                }
                                // Page one replaces the list; later pages append to it.
                                if (currentPage == 1) {
                                    courseList.clear();
                                }
                                // A short page is the last one. With pageSize 10, a reply of 7
                                // lessons turns load-more off, while a reply of 10 leaves it on.
                                if (result.getLessonList().size() < pageSize) {
                                    listView.enableLoadingMore(false);

                                }
                                courseList.addAll(result.getLessonList());
                                listView.onLoadMoreComplete();
                                // Advanced only after a page with lessons, so a failed page is
                                // requested again on retry or on the next load-more.
                                currentPage++;
                                adapter.refresh(courseList);
                                showContent();
                                return;
                            }
                            // A non-success code that carries a server message shows that message;
                            // without a message it falls to the generic toast below.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtils.showMsg(ECApp.getContext(), result.getMsg());
                                listView.onLoadMoreComplete();
                                if (currentPage == 1) {
                                    showError();
                                }
                                return;
                            }
                        }
                        ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                        listView.onLoadMoreComplete();
                        if (currentPage == 1) {
                            showError();
                        }
                    }
                }, param);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_classify_course_list;
    }

    /**
     * Called by the list when the user reaches its end; currentPage already points at the next
     * page.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Each header tab toggles its own panel and first closes the other two, so at most one panel
     * is open at a time. A tap on the classification overlay only closes that panel.
     */
    @OnClick({R.id.layout_classify, R.id.layout_sort,
            R.id.layout_price, R.id.layout_fragment_classify})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_classify:
                if (isPriceOn) {
                    hidePrice();
                }
                if (isSortOn) {
                    hideSort();
                }
                if (isClassifyOn) {
                    hideClassify();
                } else {
                    showClassify();
                }
                break;
            case R.id.layout_fragment_classify:
                hideClassify();
                break;
            case R.id.layout_price:
                if (isClassifyOn) {
                    hideClassify();
                }
                if (isSortOn) {
                    hideSort();
                }
                if (isPriceOn) {
                    hidePrice();
                } else {
                    showPrice();
                }
                break;
            case R.id.layout_sort:
                if (isClassifyOn) {
                    hideClassify();
                }
                if (isPriceOn) {
                    hidePrice();
                }
                if (isSortOn) {
                    hideSort();
                } else {
                    showSort();
                }
                break;
        }
    }

    /**
     * Both animations are loaded once and shared by all three panels.
     */
    private void initAnimation() {
        if (animation_push_in == null) {
            animation_push_in =
                    AnimationUtils.loadAnimation(getBaseContext(), R.anim.fragment_push_in);
        }
        if (animation_push_out == null) {
            animation_push_out =
                    AnimationUtils.loadAnimation(getBaseContext(), R.anim.fragment_push_out);
        }
    }


    /**
     * Marks the panel open, switches the tab's arrow icon and slides the panel in. The listener is
     * set again on every call because the same animation object is shared by all panels and still
     * holds the listener from its last use.
     */
    private void showClassify() {
        initAnimation();
        isClassifyOn = true;
        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_expandable_on);
        // setCompoundDrawables draws using the drawable's bounds, so they are set first, here to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textClassify.setCompoundDrawables(null, null, drawable, null);
        animation_push_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel is made visible at the start so the slide-in can be seen.
                layoutFragmentClassify.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutFragmentClassify.setVisibility(View.VISIBLE);
            }
        });
        layoutFragmentClassify.startAnimation(animation_push_in);

    }

    /**
     * Marks the panel closed and restores the closed arrow icon. The panel stays visible while it
     * slides out and is set to GONE only when the animation ends.
     */
    private void hideClassify() {
        initAnimation();
        isClassifyOn = false;
        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_expandable_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textClassify.setCompoundDrawables(null, null, drawable, null);
        animation_push_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutFragmentClassify.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutFragmentClassify.setVisibility(View.GONE);
            }
        });
        layoutFragmentClassify.startAnimation(animation_push_out);
    }

    /**
     * Same steps as showClassify, applied to the price container and its tab.
     */
    private void showPrice() {
        initAnimation();
        isPriceOn = true;

        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_expandable_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textPrice.setCompoundDrawables(null, null, drawable, null);

        animation_push_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutPriceContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutPriceContainer.setVisibility(View.VISIBLE);
            }
        });
        layoutPriceContainer.startAnimation(animation_push_in);

    }

    /**
     * Same steps as hideClassify for the price panel; GONE is set only at the animation's end.
     */
    private void hidePrice() {
        initAnimation();
        isPriceOn = false;

        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_expandable_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textPrice.setCompoundDrawables(null, null, drawable, null);

        animation_push_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutPriceContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutPriceContainer.setVisibility(View.GONE);
            }
        });
        layoutPriceContainer.startAnimation(animation_push_out);
    }

    /**
     * Same steps as showClassify, applied to the sort container and its tab.
     */
    private void showSort() {
        initAnimation();
        isSortOn = true;

        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_expandable_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textSort.setCompoundDrawables(null, null, drawable, null);

        animation_push_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutSortContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutSortContainer.setVisibility(View.VISIBLE);
            }
        });
        layoutSortContainer.startAnimation(animation_push_in);
    }

    /**
     * Same steps as hideClassify for the sort panel; GONE is set only at the animation's end.
     */
    private void hideSort() {
        initAnimation();
        isSortOn = false;

        Drawable drawable = ResUtil.getDrawable(R.drawable.ic_expandable_off);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textSort.setCompoundDrawables(null, null, drawable, null);

        animation_push_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutSortContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutSortContainer.setVisibility(View.GONE);
            }
        });
        layoutSortContainer.startAnimation(animation_push_out);
    }
}
