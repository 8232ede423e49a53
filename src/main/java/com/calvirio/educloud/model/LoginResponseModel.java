/*
 * Extends ResultModel with the token string that the login response returns.
 */
package com.calvirio.educloud.model;

/**
 * 登录接口 响应model
 */

public class LoginResponseModel extends ResultModel {
    String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
