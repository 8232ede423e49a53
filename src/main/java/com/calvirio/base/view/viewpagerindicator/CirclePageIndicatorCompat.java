/*
 * Draws a horizontal row of dots, one per page of a ViewPagerCompat, and fills the dot of the
 * current page. setViewPager must be called first: it stores the pager and count, reads the
 * current item and registers this view as the pager's page-change listener. After that, page
 * selections update mCurrentPage and trigger a redraw, and every pager callback is also passed on
 * to the optional listener. onMeasure and onDraw both use dotsWidth, so the measured row and the
 * drawn row are always the same width.
 */
package com.calvirio.base.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvirio.base.view.ViewPagerCompat;

/**
 * Row of {@code count} circles, centred in the view; the current page's circle is filled.
 */
public class CirclePageIndicatorCompat extends View implements PageIndicatorCompat {

    /**
     * The outline is drawn for every dot. The fill is drawn only for the current one.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius in pixels, which is 3dp. For example, at density 2 it is 6 px.
     */
    private final float mRadius;
    private ViewPagerCompat mViewPager;
    private ViewPagerCompat.OnPageChangeListener mListener;
    private int mCount;
    private int mCurrentPage;

    public CirclePageIndicatorCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintStroke.setStyle(Paint.Style.STROKE);
        // The stroke is 1dp wide and half of it lies outside the radius, so the sizing code adds a
        // whole stroke width to the dots' extent.
        mPaintStroke.setStrokeWidth(density);
        mPaintStroke.setColor(0xFF999999);
        mPaintFill.setColor(0xFF2E7DD7);
    }

    @Override
    public void setViewPager(ViewPagerCompat view, int count) {
        mViewPager = view;
        mCount = count;
        // Starts from the pager's current page so the right dot is filled before any page change
        // happens.
        mCurrentPage = view.getCurrentItem();
        view.addOnPageChangeListener(this);
        // A new count changes the measured width, so the view needs both a new layout and a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        // mViewPager is only assigned in setViewPager, so this call needs that one to have run
        // first.
        mViewPager.setCurrentItem(item);
        // The page is set here right away instead of waiting for the pager's onPageSelected
        // callback.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // mCount only changes in setViewPager, so this measures and draws again with the same
        // count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    /** Width of the dots alone: each is 2r wide with 2r between them. */
    private int dotsWidth() {
        // Example: with 3 dots, r = 6 and stroke = 2, the width is (3*2-1)*2*6+2 = 62 px. With no
        // dots it is 0.
        return mCount > 0 ? (int) ((mCount * 2 - 1) * 2 * mRadius + mPaintStroke.getStrokeWidth()) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + dotsWidth();
        int height = getPaddingTop() + getPaddingBottom()
                + (int) (2 * mRadius + mPaintStroke.getStrokeWidth()) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        // This gives the centre of the first dot. Example: width 100, no padding, dotsWidth 62
        // gives 19+6+1 = 26, then 50 and 74.
        float x = left + (getWidth() - left - getPaddingRight() - dotsWidth()) / 2f
                + mRadius + mPaintStroke.getStrokeWidth() / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++, x += 4 * mRadius) {
            // The fill comes before the outline so the outline stays on top. If mCurrentPage is
            // outside 0..mCount-1, no dot is filled.
            if (i == mCurrentPage) {
                canvas.drawCircle(x, y, mRadius, mPaintFill);
            }
            canvas.drawCircle(x, y, mRadius, mPaintStroke);
        }
    }
}
