/*
 * Pairs a BookGuid string with a token as request parameters; both are stored and returned
 * unchanged.
 */
package com.calvirio.educloud.model;

/**
 * 扫二维码开通课程 请求model
 */

public class BookQRRequestModel {
    String BookGuid;
    String token;

    public void setBookGuid(String BookGuid) {
        this.BookGuid = BookGuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBookGuid() {
        return BookGuid;
    }

    public String getToken() {
        return token;
    }
}
