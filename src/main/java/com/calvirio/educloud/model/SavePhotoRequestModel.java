package com.calvirio.educloud.model;

/**
 * Request that saves an uploaded avatar url for the user.
 */
public class SavePhotoRequestModel {
    String url;
    String token;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
