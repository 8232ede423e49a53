package com.calvirio.base.view.fresco.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 可缩放图片控制器
 */
public interface ZoomableController {

    /**
     * 设置是否可用
     */
    void setEnabled(boolean enabled);

    /**
     * 获取是否可用
     */
    boolean isEnabled();

    /**
     * Sets the transformation listener.
     */
    void setListener(Listener listener);

    /**
     * Notifies the controller of the received touch event. Note that this does not necessarily mean
     * that the gesture will be handled, but it is used to track cases where event doesn't start with
     * ACTION_DOWN.
     *
     * @return whether the controller handled given touch event
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Gets the current transformation to apply to the image.
     */
    Matrix getTransform();

    /**
     * Sets the image bounds
     */
    void setImageBounds(RectF imageBounds);

    /**
     * Sets the view bounds
     */
    void setViewBounds(RectF viewBounds);

    /**
     * Scale
     */
    float getScaleFactor();

    /**
     * The listener interface for dealing with transform changes.
     */
    public interface Listener {

        /**
         * Called to notify listeners about changes in transformation.
         */
        void onTransformChanged(Matrix transform);
    }
}
