/*
 * Maps pager positions to fragments: 0 is the course list, 1 the discussions, and any other
 * position the info page. The page count and the titles both come from titles, so its length
 * decides how many pages exist.
 */
package com.calvirio.educloud.ui.user.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvirio.educloud.ui.user.DiscussFragment;
import com.calvirio.educloud.ui.user.UserCourseFragment;
import com.calvirio.educloud.ui.user.UserInfoFragment;

/**
 * The user's tabs: my courses, discussions and my info, titled from titles in that order.
 */
public class UserPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private String[] titles;

    public UserPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter asks for a page's fragment only when its manager holds none
                // for that position yet.
                return UserCourseFragment.getInstance();
            case 1:
                return DiscussFragment.getInstance();
            // With four or more titles, positions 2 and 3 would both show the info fragment.
            default:
                return UserInfoFragment.getInstance();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
