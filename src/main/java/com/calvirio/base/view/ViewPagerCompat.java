package com.calvirio.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager for the guide and its indicator. Its nested PageTransformer and OnPageChangeListener, and
 * setPageTransformer(boolean, PageTransformer), are the ones it inherits from ViewPager.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
