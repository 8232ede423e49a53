/*
 * Binds the edit activity's inputs from the source view. Eight EditText fields and two sex
 * TextViews are assigned into the activity. The two sex labels and the confirm view each get a
 * debouncing click listener that calls the activity's OnClick with the tapped view. Those three
 * clickable views are also kept here, because unbind must detach their listeners after it nulls
 * the activity's fields. Unbind then nulls target, so it may run only once.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class UserEditActivity_ViewBinding<T extends UserEditActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the activity keeps its own typed reference
   * in textSexMale.
   */
  private View textSexMaleView;

  private View textSexFemaleView;

  /**
   * The confirm view has no field in the activity, so this is the only reference to it.
   */
  private View textConfirmView;

  public UserEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", EditText.class);
    // Looked up as a plain View first, so the same object is cast into textSexMale and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.text_sex_male, "field 'textSexMale' and method 'OnClick'");
    target.textSexMale = Utils.castView(view, R.id.text_sex_male, "field 'textSexMale'", TextView.class);
    textSexMaleView = view;
    // The debouncing listener drops a tap that arrives right after another one, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", EditText.class);
    target.editSchool = Utils.findRequiredViewAsType(source, R.id.edit_school, "field 'editSchool'", EditText.class);
    target.editClass = Utils.findRequiredViewAsType(source, R.id.edit_class, "field 'editClass'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_sex_female, "field 'textSexFemale' and method 'OnClick'");
    target.textSexFemale = Utils.castView(view, R.id.text_sex_female, "field 'textSexFemale'", TextView.class);
    textSexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    // Only a listener is bound here. OnClick receives the tapped view, which is the only sign of
    // which of the three views was pressed.
    view = Utils.findRequiredView(source, R.id.text_confirm, "method 'OnClick'");
    textConfirmView = view;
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

    target.editPhone = null;
    target.editName = null;
    target.editAge = null;
    target.textSexMale = null;
    target.editId = null;
    target.editSchool = null;
    target.editClass = null;
    target.editAddress = null;
    target.textSexFemale = null;
    target.editEmail = null;

    // Removing the listeners drops their hold on the captured target, so the views no longer reach
    // the activity after unbind.
    textSexMaleView.setOnClickListener(null);
    textSexMaleView = null;
    textSexFemaleView.setOnClickListener(null);
    textSexFemaleView = null;
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;

    this.target = null;
  }
}
