package com.calvirio.educloud.model;

/**
 * Request of the attachment url: attachment id, token and an optional key.
 */
public class AttachUrlRequestModel {
    String id;
    String token;
    String key;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
