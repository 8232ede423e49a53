package com.calvirio.educloud.ui.school;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.calvirio.base.FastDevActivity;
import com.calvirio.educloud.R;

/**
 * Tells the user that only the school's own students can open its courses. A tap anywhere closes it.
 */
public class SchoolTipActivity extends FastDevActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SchoolTipActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_school_tip;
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
