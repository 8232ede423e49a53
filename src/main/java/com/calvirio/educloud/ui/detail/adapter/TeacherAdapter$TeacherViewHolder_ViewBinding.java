/*
 * Connects a TeacherAdapter.TeacherViewHolder to its row view. The constructor looks up the photo,
 * name, job title, school and position views by id and stores them in the holder's fields. The
 * holder's own constructor starts this through ButterKnife.bind. Every lookup is required, so a
 * row layout missing any of these ids, or holding a view of the wrong type, fails when the holder
 * is created.
 */
package com.calvirio.educloud.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.R;

public class TeacherAdapter$TeacherViewHolder_ViewBinding<T extends TeacherAdapter.TeacherViewHolder> implements Unbinder {
  protected T target;

  public TeacherAdapter$TeacherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The photo view must be a SimpleImageView, because the adapter loads it with setImageUrl.
    target.imageTeacher = Utils.findRequiredViewAsType(source, R.id.image_teacher, "field 'imageTeacher'", SimpleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textJobTitle = Utils.findRequiredViewAsType(source, R.id.text_job_title, "field 'textJobTitle'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.text_school, "field 'textSchool'", TextView.class);
    target.textJobPosition = Utils.findRequiredViewAsType(source, R.id.text_job_position, "field 'textJobPosition'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageTeacher = null;
    target.textName = null;
    target.textJobTitle = null;
    target.textSchool = null;
    target.textJobPosition = null;

    // The fields are cleared first and the target last. Once target is null, a repeated unbind
    // throws.
    this.target = null;
  }
}
