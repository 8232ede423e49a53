package com.calvirio.base.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that moves to the next page every few seconds while attached to a window, and
 * waits while the user touches it. A looping adapter starts in the middle of its pages, on a
 * multiple of getCircleCount(), so it can be swiped both ways.
 */
public class AutoScrollView extends ViewPager {

    private static final int INTERVAL = 4000;

    private final Handler mHandler = new Handler();
    private RecyclingPagerAdapter mAdapter;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCircleCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclingPagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
        int half = adapter.getCount() / 2;
        setCurrentItem(half - half % adapter.getCircleCount(), false);
    }

    private void restart() {
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mScrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }
}
