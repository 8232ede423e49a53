// Stand-in for GSYVideoPlayer's base player view; no registry serves it for the support library.
// A renderer only: it shows its layout and keeps the URL and a play state; nothing is decoded.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirio.educloud.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public abstract class GSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String FULL_TAG = "gsy_full_window";
    /** The player that plays now; starting another one stops it. */
    private static GSYVideoPlayer sPlaying;

    protected boolean mIfCurrentIsFullscreen;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    /** Only the fullscreen layout has one. */
    protected View mLockScreen;
    protected boolean mLockCurScreen;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mIsTouchWiget;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation;
    protected boolean mNeedLockFull;
    /** Inline player: its full-window copy while shown. Full-window player: the inline one. */
    private GSYVideoPlayer mOther;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mBackButton = (ImageView) findViewById(R.id.back);
        mFullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        mStartButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mLockScreen = findViewById(R.id.lock_screen);
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(this);
        }
        updateStartImage();
    }

    /** Nothing is downloaded, so there is nothing to cache. */
    public void setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // cacheWithPlay and cachePath are ignored, where the real player can cache the stream
        // while it plays.
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Plays the URL given to setUp; with none it reports a start error. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        if (sPlaying != null && sPlaying != this) {
            sPlaying.setStateAndUi(CURRENT_STATE_NORMAL);
        }
        // The real player prepares the media through its manager and calls onPrepared once ready;
        // this stub switches to playing at once and calls onPrepared before returning.
        sPlaying = this;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    protected void updateStartImage() {
        ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? R.drawable.video_click_pause_selector : R.drawable.video_click_play_selector);
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            // Pause and resume only change the state and the start icon; no media is paused.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PAUSE);
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else {
                startPlayLogic();
            }
        } else if (v == mLockScreen) {
            // A locked screen hides the other controls until unlocked.
            mLockCurScreen = !mLockCurScreen;
            v.setSelected(mLockCurScreen);
            int visibility = mLockCurScreen ? INVISIBLE : VISIBLE;
            mStartButton.setVisibility(visibility);
            mBackButton.setVisibility(visibility);
            mFullscreenButton.setVisibility(visibility);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        } else if (v == mFullscreenButton && !mIfCurrentIsFullscreen) {
            startWindowFullscreen(getContext(), true, true);
        } else if (mIfCurrentIsFullscreen) {
            backFromWindowFull(getContext());
        }
    }

    /** Shows a full-window copy of this player (same class, fullscreen layout) over the activity. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        backFromWindowFull(context);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = supportActionBar(activity);
        if (actionBar && bar != null) {
            bar.hide();
        }
        full.setTag(FULL_TAG);
        full.mOther = this;
        mOther = full;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mTitleTextView.setText(mTitleTextView.getText());
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        if (full.mLockScreen != null) {
            full.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        }
        full.setStateAndUi(mCurrentState);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return full;
    }

    /** Closes the full-window player if one is shown; returns whether there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = (Activity) context;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        GSYVideoPlayer full = (GSYVideoPlayer) content.findViewWithTag(FULL_TAG);
        if (full == null) {
            return false;
        }
        content.removeView(full);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = supportActionBar(activity);
        if (bar != null) {
            bar.show();
        }
        if (full.mOther != null) {
            full.mOther.mOther = null;
            full.mOther.setStateAndUi(full.mCurrentState);
        }
        if (full.mVideoAllCallBack != null) {
            full.mVideoAllCallBack.onQuitFullscreen(full.mUrl, full.mTitle, full);
        }
        return true;
    }

    private static ActionBar supportActionBar(Activity activity) {
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /** Stops the player that plays now. */
    public static void releaseAllVideos() {
        // Only the state of the playing player is reset here; the real method also releases the
        // shared media engine.
        if (sPlaying != null) {
            sPlaying.setStateAndUi(CURRENT_STATE_NORMAL);
            sPlaying = null;
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen || mOther != null;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * This setter and the next three only store their flags, which nothing here reads; in the real
     * player they turn on touch gestures, auto rotation, the landscape lock and the fullscreen
     * animation.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }
}
