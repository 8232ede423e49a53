/*
 * Carries a single userid string as a request parameter, stored without any check.
 */
package com.calvirio.educloud.model;

/**
 * 发送验证码 请求参数model
 */

public class AuthCodeRequestModel {
    String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
