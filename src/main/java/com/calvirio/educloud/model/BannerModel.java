package com.calvirio.educloud.model;

/**
 * A banner: its image path on the server.
 */
public class BannerModel {
    String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
