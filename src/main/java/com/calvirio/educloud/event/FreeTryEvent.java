package com.calvirio.educloud.event;

/**
 * Plays a course's free trial video.
 */
public class FreeTryEvent {

    String url;

    public FreeTryEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
