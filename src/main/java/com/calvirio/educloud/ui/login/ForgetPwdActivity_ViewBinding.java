/*
 * Connects a ForgetPwdActivity to its layout. The constructor looks up the four input fields and
 * the go-to-login text into the activity's fields, and sends clicks on three tappable texts to the
 * activity's OnClick. unbind undoes this by clearing those fields and detaching the listeners, so
 * the views no longer reference the activity, and it may run only once per binding. The three
 * click views are kept in private fields so unbind can reach them.
 */
package com.calvirio.educloud.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View textGotoLoginView;

  private View textForgetPwdView;

  private View textGetAuthCodeView;

  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type, so a layout change fails at bind time.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.editPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_goto_login, "field 'textGotoLogin' and method 'OnClick'");
    target.textGotoLogin = Utils.castView(view, R.id.text_goto_login, "field 'textGotoLogin'", TextView.class);
    textGotoLoginView = view;
    // All three listeners route to the single OnClick, which must tell the views apart by id. The
    // debouncing base class lets only the first of several rapid taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // text_forget_pwd and text_get_auth_code are bound only for clicks, with no activity field.
    view = Utils.findRequiredView(source, R.id.text_forget_pwd, "method 'OnClick'");
    textForgetPwdView = view;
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

    target.editName = null;
    target.editAuthCode = null;
    target.editNewPwd = null;
    target.editPwdConfirm = null;
    target.textGotoLogin = null;

    textGotoLoginView.setOnClickListener(null);
    textGotoLoginView = null;
    textForgetPwdView.setOnClickListener(null);
    textForgetPwdView = null;
    textGetAuthCodeView.setOnClickListener(null);
    textGetAuthCodeView = null;

    this.target = null;
  }
}
