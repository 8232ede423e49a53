package com.calvirio.educloud.model;

/**
 * Answer of the update check: url is set when a newer version is available.
 */
public class CheckUpdateResponseModel extends ResultModel {
    String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
