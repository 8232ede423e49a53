/*
 * Wires the views of an IntroduceFragment layout into the fragment's fields and routes taps on
 * layout_try to the fragment's freeTry method. The constructor finds each required view by id and
 * casts it to the field's type. unbind undoes this by nulling every field and detaching the click
 * listener. unbind may run once per binding; a second call finds target null and throws.
 */
package com.calvirio.educloud.ui.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class IntroduceFragment_ViewBinding<T extends IntroduceFragment> implements Unbinder {
  protected T target;

  private View layoutTryView;

  public IntroduceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type, and
    // the quoted text names the field in that error.
    target.layoutTeacher = Utils.findRequiredViewAsType(source, R.id.layout_teacher, "field 'layoutTeacher'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.layoutTry = Utils.findRequiredViewAsType(source, R.id.layout_try, "field 'layoutTry'", RelativeLayout.class);
    View view;
    // layout_try is also bound as the click target. It is kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_try, "method 'freeTry'");
    layoutTryView = view;
    // The debouncing listener drops rapid repeat taps, so freeTry is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeTry();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTeacher = null;
    target.recyclerView = null;
    target.textDesc = null;
    target.textPrice = null;
    target.layoutTry = null;

    layoutTryView.setOnClickListener(null);
    layoutTryView = null;

    // Clearing target last is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
