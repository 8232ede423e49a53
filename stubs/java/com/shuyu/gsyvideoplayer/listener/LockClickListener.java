// Stand-in for GSYVideoPlayer's lock-button listener; no registry serves it for the support library.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
