/*
 * Fills a discussion row holder's name, time and content TextViews from the row view, and sets
 * them back to null on unbind.
 */
package com.calvirio.educloud.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class DiscussAdapter$ViewHolder_ViewBinding<T extends DiscussAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscussAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All three ids must exist in whichever layout the row uses, the discussion row or the reply
    // row, or the lookup fails.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textName = null;
    target.textTime = null;
    target.textContent = null;

    this.target = null;
  }
}
