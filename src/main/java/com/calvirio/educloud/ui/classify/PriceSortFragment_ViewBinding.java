/*
 * Binds PriceSortFragment's three text options and its root layout. All four views route clicks to
 * the fragment's onClick(View), which receives the tapped view. unbind clears the three text
 * fields, detaches every listener and then drops target.
 */
package com.calvirio.educloud.ui.classify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class PriceSortFragment_ViewBinding<T extends PriceSortFragment> implements Unbinder {
  protected T target;

  /**
   * These hold the clicked views so unbind can remove their listeners.
   */
  private View textOneView;

  private View textTwoView;

  private View textThreeView;

  private View layoutRootView;

  /**
   * target is final because every anonymous listener captures it.
   */
  public PriceSortFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each text option is both a field and a click source. It is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.text_one, "field 'textOne' and method 'onClick'");
    target.textOne = Utils.castView(view, R.id.text_one, "field 'textOne'", TextView.class);
    textOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onClick'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_three, "field 'textThree' and method 'onClick'");
    target.textThree = Utils.castView(view, R.id.text_three, "field 'textThree'", TextView.class);
    textThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root is only a click source. Taps outside the three options still reach onClick, with
    // the root as the view.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    layoutRootView = view;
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

    // There is no root field to clear, because the root was never stored on the fragment.
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;

    // Detaching before nulling leaves no listener holding the fragment.
    textOneView.setOnClickListener(null);
    textOneView = null;
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    textThreeView.setOnClickListener(null);
    textThreeView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;

    // A second unbind throws, because target is null from here on.
    this.target = null;
  }
}
