/*
 * Binds a RegisterActivity to its layout. The go-to-login text and four input fields go into the
 * activity's fields, and clicks on the go-to-login, register and get-auth-code texts all reach the
 * activity's OnClick. unbind clears those fields, detaches the three listeners kept in private
 * fields, then nulls target, so repeated unbind calls throw.
 */
package com.calvirio.educloud.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View textGotoLoginView;

  private View textRegisterView;

  private View textGetAuthCodeView;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView uses one lookup for a view that is both a field and a click
    // target. A missing id or wrong type throws IllegalStateException quoting the description
    // string.
    view = Utils.findRequiredView(source, R.id.text_goto_login, "field 'textGotoLogin' and method 'OnClick'");
    target.textGotoLogin = Utils.castView(view, R.id.text_goto_login, "field 'textGotoLogin'", TextView.class);
    textGotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // text_register and text_get_auth_code have no activity field, so OnClick must identify them
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.text_register, "method 'OnClick'");
    textRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_get_auth_code, "method 'OnClick'");
    textGetAuthCodeView = view;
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

    target.textGotoLogin = null;
    target.editAuthCode = null;
    target.editPwd = null;
    target.editPwdConfirm = null;
    target.editName = null;

    // Removing listeners matters because each one captured target, and nulling only the fields
    // would leave the activity reachable from the views.
    textGotoLoginView.setOnClickListener(null);
    textGotoLoginView = null;
    textRegisterView.setOnClickListener(null);
    textRegisterView = null;
    textGetAuthCodeView.setOnClickListener(null);
    textGetAuthCodeView = null;

    this.target = null;
  }
}
