package com.calvirio.educloud.event;

/**
 * Opens a chapter attachment (its url and file name) in the web view.
 */
public class OpenClassifyEvent {

    String url;
    String title;

    public OpenClassifyEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
