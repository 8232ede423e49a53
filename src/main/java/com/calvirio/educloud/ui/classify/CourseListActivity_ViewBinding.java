/*
 * Connects CourseListActivity to its layout: it fills seven view fields and sends clicks on four
 * views to the activity's onClick(View). The clickable views are kept in private fields so unbind
 * can remove their listeners. After that, both the target fields and the binding's own references
 * are cleared.
 */
package com.calvirio.educloud.ui.classify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.base.view.LoadMoreListView;
import com.calvirio.educloud.R;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  /**
   * These are the four click sources. They are kept only so unbind can detach their listeners.
   */
  private View layoutFragmentClassifyView;

  private View layoutClassifyView;

  private View layoutSortView;

  private View layoutPriceView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public CourseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutPriceContainer = Utils.findRequiredViewAsType(source, R.id.layout_price_container, "field 'layoutPriceContainer'", LinearLayout.class);
    target.layoutSortContainer = Utils.findRequiredViewAsType(source, R.id.layout_sort_container, "field 'layoutSortContainer'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_fragment_classify, "field 'layoutFragmentClassify' and method 'onClick'");
    target.layoutFragmentClassify = Utils.castView(view, R.id.layout_fragment_classify, "field 'layoutFragmentClassify'", LinearLayout.class);
    layoutFragmentClassifyView = view;
    // The debouncing listener drops rapid repeated clicks. The tapped view is passed on so one
    // onClick can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreListView.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.text_sort, "field 'textSort'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textClassify = Utils.findRequiredViewAsType(source, R.id.text_classify, "field 'textClassify'", TextView.class);
    // layout_classify, layout_sort and layout_price are only click targets. None is stored in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.layout_classify, "method 'onClick'");
    layoutClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sort, "method 'onClick'");
    layoutSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price, "method 'onClick'");
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, then each listener is detached and each reference
    // dropped.
    target.layoutPriceContainer = null;
    target.layoutSortContainer = null;
    target.layoutFragmentClassify = null;
    target.listView = null;
    target.textSort = null;
    target.textPrice = null;
    target.textClassify = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    layoutFragmentClassifyView.setOnClickListener(null);
    layoutFragmentClassifyView = null;
    layoutClassifyView.setOnClickListener(null);
    layoutClassifyView = null;
    layoutSortView.setOnClickListener(null);
    layoutSortView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;

    // Once target is null, a later unbind throws.
    this.target = null;
  }
}
