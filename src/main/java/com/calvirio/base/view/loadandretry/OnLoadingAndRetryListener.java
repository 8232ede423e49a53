package com.calvirio.base.view.loadandretry;

import android.view.View;

/**
 * Lets the caller wire the retry view (its R.id.btn_retry) when LoadingAndRetryManager is made.
 */
public interface OnLoadingAndRetryListener {
    void setRetryEvent(View retryView);
}
