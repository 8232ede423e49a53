package com.calvirio.educloud.event;

/**
 * A newer app version is available at url.
 */
public class AppUpdateEvent {

    String url;

    public AppUpdateEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
