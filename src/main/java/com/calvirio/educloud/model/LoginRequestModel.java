/*
 * Holds login credentials in two forms: userid with password, or an open id in WechatOpenId or
 * QQOpenId. All four are independent strings, so nothing here enforces which combination is
 * filled, and any left unset stays null. Note the spelling WechatOpenId, unlike WebChatOpenId in
 * AuthRequestModel.
 */
package com.calvirio.educloud.model;

/**
 * 登录使用的请求参数model
 */

public class LoginRequestModel {
    String userid;
    String password;
    String WechatOpenId;
    String QQOpenId;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQQOpenId(String QQOpenId) {
        this.QQOpenId = QQOpenId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWechatOpenId(String WechatOpenId) {
        this.WechatOpenId = WechatOpenId;
    }

    public String getUserid() {
        return userid;
    }

    public String getPassword() {
        return password;
    }

    public String getWechatOpenId() {
        return WechatOpenId;
    }

    public String getQQOpenId() {
        return QQOpenId;
    }
}
