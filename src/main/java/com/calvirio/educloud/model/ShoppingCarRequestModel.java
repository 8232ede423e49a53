/*
 * Pairs a lesson id with a token string for a request. Values are stored as given, so lessonid is
 * 0 and token is null until set.
 */
package com.calvirio.educloud.model;

public class ShoppingCarRequestModel {
    int lessonid;
    String token;

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLessonid() {
        return lessonid;
    }

    public String getToken() {
        return token;
    }

}
