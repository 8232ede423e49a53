/*
 * Lets the user search courses by keyword, either typed and submitted with the search icon or
 * picked from a hot-word tag, and shows the results page by page in a list that loads more on
 * scroll. Each new search calls initData to reset paging and cancel requests queued under TAG,
 * then getData. getData posts the keyword, page, page size, token and organisation id to the
 * lesson-list URL. Its callbacks append results to courseList and advance currentPage, so later
 * onLoadMore calls and the retry button fetch the next unfetched page.
 */
package com.calvirio.educloud.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvirio.base.FastDevApplication;
import com.calvirio.base.network.IFDResponse;
import com.calvirio.base.network.RequestHelper;
import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.util.ToastUtils;
import com.calvirio.base.view.LoadMoreListView;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.CourseModel;
import com.calvirio.educloud.model.CourseResponseModel;
import com.calvirio.educloud.model.GetLessonListRequestModel;
import com.calvirio.educloud.model.ResultModel;
import com.calvirio.educloud.model.SchoolModel;
import com.calvirio.educloud.ui.home.adapter.CourseAdapter;
import com.calvirio.educloud.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

/**
 * 搜索界面
 */
public class SearchActivity extends ECBaseActivity implements LoadMoreListView.OnLoadMoreListener {
    @BindView(R.id.actionbar_back)
    ImageView imageBack;
    @BindView(R.id.actionbar_search)
    ImageView imageSearch;
    @BindView(R.id.actionbar_edit)
    EditText editText;

    @BindView(R.id.layout_hot_words)
    LinearLayout layoutHotWords;
    @BindView(R.id.hot_words_group)
    TagGroup hotWordsGroup;

    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.layout_root)
    View layoutRoot;

    CourseAdapter adapter;

    /**
     * Set from the launch intent; only when true and a school was passed does the search use that
     * school's organisation id.
     */
    boolean isSchool;
    SchoolModel school;

    ArrayList<String> hotWords;

    /**
     * Next page to request, starting at 1; it goes up only after a non-empty successful page, so a
     * failed request is retried with the same page number.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    String keyword;

    ArrayList<CourseModel> courseList = new ArrayList<>();

    /**
     * Builds the launch intent; handleIntent reads both extras back, taking the school as a
     * Parcelable.
     */
    public static Intent newIntent(Context context, boolean isSchool, SchoolModel school) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(AppConstants.EXTRA_KEY_IS_SCHOOL, isSchool);
        intent.putExtra(AppConstants.EXTRA_KEY_SCHOOL, school);
        return intent;
    }

    @Override
    protected void handleIntent() {
        // Defaults to false when the extra is missing, which makes getData use the default
        // organisation id.
        isSchool = getIntent().getBooleanExtra(AppConstants.EXTRA_KEY_IS_SCHOOL, false);
        school = getIntent().getParcelableExtra(AppConstants.EXTRA_KEY_SCHOOL);
    }

    @Override
    protected void initView() {
        // A null or empty hot-word list hides the hot-word panel.
        hotWords = GlobalVar.getInstance().getHotWords();
        if (!ListUtils.isEmpty(hotWords)) {
            hotWordsGroup.setTags(hotWords);
            showHotWords();
        } else {
            hideHotWords();
        }
        // Tapping a tag copies it into the edit box and starts a new search from page 1, just like
        // the search icon.
        hotWordsGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                keyword = s;
                editText.setText(keyword);
                initData();
                getData();
            }
        });

        // The result list stays hidden until the first search; getData then shows it and hides the
        // hot words.
        hideList();

        adapter = new CourseAdapter(this, courseList);
        listView.setAdapter(adapter);
        listView.enableLoadingMore(true);
        listView.setLoadingListener(this);

        // The retry button calls getData without resetting paging, so it re-requests the page that
        // failed.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(layoutRoot, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");
                View retry = retryView.findViewById(R.id.btn_retry);
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.d("retry event on!!!!");
                        getData();
                    }
                });

            }
        });
        // The first state is the content view, showing the hot-word panel, not a loading view.
        showContent();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_search:
                // Only a zero-length entry is ignored; text made only of spaces is still sent as a
                // keyword.
                if (!TextUtils.isEmpty(editText.getEditableText().toString())) {
                    keyword = editText.getEditableText().toString();
                    initData();
                    getData();
                }
                break;
        }
    }

    void showHotWords() {
        layoutHotWords.setVisibility(View.VISIBLE);
    }

    void hideHotWords() {
        layoutHotWords.setVisibility(View.GONE);
    }

    void showList() {
        listView.setVisibility(View.VISIBLE);
    }

    void hideList() {
        listView.setVisibility(View.GONE);
    }

    void initData() {
        // Resetting to page 1 makes the next successful response replace courseList instead of
        // appending to it.
        currentPage = 1;
        listView.enableLoadingMore(true);
        // Cancels requests still queued under this screen's TAG so an earlier search cannot
        // interfere with the new one.
        FastDevApplication.getRequestQueue().cancelAll(TAG);
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    void getData() {
        // The full-screen loading view is shown only for the first page; later pages rely on the
        // list's load-more footer.
        if (currentPage == 1) {
            showLoading();
        }
        hideHotWords();
        showList();

        GetLessonListRequestModel lessonListModel = new GetLessonListRequestModel();
        lessonListModel.setPageindex(currentPage);
        lessonListModel.setPagesize(pageSize);
        lessonListModel.setKeywords(keyword);
        lessonListModel.setToken(SPUtil.getInstance().getToken());
        if (isSchool && school != null) {
            lessonListModel.setOrgid(school.getORG_ID());
        } else {
            lessonListModel.setOrgid(GetLessonListRequestModel.DEFAULT_ORG_ID);
        }

        Map<String, String> paramMap = new HashMap<>();

        // The request model is serialised to a JSON body with fastjson, and the reply is parsed
        // into CourseResponseModel.
        RequestHelper.newPostJsonRequest(ECUrl.URL_GET_LESSON_LIST, TAG,
                JSONObject.toJSONString(lessonListModel),
                CourseResponseModel.class, new IFDResponse<CourseResponseModel>() {
                    @Override
                    public void onSuccess(CourseResponseModel responseModel) {
                        if (responseModel != null) {
                            if (responseModel.getRst() == ResultModel.RETURN_CODE_SUCCESS) {
                                // An empty page shows the empty view on page 1 or when nothing is
                                // loaded yet; otherwise it keeps the loaded items and turns off
                                // load-more.
                                if (ListUtils.isEmpty(responseModel.getLessonList())) {
                                    if (ListUtils.isEmpty(courseList) || currentPage == 1) {
                                        showEmpty();
                                        return;
                                    }
                                    showContent();
                                    listView.enableLoadingMore(false);
                                    return;
                                }
                                if (currentPage == 1) {
                                    // Old results are cleared only once the first page of a new
                                    // search succeeds.
                                    courseList.clear();
                                }
                                // A short page marks the end. With pageSize 10, page 1 returning
                                // 10 items leaves load-more on and sets currentPage to 2; page 2
                                // returning 4 items turns it off, leaving 14 items and currentPage
                                // 3.
                                if (responseModel.getLessonList().size() < pageSize) {
                                    listView.enableLoadingMore(false);
                                }
                                courseList.addAll(responseModel.getLessonList());
                                listView.onLoadMoreComplete();
                                currentPage++;

                                adapter.refresh(courseList);
                                showContent();
                                return;
                            } else if (!TextUtils.isEmpty(responseModel.getMsg())) {
                                ToastUtils.showMsg(ECApp.getContext(), responseModel.getMsg());
                                listView.onLoadMoreComplete();
                                if (currentPage == 1) {
                                    showError();
                                }
                                return;
                            }
                        }
                        // Reached when the response is null or reports failure without a message.
                        ToastUtils.showMsg(ECApp.getContext(), R.string.data_exception);
                        listView.onLoadMoreComplete();
                        if (currentPage == 1) {
                            showError();
                        }
                    }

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
                }, paramMap);
    }
}
