/*
 * Base activity that runs subclass hooks in a fixed order and drops touches arriving too soon
 * after the last one. onCreate sets TAG, inflates and binds getLayoutResId(), then calls
 * handleIntent, initView and loadData; onDestroy cancels shared-queue requests tagged with TAG.
 */
package com.calvirio.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.calvirio.base.view.loadandretry.LoadingAndRetryManager;

public abstract class FastDevActivity extends ActionBarActivity {

    protected LoadingAndRetryManager mLoadingAndRetryManager;

    /**
     * True skips touch throttling; false by default, so throttling is on.
     */
    private boolean IsFastClickEnable = false;//快速点击开关
    /**
     * Set only by accepted downs.
     */
    private long lastClickTime = 0L;
    private int delayTime = 300;//默认延迟时间300毫秒

    protected String TAG;

    protected void setTAG() {
        TAG = getClass().getName();
    }

    /**
     * 开启/关闭 快速点击
     *
     * @param IsFastClickable
     * @param time 毫秒ms
     */
    protected void enableFastClick(boolean IsFastClickable, int time) {
        IsFastClickEnable = IsFastClickable;
        delayTime = time;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, since requests they start should carry TAG for cancellation in
        // onDestroy.
        setTAG();
        setContentView(getLayoutResId());
        handleIntent();
        initView();
        loadData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // An id of 0 or less skips inflation and ButterKnife binding.
        if (layoutResID > 0) {
            super.setContentView(layoutResID);
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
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

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (IsFastClickEnable) {
            return super.dispatchTouchEvent(ev);
        }

        // Only ACTION_DOWN is checked; returning true consumes it so no view receives the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;

        // With delayTime 300 and lastClickTime 1000, a down at 1200 (gap 200) is dropped without
        // moving lastClickTime, so one at 1350 (gap 350) passes. A negative gap is accepted and
        // resets the baseline.
        if (timeD >= 0 && timeD <= delayTime) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 全屏
     */
    protected void setWindowFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
    }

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
