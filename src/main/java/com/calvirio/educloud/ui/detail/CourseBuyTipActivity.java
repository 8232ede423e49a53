package com.calvirio.educloud.ui.detail;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.calvirio.base.FastDevActivity;
import com.calvirio.educloud.R;

/**
 * Tells the user that the course must be bought before its videos play. A tap anywhere closes it.
 */
public class CourseBuyTipActivity extends FastDevActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, CourseBuyTipActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course_buy_tip;
    }

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.layout_root)
    void onClick() {
        finish();
    }
}
