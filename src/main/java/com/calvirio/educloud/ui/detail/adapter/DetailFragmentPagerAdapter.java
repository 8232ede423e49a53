/*
 * Supplies the two detail tabs. Position 0 gives an IntroduceFragment, and every other position
 * gives a ChapterFragment. The number and names of the tabs both come from the titles array.
 */
package com.calvirio.educloud.ui.detail.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvirio.educloud.ui.detail.ChapterFragment;
import com.calvirio.educloud.ui.detail.IntroduceFragment;

/**
 * The course detail tabs: introduction and chapters, titled from titles in that order.
 */
public class DetailFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private String[] titles;

    public DetailFragmentPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when it holds no fragment for it yet. Any
        // position other than 0 gets the chapter list.
        return position == 0 ? IntroduceFragment.getInstance() : ChapterFragment.getInstance();
    }

    @Override
    public int getCount() {
        // The tab count is the length of titles. For example, three titles would give a second
        // chapter tab at position 2.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
