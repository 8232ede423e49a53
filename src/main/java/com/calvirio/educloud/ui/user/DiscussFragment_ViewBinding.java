/*
 * Binds the DiscussFragment's list_view, which must be an ExpandableListView, into listView,
 * throwing if it is absent or another type, and unbind nulls the field and target, so only the
 * first call succeeds.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class DiscussFragment_ViewBinding<T extends DiscussFragment> implements Unbinder {
  protected T target;

  public DiscussFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
