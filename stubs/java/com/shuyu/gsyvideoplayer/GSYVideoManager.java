// Stand-in for GSYVideoPlayer's media manager; no registry serves it for the support library.
// There is no media engine: it only keeps the settings it is given.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    private int timeOut;
    private boolean timeOutNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setTimeOut(int timeOut, boolean needMute) {
        this.timeOut = timeOut;
        this.timeOutNeedMute = needMute;
    }
}
