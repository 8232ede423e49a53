/*
 * Fills a ChapterAdapter row holder's textChapter and btnAttach fields from its row view, and
 * fails if either id is missing or has the wrong view type. unbind nulls both fields and then the
 * target, so calling it a second time throws.
 */
package com.calvirio.educloud.ui.detail.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class ChapterAdapter$ViewHolder_ViewBinding<T extends ChapterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ChapterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textChapter = Utils.findRequiredViewAsType(source, R.id.text_chapter, "field 'textChapter'", TextView.class);
    target.btnAttach = Utils.findRequiredViewAsType(source, R.id.btn_attach, "field 'btnAttach'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textChapter = null;
    target.btnAttach = null;

    this.target = null;
  }
}
