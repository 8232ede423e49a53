/*
 * Binds the user info fragment's nine TextViews from the source view. It also wires the
 * change-password and change-info views to the fragment's onClick through debouncing listeners.
 * Those two views are kept here only so unbind can remove their listeners after it nulls the nine
 * fields. Unbind then clears target, so a second call throws.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  protected T target;

  private View textChangePasswordView;

  private View textChangeInfoView;

  public UserInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textAge = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'textAge'", TextView.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.text_school, "field 'textSchool'", TextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", TextView.class);
    // The change-password view has no field in the fragment; onClick gets it as its argument.
    view = Utils.findRequiredView(source, R.id.text_change_password, "method 'onClick'");
    textChangePasswordView = view;
    // The listener captures the final target parameter, not this.target, so it keeps reaching the
    // fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_change_info, "method 'onClick'");
    textChangeInfoView = view;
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
    // Target is null only after a previous unbind, so this stops a double unbind from nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textAge = null;
    target.textSex = null;
    target.textArea = null;
    target.textPhone = null;
    target.textEmail = null;
    target.textName = null;
    target.textId = null;
    target.textSchool = null;
    target.textClass = null;

    textChangePasswordView.setOnClickListener(null);
    textChangePasswordView = null;
    textChangeInfoView.setOnClickListener(null);
    textChangeInfoView = null;

    this.target = null;
  }
}
