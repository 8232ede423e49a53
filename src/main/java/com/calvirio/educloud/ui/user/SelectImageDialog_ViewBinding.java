/*
 * Binds a SelectImageDialog to its layout. The camera, picture and cancel texts go into the
 * dialog's textCamera, textPicture and textCancel fields, and taps on all three reach the dialog's
 * onClick. unbind nulls the three fields, detaches the listeners and then target, so it works only
 * once.
 */
package com.calvirio.educloud.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.educloud.R;

public class SelectImageDialog_ViewBinding<T extends SelectImageDialog> implements Unbinder {
  protected T target;

  private View textSelectImageFromCameraView;

  private View textSelectImageFromPictureView;

  private View textCancelView;

  public SelectImageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each view is both a field and a click target, so one findRequiredView serves both, and
    // castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.text_select_image_from_camera, "field 'textCamera' and method 'onClick'");
    target.textCamera = Utils.castView(view, R.id.text_select_image_from_camera, "field 'textCamera'", TextView.class);
    textSelectImageFromCameraView = view;
    // The listener captures the dialog, and the debouncing base class lets only the first of
    // several rapid taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_select_image_from_picture, "field 'textPicture' and method 'onClick'");
    target.textPicture = Utils.castView(view, R.id.text_select_image_from_picture, "field 'textPicture'", TextView.class);
    textSelectImageFromPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onClick'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCamera = null;
    target.textPicture = null;
    target.textCancel = null;

    // Detaching the listeners stops the three views from holding the dialog after unbind.
    textSelectImageFromCameraView.setOnClickListener(null);
    textSelectImageFromCameraView = null;
    textSelectImageFromPictureView.setOnClickListener(null);
    textSelectImageFromPictureView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;

    this.target = null;
  }
}
