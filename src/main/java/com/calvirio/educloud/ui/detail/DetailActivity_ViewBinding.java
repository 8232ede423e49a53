/*
 * Connects DetailActivity to its layout: the tab strip, the pager, the video player, the bottom
 * bar and two text buttons. Both buttons send clicks to the activity's onClick(View). unbind
 * clears all six fields, detaches both listeners and drops target.
 */
package com.calvirio.educloud.ui.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.base.video.LandLayoutVideo;
import com.calvirio.educloud.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can remove the two click listeners.
   */
  private View textShoppingCarView;

  private View textImmediatelyBuyView;

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id, or a view of another class, throws while the activity
    // binds.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The shopping-car text is stored as a field and also handles clicks. It is looked up once and
    // cast.
    view = Utils.findRequiredView(source, R.id.text_shopping_car, "field 'textShoppingCar' and method 'onClick'");
    target.textShoppingCar = Utils.castView(view, R.id.text_shopping_car, "field 'textShoppingCar'", TextView.class);
    textShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_immediately_buy, "field 'textImmediatelyBuy' and method 'onClick'");
    target.textImmediatelyBuy = Utils.castView(view, R.id.text_immediately_buy, "field 'textImmediatelyBuy'", TextView.class);
    textImmediatelyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which receives the tapped view to tell them apart.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.detailPlayer = null;
    target.layoutBottom = null;
    target.textShoppingCar = null;
    target.textImmediatelyBuy = null;

    // The listeners are detached after the fields are cleared, so neither view still points at the
    // activity.
    textShoppingCarView.setOnClickListener(null);
    textShoppingCarView = null;
    textImmediatelyBuyView.setOnClickListener(null);
    textImmediatelyBuyView = null;

    // A second unbind throws, because target is null from here on.
    this.target = null;
  }
}
