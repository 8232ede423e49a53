/*
 * Fills a SchoolAdapter.ViewHolder's picture and name fields from a cell view, checking that each
 * id exists and has the expected type, and unbind nulls both fields and the target, so it can run
 * only once.
 */
package com.calvirio.educloud.ui.school.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.base.view.fresco.SimpleImageView;
import com.calvirio.educloud.R;

public class SchoolAdapter$ViewHolder_ViewBinding<T extends SchoolAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SchoolAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image must be a SimpleImageView, since SchoolAdapter calls setImageUrl on it.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", SimpleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIcon = null;
    target.textName = null;

    this.target = null;
  }
}
