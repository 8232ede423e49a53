/*
 * Shows one school's course categories. newIntent packs a SchoolModel into the launch intent and
 * handleIntent reads it back. initView then titles the action bar with that school's name and adds
 * a ClassifyFragment for the school to the container layout.
 */
package com.calvirio.educloud.ui.school;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;

import com.calvirio.educloud.ECBaseActivity;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.model.SchoolModel;
import com.calvirio.educloud.ui.classify.ClassifyFragment;
import com.calvirio.educloud.util.ActionBarUtils;

/**
 * @描述 学校里面，课程分类页面
 */

public class SchoolClassifyActivity extends ECBaseActivity {

    ActionBar mActionBar;
    SchoolModel school;

    ClassifyFragment fragment;

    public static Intent newIntent(Context context,SchoolModel school) {
        Intent intent = new Intent(context, SchoolClassifyActivity.class);
        intent.putExtra(AppConstants.EXTRA_KEY_SCHOOL,school);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void handleIntent() {
        school = getIntent().getParcelableExtra(AppConstants.EXTRA_KEY_SCHOOL);
    }

    @Override
    protected void initView() {

        mActionBar = getSupportActionBar();
        // school comes only from the EXTRA_KEY_SCHOOL extra, so the activity must be started with
        // it, as newIntent does; without it this line dereferences null.
        ActionBarUtils.makeClassifyActionBar(this, mActionBar, school.getORG_NAME(), true,school);

        fragment = ClassifyFragment.getInstance(true,school);

        // commitAllowingStateLoss lets the add proceed even after the activity's state was saved,
        // though the add may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,fragment).commitAllowingStateLoss();

    }


    @Override
    protected void loadData() {

    }



}
