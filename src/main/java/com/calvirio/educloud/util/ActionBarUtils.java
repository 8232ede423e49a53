/*
 * Builds custom action bar views from three layouts: title only, title with a back button, and
 * title with back and search buttons. Each method inflates its layout with the application
 * context, makes the view fill the bar, sets the title text and wires any buttons. It then
 * switches the bar to DISPLAY_SHOW_CUSTOM and installs the view. Back finishes the passed
 * activity, and search starts SearchActivity with the isSchool flag and school given here.
 */
package com.calvirio.educloud.util;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvirio.educloud.ECApp;
import com.calvirio.educloud.R;
import com.calvirio.educloud.model.SchoolModel;
import com.calvirio.educloud.ui.classify.SearchActivity;

public class ActionBarUtils {
    public static void makeActionbarTitle(Activity activity, ActionBar actionBar, String title) {
        // With a null parent the layout's own root params are dropped, hence the explicit
        // MATCH_PARENT params set next.
        View actionBarView = LayoutInflater.from(ECApp.getContext()).inflate(R.layout.actionbar_title, null);
        actionBarView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvTitle = ButterKnife.findById(actionBarView, R.id.actionbar_title);
        tvTitle.setText(title);

        // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, such as the default
        // title and home, so only the custom view appears.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);
    }

    public static void makeActionbarBackTitle(final Activity activity, ActionBar actionBar, String title) {
        View actionBarView = LayoutInflater.from(ECApp.getContext()).inflate(R.layout.actionbar_title_back, null);
        actionBarView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvTitle = ButterKnife.findById(actionBarView, R.id.actionbar_title);
        tvTitle.setText(title);

        View ivBack = actionBarView.findViewById(R.id.actionbar_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity the bar was built for.
                activity.finish();
            }
        });

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);
    }

    /**
     * Returns the title TextView so the caller can change the title later without looking it up
     * again.
     */
    public static TextView makeClassifyActionBar(final Activity activity, ActionBar actionBar, String title, final boolean isSchool, final SchoolModel school){
        View actionBarView = LayoutInflater.from(ECApp.getContext()).inflate(R.layout.actionbar_title_back_search, null);
        actionBarView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvTitle = ButterKnife.findById(actionBarView, R.id.actionbar_title);
        tvTitle.setText(title);

        View ivBack = actionBarView.findViewById(R.id.actionbar_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        View ivSearch = actionBarView.findViewById(R.id.actionbar_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSchool and school are captured when the bar is built, so later changes to the
                // caller's values do not reach the search screen.
                activity.startActivity(SearchActivity.newIntent(activity, isSchool, school));
            }
        });

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView);

        return tvTitle;
    }
}
