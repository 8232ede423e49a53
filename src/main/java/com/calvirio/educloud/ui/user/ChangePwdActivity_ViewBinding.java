/*
 * Binds ChangePwdActivity's views. The constructor looks up the three password fields by id,
 * assigns them into the activity, and wires the submit view to the activity's OnClick through a
 * debouncing listener. unbind reverses this and may run once only; a second call throws because
 * the target is already null.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  private View textChangePwdView;

  public ChangePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.editPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_change_pwd, "method 'OnClick'");
    // Kept so unbind can remove the listener it set.
    textChangePwdView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap does not submit twice.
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

    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editPwdConfirm = null;

    textChangePwdView.setOnClickListener(null);
    textChangePwdView = null;

    this.target = null;
  }
}
