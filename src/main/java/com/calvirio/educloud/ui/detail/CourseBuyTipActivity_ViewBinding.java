/*
 * Makes the whole root layout one click target that calls the activity's no-argument onClick, with
 * rapid repeat clicks dropped. unbind removes that listener, and calling unbind a second time
 * throws.
 */
package com.calvirio.educloud.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class CourseBuyTipActivity_ViewBinding<T extends CourseBuyTipActivity> implements Unbinder {
  protected T target;

  private View layoutRootView;

  public CourseBuyTipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view reference is kept only so its listener can be removed here.
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;

    this.target = null;
  }
}
