/*
 * Base fragment that keeps its inflated view across view recreation and runs subclass hooks around
 * it. onCreate sets TAG and calls handleIntent; onCreateView inflates once and calls loadData only
 * then; onViewCreated calls initView on every view creation, so on first creation loadData runs
 * before initView. onDestroy cancels requests tagged with TAG.
 */
package com.calvirio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.FixedSupportV4BugFragment;

import butterknife.ButterKnife;

import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;

public abstract class FastDevFragment extends FixedSupportV4BugFragment {

    protected LoadingAndRetryManager mLoadingAndRetryManager;

    protected String TAG;

    /**
     * Cached root view; once set, later onCreateView calls return it again instead of
     * re-inflating.
     */
    protected View mContent;//fragment的view;

    protected void setTAG() {
        TAG = getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTAG();
        handleIntent();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final int layoutId = getLayoutResId();

        // loadData runs only on first inflation, never when the cached view is reused.
        if (mContent == null) {
            //创建fragment的layout
            mContent = inflater.inflate(layoutId, container, false);
            //首次创建视图时加载数据
            loadData();
        } else {
            //复用已有视图，先从原父容器中移除
            ViewGroup parent = (ViewGroup) mContent.getParent();
            // A view can have only one parent, so the cached view is detached from its previous
            // container before the framework adds it again.
            if (parent != null) {
                parent.removeView(mContent);
            }
        }
        // Bound on every call so binding targets refer to the returned view.
        ButterKnife.bind(this, mContent);

        return mContent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //仅在宿主Activity可用时初始化View
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Skipped when the host activity is gone or finishing, so initView runs only with a
            // live activity.
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FastDevApplication.getRequestQueue().cancelAll(TAG);
    }

    /**
     * 获取布局Id
     *
     * @return
     */
    protected abstract int getLayoutResId();

    /**
     * 处理Intent
     */
    protected abstract void handleIntent();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * No-op until a subclass assigns mLoadingAndRetryManager; showError shows its retry view.
     */
    protected void showEmpty() {
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showEmpty();
        }
    }

    protected void showError() {
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showRetry();
        }
    }

    protected void showLoading() {
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showLoading();
        }
    }

    protected void showContent() {
        if (mLoadingAndRetryManager != null) {
            mLoadingAndRetryManager.showContent();
        }
    }

}
