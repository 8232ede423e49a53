/*
 * Binds HomeFragment's list view and sends taps on the scan text to the fragment's onScan().
 * unbind clears the field and the listener.
 */
package com.calvirio.educloud.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View textScanView;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // text_scan is only a click source, and onScan takes no view.
    view = Utils.findRequiredView(source, R.id.text_scan, "method 'onScan'");
    textScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing parent drops rapid repeat taps before they reach onScan.
        target.onScan();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment.
    textScanView.setOnClickListener(null);
    textScanView = null;

    this.target = null;
  }
}
