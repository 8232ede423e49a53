/*
 * Binds the guide screen's page indicator and GuideViewpager views to GuideActivity's fields, and
 * fails if either id is missing or has another type. unbind nulls both fields and then the target,
 * so a repeated call throws. GuideActivity's initView relies on both fields being set.
 */
package com.calvirio.educloud.ui.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.base.view.viewpagerindicator.CirclePageIndicatorCompat;
import com.calvirio.educloud.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.guideCirclePageIndicator, "field 'indicator'", CirclePageIndicatorCompat.class);
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guideViewPager, "field 'guideViewPager'", GuideViewpager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.guideViewPager = null;

    this.target = null;
  }
}
