/*
 * Binds a ShoppingCarlFragment to its layout. Six views go into the fragment's fields: the list,
 * the root layout, the price and payment texts, the empty-state view and the login layout. Taps on
 * text_order, btn_login and layout_empty go to its OnClick. unbind nulls those fields, detaches
 * the three listeners and then target, so it may run only once.
 */
package com.calvirio.educloud.ui.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class ShoppingCarlFragment_ViewBinding<T extends ShoppingCarlFragment> implements Unbinder {
  protected T target;

  private View textOrderView;

  private View btnLoginView;

  private View layoutEmptyView;

  public ShoppingCarlFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textPayment = Utils.findRequiredViewAsType(source, R.id.text_payment, "field 'textPayment'", TextView.class);
    // layout_empty is taken as a plain View with no cast, so any view type passes. The same view
    // is looked up again below for its click listener.
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_order, "method 'OnClick'");
    textOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This second lookup of layout_empty means layoutEmpty and layoutEmptyView refer to the same
    // view: one for the fragment, the other so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.layout_empty, "method 'OnClick'");
    layoutEmptyView = view;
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

    target.listView = null;
    target.layoutRoot = null;
    target.textPrice = null;
    target.textPayment = null;
    target.layoutEmpty = null;
    target.layoutLogin = null;

    // The listeners captured the fragment, so they are removed here, or the views would keep it
    // reachable.
    textOrderView.setOnClickListener(null);
    textOrderView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    layoutEmptyView.setOnClickListener(null);
    layoutEmptyView = null;

    this.target = null;
  }
}
