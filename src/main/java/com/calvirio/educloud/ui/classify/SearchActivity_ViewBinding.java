/*
 * Connects SearchActivity's annotated fields to views found under source and sends clicks on the
 * back and search icons to the activity's onClick. A required view missing from the layout makes
 * construction throw. unbind clears the fields and listeners, and a second call throws.
 */
package com.calvirio.educloud.ui.classify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.base.view.LoadMoreListView;
import com.calvirio.educloud.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View actionbarBackView;

  private View actionbarSearchView;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source; it is kept in actionbarBackView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.actionbar_back, "field 'imageBack'", ImageView.class);
    actionbarBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_search, "field 'imageSearch' and method 'onClick'");
    target.imageSearch = Utils.castView(view, R.id.actionbar_search, "field 'imageSearch'", ImageView.class);
    actionbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only fill fields and get no listeners, so unbind just nulls them.
    target.editText = Utils.findRequiredViewAsType(source, R.id.actionbar_edit, "field 'editText'", EditText.class);
    target.layoutHotWords = Utils.findRequiredViewAsType(source, R.id.layout_hot_words, "field 'layoutHotWords'", LinearLayout.class);
    target.hotWordsGroup = Utils.findRequiredViewAsType(source, R.id.hot_words_group, "field 'hotWordsGroup'", TagGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreListView.class);
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.imageSearch = null;
    target.editText = null;
    target.layoutHotWords = null;
    target.hotWordsGroup = null;
    target.listView = null;
    target.layoutRoot = null;

    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    actionbarSearchView.setOnClickListener(null);
    actionbarSearchView = null;

    this.target = null;
  }
}
