/*
 * Binds a ShoppingCarActivity to its layout. list_view goes into listView, and text_price and
 * text_payment go into fields and also send taps to the activity's OnClick. unbind nulls the three
 * fields, removes the two listeners and clears target, so a second call throws.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class ShoppingCarActivity_ViewBinding<T extends ShoppingCarActivity> implements Unbinder {
  protected T target;

  private View textPriceView;

  private View textPaymentView;

  public ShoppingCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The price text is clickable too, so a tap on either the price or the payment text reaches
    // OnClick, which must separate them by id.
    view = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'OnClick'");
    target.textPrice = Utils.castView(view, R.id.text_price, "field 'textPrice'", TextView.class);
    textPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_payment, "field 'textPayment' and method 'OnClick'");
    target.textPayment = Utils.castView(view, R.id.text_payment, "field 'textPayment'", TextView.class);
    textPaymentView = view;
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
    target.textPrice = null;
    target.textPayment = null;

    // The listeners captured the activity, and removing them keeps the views from holding it after
    // unbind.
    textPriceView.setOnClickListener(null);
    textPriceView = null;
    textPaymentView.setOnClickListener(null);
    textPaymentView = null;

    this.target = null;
  }
}
