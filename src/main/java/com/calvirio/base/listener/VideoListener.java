/*
 * Default StandardVideoAllCallBack that writes a debug line with the video URL when a video is
 * prepared, completes, fails to start or leaves fullscreen; the lines appear only while LogUtils
 * debug is on.
 */
package com.calvirio.base.listener;

import com.calvirio.base.util.LogUtils;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callback that logs each event; screens subclass it and override what they handle.
 */
public class VideoListener implements StandardVideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
        // A subclass that overrides one of these methods loses its log line unless it calls super.
        LogUtils.d("video prepared: " + url);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        LogUtils.d("video complete: " + url);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        LogUtils.d("video start error: " + url);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        LogUtils.d("video quit fullscreen: " + url);
    }
}
