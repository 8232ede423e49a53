package com.calvirio.educloud.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.R;

public class UserCourseAdapter$ViewHolder_ViewBinding<T extends UserCourseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UserCourseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", SimpleImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textRead = Utils.findRequiredViewAsType(source, R.id.text_read, "field 'textRead'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textTitle = null;
    target.textPrice = null;
    target.textRead = null;

    this.target = null;
  }
}
