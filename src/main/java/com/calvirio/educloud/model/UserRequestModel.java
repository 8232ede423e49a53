/*
 * Wraps a single token String for a request; it is null until setToken is called.
 */
package com.calvirio.educloud.model;

public class UserRequestModel {
    String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

}
