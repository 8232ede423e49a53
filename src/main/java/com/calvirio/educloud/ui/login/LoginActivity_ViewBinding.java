/*
 * Binds a LoginActivity to its layout. The constructor stores seven views in the activity's fields
 * and sends clicks on six views, including text_login, which has no field, to the activity's
 * single OnClick method. unbind reverses both steps and then nulls its own target, so a second
 * unbind throws. The private View fields exist so unbind can detach those listeners.
 */
package com.calvirio.educloud.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View textSavePwdView;

  private View textRegisterView;

  private View textForgetPwdView;

  private View btnWechatView;

  private View btnQqView;

  private View textLoginView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView, and
    // castView then checks its type, so the listener and the field share the same instance.
    view = Utils.findRequiredView(source, R.id.text_save_pwd, "field 'textSavePwd' and method 'OnClick'");
    target.textSavePwd = Utils.castView(view, R.id.text_save_pwd, "field 'textSavePwd'", TextView.class);
    textSavePwdView = view;
    // Every listener holds the final target captured in the constructor, so until unbind clears
    // it, the view keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'textRegister' and method 'OnClick'");
    target.textRegister = Utils.castView(view, R.id.text_register, "field 'textRegister'", TextView.class);
    textRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forget_pwd, "field 'textForgetPwd' and method 'OnClick'");
    target.textForgetPwd = Utils.castView(view, R.id.text_forget_pwd, "field 'textForgetPwd'", TextView.class);
    textForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // btn_wechat and btn_qq are cast to Button, not TextView, so the layout must declare them as
    // Button or a subclass, or binding throws.
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'OnClick'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", Button.class);
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQQ' and method 'OnClick'");
    target.btnQQ = Utils.castView(view, R.id.btn_qq, "field 'btnQQ'", Button.class);
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two inputs are only fields, with no click handling.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    // text_login has a listener but no field, so the activity reaches this view only through the
    // View handed to OnClick.
    view = Utils.findRequiredView(source, R.id.text_login, "method 'OnClick'");
    textLoginView = view;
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
    // this.target is nulled at the end of this method, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textSavePwd = null;
    target.textRegister = null;
    target.textForgetPwd = null;
    target.btnWechat = null;
    target.btnQQ = null;
    target.editName = null;
    target.editPwd = null;

    // Listeners are removed before the references are dropped, so afterwards the views no longer
    // point back at the activity.
    textSavePwdView.setOnClickListener(null);
    textSavePwdView = null;
    textRegisterView.setOnClickListener(null);
    textRegisterView = null;
    textForgetPwdView.setOnClickListener(null);
    textForgetPwdView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;

    this.target = null;
  }
}
