/*
 * A ViewPagerCompat that builds the three guide pages itself and acts as its own page transformer.
 * initPageView inflates the pages, attaches the finishing click listener to the last page only,
 * and returns the page list for the activity's adapter. transformPage hides pages that are more
 * than one page width away from the centre.
 */
package com.calvirio.educloud.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.calvirio.base.view.ViewPagerCompat;
import com.calvirio.educloud.R;

import java.util.ArrayList;
import java.util.List;

public class GuideViewpager extends ViewPagerCompat implements ViewPagerCompat.PageTransformer{

    /**
     * This is only the starting capacity of the list; the list grows as the third page is added.
     */
    private static final int PAGER_COUNT = 2;

    private List<View> pagerViews;
    private View firstPageView;
    private View nextPageView;
    private View thirdPageView;

    public GuideViewpager(Context context) {
        super(context);
    }

    public GuideViewpager(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    public List<View> initPageView(Context context, View.OnClickListener btnClickListner){

        LayoutInflater inflater = LayoutInflater.from(context);

        pagerViews = new ArrayList<View>(PAGER_COUNT);

        // Pages are inflated without a parent; the pager adds them to itself when they are shown.
        firstPageView = inflater.inflate(R.layout.guide_first_page, null);
        pagerViews.add(firstPageView);

        nextPageView = inflater.inflate(R.layout.guide_second_page, null);
        pagerViews.add(nextPageView);

        thirdPageView = inflater.inflate(R.layout.guide_third_page, null);
        pagerViews.add(thirdPageView);
        thirdPageView.setOnClickListener(btnClickListner);

        // The true argument draws pages in reverse order while this transformer runs.
        setPageTransformer(true, this);

        return pagerViews;
    }
    /**
     * 设置Page透明度
     */
    @Override
    public void transformPage(View page, float position) {
        // position is the page's offset from centre in page widths. For example, -1.5 or 2 gives
        // alpha 0, and 0.5 stays fully opaque.
        if(position < -1){
            ViewHelper.setAlpha(page, 0);
        }else if(position <= 1){
            ViewHelper.setAlpha(page, 1);
        }else{
            ViewHelper.setAlpha(page, 0);
        }
    }

}
