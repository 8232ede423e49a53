/*
 * Binds an AboutActivity to its layout. text_version goes into the textVersion field, and taps on
 * the three layouts for update check, user agreement and welcome go to the activity's OnClick.
 * unbind nulls the field, removes the three listeners and then target, so a second call throws.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View layoutCheckUpdateView;

  private View layoutUserAgreementView;

  private View layoutWelcomeView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    // The three layouts have no field in the activity, so OnClick must distinguish them by the
    // clicked view's id. Each layout must exist or binding throws.
    view = Utils.findRequiredView(source, R.id.layout_check_update, "method 'OnClick'");
    layoutCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_agreement, "method 'OnClick'");
    layoutUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_welcome, "method 'OnClick'");
    layoutWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textVersion = null;

    // Each listener captured the activity, so removing it stops the layout views from keeping the
    // activity reachable.
    layoutCheckUpdateView.setOnClickListener(null);
    layoutCheckUpdateView = null;
    layoutUserAgreementView.setOnClickListener(null);
    layoutUserAgreementView = null;
    layoutWelcomeView.setOnClickListener(null);
    layoutWelcomeView = null;

    this.target = null;
  }
}
