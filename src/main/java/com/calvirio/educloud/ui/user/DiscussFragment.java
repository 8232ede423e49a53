/*
 * Lists the signed-in user's discussion entries in an expandable list, taken from the user detail
 * held in GlobalVar. The list is filled once in initView and again whenever a UserInfoUpdateEvent
 * is posted. The fragment receives those events on the main thread between onCreate and onDestroy.
 * After each fill, it switches the loading-and-retry wrapper to its empty or content view by group
 * count.
 */
package com.calvirio.educloud.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.calvirio.base.FastDevFragment;
import com.calvirio.base.util.LogUtils;
import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;
import com.calvirio.base.view.loadandretry.OnLoadingAndRetryListener;
import com.calvirio.educloud.R;
import com.calvirio.educloud.event.UserInfoUpdateEvent;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.model.DiscussModel;
import com.calvirio.educloud.ui.user.adapter.DiscussAdapter;
import com.calvirio.educloud.util.AccountUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscussFragment extends FastDevFragment {

    @BindView(R.id.list_view)
    ExpandableListView listView;
    DiscussAdapter adapter;
    /**
     * Holds the result of the last read from GlobalVar; the event handler sets it to null when no
     * logged-in user detail with discussion data exists.
     */
    ArrayList<DiscussModel> discussList;

    public static DiscussFragment getInstance() {
        DiscussFragment fragment = new DiscussFragment();
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // The three checks run left to right and guard the chained getters, so a missing user
        // detail stops the test before getDiscussinfo is called.
        if (AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null && GlobalVar.getInstance().getUserDetail().getDiscussinfo() != null) {
            discussList = GlobalVar.getInstance().getUserDetail().getDiscussinfo();
        } else {
            discussList = null;
        }
        // The event can arrive before initView has built the adapter; then only the field changes,
        // and initView reads GlobalVar itself later.
        if (adapter != null) {
            adapter.refresh(discussList);
            if (adapter.getGroupCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events still update discussList
        // while no view exists; onDestroy unregisters to match.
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
        if (AccountUtil.isLogined() && GlobalVar.getInstance().getUserDetail() != null && GlobalVar.getInstance().getUserDetail().getDiscussinfo() != null) {
            discussList = GlobalVar.getInstance().getUserDetail().getDiscussinfo();
        }

        // The inherited manager wraps the list view, and the retry view's button is wired to call
        // loadData.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(listView,
                new OnLoadingAndRetryListener() {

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

        adapter = new DiscussAdapter(getActivity(), discussList);
        listView.setAdapter(adapter);
        // Zero groups shows the empty layout; any other count shows the list.
        if (adapter.getGroupCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discuss;
    }

}
