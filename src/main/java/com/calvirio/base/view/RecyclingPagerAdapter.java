package com.calvirio.base.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that, like a list adapter, keeps the views of destroyed pages per view type and
 * hands them back to getView as convertView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private List<View>[] mScrapViews;

    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * Number of real items a looping adapter cycles through; the pages are these items repeated.
     */
    public int getCircleCount() {
        return getCount();
    }

    public int getViewTypeCount() {
        return 1;
    }

    /** Must be in 0..getViewTypeCount()-1. */
    public int getItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private List<View> scrap(int position) {
        if (mScrapViews == null) {
            mScrapViews = new List[getViewTypeCount()];
        }
        int type = getItemViewType(position);
        if (mScrapViews[type] == null) {
            mScrapViews[type] = new ArrayList<>();
        }
        return mScrapViews[type];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<View> scrap = scrap(position);
        View view = getView(position, scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap(position).add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
