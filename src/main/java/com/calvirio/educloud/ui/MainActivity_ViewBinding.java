/*
 * Copies MainActivity's bottom bar and content pager from the inflated layout into the activity's
 * fields, and nulls them again on unbind.
 */
package com.calvirio.educloud.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.base.view.tab.BottomBar;
import com.calvirio.educloud.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this throws with the field named in the
    // message.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.mContentPager = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mContentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. It nulls target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBar = null;
    target.mContentPager = null;

    this.target = null;
  }
}
