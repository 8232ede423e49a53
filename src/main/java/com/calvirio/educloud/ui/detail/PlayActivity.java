/*
 * Opens with a url extra from newIntent, reads it in handleIntent, and in initView sets up and
 * starts the player in full screen. The back button and the system back key both go through
 * onBackPressed. onBackPressed first leaves the player's full-window mode and only finishes on a
 * later press. On destroy, every GSY player is released.
 */
package com.calvirio.educloud.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.calvirio.base.FastDevActivity;
import com.calvirio.base.video.LandLayoutVideo;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.AppConstants;
import com.calvirio.educloud.global.ECUrl;

/**
 * Plays one video full screen: a free trial or the attachment of a scanned QR code. The url is
 * the server's path, as for the chapter videos.
 */
public class PlayActivity extends FastDevActivity {

    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;

    /**
     * This is the server path from the intent. It is null if the extra was not set.
     */
    String url;

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(AppConstants.EXTRA_KEY_URL, url);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play;
    }

    @Override
    protected void handleIntent() {
        url = getIntent().getStringExtra(AppConstants.EXTRA_KEY_URL);
    }

    @Override
    protected void initView() {
        setWindowFullScreen();
        // The path is passed through ECUrl.getImageUrl before playback, and the player's own title
        // is left empty.
        detailPlayer.setUp(ECUrl.getImageUrl(url), false, null, "");
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        // The player's back button goes through onBackPressed, so it follows the same full-window
        // rule as the system key.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        detailPlayer.startPlayLogic();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has just closed a full-window player, and that
        // uses up this back press.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the playback held by all GSY players once the activity is gone.
        GSYVideoPlayer.releaseAllVideos();
    }
}
