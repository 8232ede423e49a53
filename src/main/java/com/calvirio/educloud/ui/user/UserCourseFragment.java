/*
 * Shows the logged-in user's lessons from GlobalVar's user detail in a list, or an empty view when
 * there are none. The list is filled in initView and refilled when a UserInfoUpdateEvent arrives
 * on the main thread. Both paths share courseList and adapter, and the fragment stays registered
 * with the default EventBus from onCreate to onDestroy.
 */
package com.calvirio.educloud.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.calvirio.base.FastDevFragment;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.UserCourseModel;
import com.calvirio.educloud.ui.user.adapter.UserCourseAdapter;
import com.calvirio.educloud.util.AccountUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCourseFragment extends FastDevFragment {

    /**
     * Null until initView runs, so an event that arrives earlier only updates courseList.
     */
    UserCourseAdapter adapter;
    ArrayList<UserCourseModel> courseList;

    @BindView(R.id.list_view)
    ListView listView;

    public static UserCourseFragment getInstance() {
        UserCourseFragment fragment = new UserCourseFragment();
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event){
        // If the user is not logged in, or the detail or its lesson list is missing, courseList
        // becomes null and null is passed to the adapter rather than keeping the previous lessons.
        if(AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null
                && GlobalVar.getInstance().getUserDetail().getStudentlesson() != null){
            courseList = GlobalVar.getInstance().getUserDetail().getStudentlesson();
        }else{
            courseList = null;
        }

        if(adapter != null){
            adapter.refresh(courseList);
            if(adapter.getCount() == 0){
                showEmpty();
            }else{
                showContent();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus keeps a reference to each registered
        // subscriber, so skipping that would leave the destroyed fragment receiving events.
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

        // Unlike the event handler, this leaves courseList unchanged when the check fails, so it
        // keeps null or whatever an earlier event stored.
        if(AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null
                && GlobalVar.getInstance().getUserDetail().getStudentlesson() != null){
            courseList = GlobalVar.getInstance().getUserDetail().getStudentlesson();
        }
        // Wraps listView so it can be swapped for loading, retry or empty views; the retry view's
        // button is wired to loadData.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(listView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LogUtils.d("setRetryEvent  !!!!");
                View view = retryView.findViewById(R.id.btn_retry); // custom retry button
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("retry event on!!!!");
                        loadData();
                    }
                });
            }
        });
        adapter = new UserCourseAdapter(getActivity(), courseList);
        listView.setAdapter(adapter);
        // Shows the empty view whenever the adapter reports zero rows, for example when the stored
        // lesson list has no entries.
        if(adapter.getCount() == 0){
            showEmpty();
        }else{
            showContent();
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_course;
    }
}
