/*
 * Shows a course's chapter outline as one flat list, turning nested sections into depth-first
 * order and storing each one's nesting depth. On initView the course detail comes from the hosting
 * DetailActivity. A CourseDetailUpdateEvent, delivered on the main thread, rebuilds the list. The
 * fragment is registered with EventBus between onCreate and onDestroy, so events arriving outside
 * that span are not received.
 */
package com.calvirio.educloud.ui.detail;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.calvirio.base.FastDevFragment;
import com.calvirio.base.util.ListUtils;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.CourseDetailUpdateEvent;
import com.calvirio.educloud.model.CourseDetailModel;
import com.calvirio.educloud.model.SectionModel;
import com.calvirio.educloud.ui.detail.adapter.ChapterAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录fragment
 */
public class ChapterFragment extends FastDevFragment {
    @BindView(R.id.list_view)
    ListView listView;

    CourseDetailModel courseDetail;
    ArrayList<SectionModel> chapterList;

    ChapterAdapter adapter;

    public static ChapterFragment getInstance() {
        ChapterFragment fragment = new ChapterFragment();
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDetailUpdateEvent(CourseDetailUpdateEvent event) {
        courseDetail = event.getCourseDetail();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The adapter is created before the list is built; the finished list is passed in through
        // refresh at the end.
        adapter = new ChapterAdapter(getActivity(), chapterList);
        listView.setAdapter(adapter);

        chapterList = null;
        // With any other host, chapterList stays null when it is passed to refresh.
        if (getActivity() instanceof DetailActivity) {
            if (chapterList == null) {
                courseDetail = ((DetailActivity) getActivity()).courseDetail;
                if (courseDetail != null) {
                    getData();
                } else {
                    chapterList = null;
                }
            }
        }

        adapter.refresh(chapterList);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chapter;
    }

    /**
     * Starts a new list on each rebuild so repeated updates do not pile up entries; a null chapter
     * list leaves it empty.
     */
    void getData() {
        chapterList = new ArrayList<>();
        if (courseDetail.getChapterlist() != null) {
            mergeSectionList(courseDetail.getChapterlist(), 0);
        }
    }

    /**
     * Adds each section and then its subsections before the next sibling. Example: chapter A with
     * sections A1 (which holds A1a) and A2, then chapter B, gives A(0), A1(1), A1a(2), A2(1),
     * B(0). setDeep writes the depth into the shared model objects.
     */
    void mergeSectionList(ArrayList<SectionModel> sectionList, int deep) {
        if (!ListUtils.isEmpty(sectionList)) {
            for (SectionModel sectionModel : sectionList) {
                sectionModel.setDeep(deep);
                chapterList.add(sectionModel);
                if (!ListUtils.isEmpty(sectionModel.getSectionlist())) {
                    mergeSectionList(sectionModel.getSectionlist(), deep + 1);
                }
            }
        }
    }
}
