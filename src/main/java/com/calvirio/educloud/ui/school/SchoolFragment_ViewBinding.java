/*
 * Binds the SchoolFragment's grid_view into its gridView field, throwing if the view is absent or
 * not a GridView, and unbind nulls that field once, with a second unbind throwing because target
 * is already cleared.
 */
package com.calvirio.educloud.ui.school;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class SchoolFragment_ViewBinding<T extends SchoolFragment> implements Unbinder {
  protected T target;

  public SchoolFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
