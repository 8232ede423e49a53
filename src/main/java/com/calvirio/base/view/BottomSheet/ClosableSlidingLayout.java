/*
 * Uses ViewDragHelper to drag the child only vertically and never above its resting top of 0. On
 * release the layout chooses to close or to return, and settleCapturedViewAt animates the child
 * there one frame at a time through computeScroll. mClosing carries that choice until the helper
 * goes idle, and then onClosed is called once. BottomSheet supplies the target list and the
 * listener.
 */
package com.calvirio.base.view.BottomSheet;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Root layout of a BottomSheet. Its content can be dragged down; let go past a third of its
 * height (or flung down) it slides out and the listener is told to close the sheet, else it slides
 * back. A target list that can still scroll up keeps the drag for itself.
 */
public class ClosableSlidingLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private final float mMinFlingVelocity;
    private AbsListView mTarget;
    private SlideListener mListener;
    private boolean mClosing;

    public ClosableSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 0.8 scales the touch slop by 1/0.8, so a slightly longer move is needed
        // before a drag starts.
        mDragHelper = ViewDragHelper.create(this, 0.8f, new DragCallback());
        // Converts 400 dp per second into pixels: on a density 2.0 screen, a downward fling faster
        // than 800 px/s closes the sheet.
        mMinFlingVelocity = 400 * getResources().getDisplayMetrics().density;
    }

    void setTarget(AbsListView target) {
        mTarget = target;
    }

    void setSlideListener(SlideListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTarget != null && mTarget.canScrollVertically(-1)) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the final up.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    interface SlideListener {
        void onClosed();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets the helper claim vertical drags, and the full height
            // also sets how long a settle takes.
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(top, 0);
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Example: a child 300 px tall released at top 120 passes 300/3 = 100 and closes;
            // released at 80 with yvel 1000 on density 2.0, it still closes because 1000 > 800.
            mClosing = child.getTop() > child.getHeight() / 3 || yvel > mMinFlingVelocity;
            mDragHelper.settleCapturedViewAt(child.getLeft(), mClosing ? getHeight() : 0);
            ViewCompat.postInvalidateOnAnimation(ClosableSlidingLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && mClosing && mListener != null) {
                mClosing = false;
                mListener.onClosed();
            }
        }
    }
}
