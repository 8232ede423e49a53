package com.calvirio.base.view;

/**
 * Indicator for ViewPagerCompat. It is itself a page change listener, so it can follow paging and
 * forward events to the listener it is given.
 */
public interface PageIndicatorCompat extends ViewPagerCompat.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPagerCompat view, int imageSelectedNum);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener);

    /**
     * Notify the indicator that the data set has changed.
     */
    void notifyDataSetChanged();
}
