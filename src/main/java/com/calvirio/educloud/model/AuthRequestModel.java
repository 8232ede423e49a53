/*
 * Holds two independent open id strings; either, both or neither may be set, since nothing here
 * enforces which one is present.
 */
package com.calvirio.educloud.model;

/**
 * 第三方授权 （QQ、微信） 请求参数
 */

public class AuthRequestModel {
    String WebChatOpenId;
    String QQOpenId;

    public void setQQOpenId(String QQOpenId) {
        this.QQOpenId = QQOpenId;
    }

    public void setWebChatOpenId(String WebChatOpenId) {
        this.WebChatOpenId = WebChatOpenId;
    }

    public String getWebChatOpenId() {
        return WebChatOpenId;
    }

    public String getQQOpenId() {
        return QQOpenId;
    }
}
