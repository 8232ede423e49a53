/*
 * Looks up the list, grid, header and root layout of ClassifyFragment's view and stores them in
 * the fragment's fields. unbind releases them again.
 */
package com.calvirio.educloud.ui.classify;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  public ClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of the wrong class, throws while binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.gridView = null;
    target.layoutHead = null;
    target.layoutRoot = null;

    // Dropping target means this binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
