// Stand-in for GSYVideoPlayer's seek-preview manager; no registry serves it for the support library.
package com.shuyu.gsyvideoplayer;

public class GSYPreViewManager {
    private static GSYPreViewManager instance;

    public static synchronized GSYPreViewManager instance() {
        if (instance == null) {
            instance = new GSYPreViewManager();
        }
        return instance;
    }

    /** No preview media engine runs in the stand-in: nothing to release. */
    public void releaseMediaPlayer() {
    }
}
