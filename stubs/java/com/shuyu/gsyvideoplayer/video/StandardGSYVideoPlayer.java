// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer; no registry serves it for the support
// library. Adds the cover (thumb) shown while nothing plays, and the player callback setter.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calvirio.educloud.R;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * This stub is abstract, so it cannot be built directly or placed in a layout, unlike the
 * library's class, which is concrete.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    protected ViewGroup mThumbImageViewLayout;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.thumb);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR;
        mThumbImageViewLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }
}
