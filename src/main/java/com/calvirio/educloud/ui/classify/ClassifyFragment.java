/*
 * Shows a two-level category browser: a list of top-level categories and a grid of the children of
 * the selected one. The flat category list comes from a GlobalVar cache, the school list or the
 * general list depending on an argument; when the cache is empty it starts ECService to fetch it.
 * The fragment is subscribed to EventBus from onCreate to onDestroy and reloads when a
 * ClassifyUpdateEvent arrives. Tapping a child either opens a course list or, in any other host,
 * posts the choice as a ClassifySelectEvent.
 */
package com.calvirio.educloud.ui.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvirio.base.FastDevFragment;
import com.calvirio.base.util.ListUtils;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.ClassifySelectEvent;
import com.calvirio.educloud.event.ClassifyUpdateEvent;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.ClassifyModel;
import com.calvirio.educloud.model.SchoolModel;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.classify.adapter.ClassifyChildAdapter;
import com.calvirio.educloud.ui.classify.adapter.ClassifyParentAdapter;
import com.calvirio.educloud.ui.school.SchoolClassifyActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends FastDevFragment {

    ClassifyParentAdapter parentAdapter;
    ClassifyChildAdapter childAdapter;
    /**
     * Both lists are derived from classifyList and replaced on every rebuild; initView gives the
     * adapters whatever these fields hold at that moment, and later contents reach the adapters
     * through refresh.
     */
    ArrayList<ClassifyModel> parentClassifyList;
    ArrayList<ClassifyModel> childClassifyList;
    ArrayList<ClassifyModel> classifyList;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    /**
     * Read from the arguments in handleIntent; it chooses which cached list loadData uses and is
     * passed on to CourseListActivity along with school.
     */
    boolean isSchool;
    SchoolModel school;

    /**
     * Arguments go in a Bundle so they are there again when the fragment is recreated; school may
     * be null, and both values are read back in handleIntent.
     */
    public static ClassifyFragment getInstance(boolean isSchool, SchoolModel school) {
        ClassifyFragment classifyFragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppConstants.EXTRA_KEY_IS_SCHOOL, isSchool);
        bundle.putParcelable(AppConstants.EXTRA_KEY_SCHOOL, school);
        classifyFragment.setArguments(bundle);

        return classifyFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassifyUpdateEvent(ClassifyUpdateEvent event) {
        // Rereads the cache and rebuilds both lists.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment's
        // lifetime, not its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSchool = bundle.getBoolean(AppConstants.EXTRA_KEY_IS_SCHOOL, false);
            school = bundle.getParcelable(AppConstants.EXTRA_KEY_SCHOOL);
        }
    }

    @Override
    protected void initView() {
        // The header is shown only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            layoutHead.setVisibility(View.VISIBLE);
        } else {
            layoutHead.setVisibility(View.GONE);
        }
        childAdapter = new ClassifyChildAdapter(getActivity(), childClassifyList);
        gridView.setAdapter(childAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only MainActivity and SchoolClassifyActivity hosts open the course list; any
                // other host gets the selected child through EventBus instead.
                if (getActivity() instanceof MainActivity || getActivity() instanceof SchoolClassifyActivity) {
                    startActivity(CourseListActivity.newIntent(getActivity(), childClassifyList.get(position), isSchool, school));
                } else {
                    EventBus.getDefault().post(new ClassifySelectEvent(childClassifyList.get(position)));
                }
            }
        });

        parentAdapter = new ClassifyParentAdapter(getActivity(), parentClassifyList);
        listView.setAdapter(parentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped parent row as selected, then rebuilds the child grid for that
                // parent.
                parentAdapter.setSelectId(position);
                showClassifyChild(parentClassifyList.get(position));
            }
        });

        // The retry view's button reruns loadData, so a retry reads the cache again or starts the
        // service again.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(layoutRoot, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");
                View retryBtn = retryView.findViewById(R.id.btn_retry);
                retryBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });
        showContent();
    }


    @Override
    protected void loadData() {
        // When the cache is empty, the service is started and classifyList keeps its previous
        // value, so showClassifyParent shows old data or returns early if there is none.
        if (isSchool) {
            if (ListUtils.isEmpty(GlobalVar.getInstance().getSchoolClassifyList())) {
                getActivity().startService(ECService.newIntent(getActivity(), ECService.ACTION_TYPE_SCHOOL_CLASSIFY));
            } else {
                classifyList = GlobalVar.getInstance().getSchoolClassifyList();
            }
        } else {
            if (ListUtils.isEmpty(GlobalVar.getInstance().getClassifyList())) {
                getActivity().startService(ECService.newIntent(getActivity(), ECService.ACTION_TYPE_CLASSIFY));
            } else {
                classifyList = GlobalVar.getInstance().getClassifyList();
            }
        }
        showClassifyParent();
    }


    void showClassifyParent() {
        // With no data there is nothing to split, so both lists and adapters stay as they are.
        if (ListUtils.isEmpty(classifyList)) {
            return;
        }
        parentClassifyList = new ArrayList<>();
        for (ClassifyModel classify : classifyList) {
            // A parentid of 0 marks a top-level category. Example: ids 1 and 2 with parent 0, ids
            // 5 and 6 with parent 1, and id 7 with parent 2 give parents [1, 2]; selecting 1 first
            // gives children [5, 6].
            if (classify.getParentid() == 0) {
                parentClassifyList.add(classify);
            }
        }
        // The adapters exist only after initView, so a rebuild before that just fills the fields.
        if (parentAdapter != null) {
            parentAdapter.refresh(parentClassifyList);
        }
        if (!ListUtils.isEmpty(parentClassifyList)) {
            // The first parent's children are shown by default whenever the parent list is
            // rebuilt.
            showClassifyChild(parentClassifyList.get(0));
        }
    }

    void showClassifyChild(ClassifyModel classify) {
        if (ListUtils.isEmpty(classifyList)) {
            return;
        }
        childClassifyList = new ArrayList<>();
        for (ClassifyModel tempClassify : classifyList) {
            // A child belongs to the parent whose resourceclassid equals the child's parentid;
            // only one level below the parent is collected.
            if (tempClassify.getParentid() == classify.getResourceclassid()) {
                childClassifyList.add(tempClassify);
            }
        }
        if (childAdapter != null) {
            childAdapter.refresh(childClassifyList);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_classify;
    }
}
