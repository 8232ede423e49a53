/*
 * Binds the detail_player view of a PlayActivity layout to its detailPlayer field as a
 * LandLayoutVideo. unbind clears that field and then the stored target, so a second unbind call
 * throws instead of silently doing nothing.
 */
package com.calvirio.educloud.ui.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.base.video.LandLayoutVideo;
import com.calvirio.educloud.R;

public class PlayActivity_ViewBinding<T extends PlayActivity> implements Unbinder {
  protected T target;

  public PlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailPlayer = null;

    this.target = null;
  }
}
