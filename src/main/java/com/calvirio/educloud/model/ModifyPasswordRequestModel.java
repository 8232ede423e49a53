/*
 * Carries token, oldpwd, pwd and qrpasswd for changing a password using the old one. Unlike
 * ForgetPasswordRequestModel, it identifies the user by token rather than userid and has no code
 * field; none of the strings is compared or validated here.
 */
package com.calvirio.educloud.model;

/**
 * 根据旧密码修改新密码 请求参数model
 */

public class ModifyPasswordRequestModel {
    String token;
    String oldpwd;
    String pwd;
    String qrpasswd;

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQrpasswd(String qrpasswd) {
        this.qrpasswd = qrpasswd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPwd() {
        return pwd;
    }

    public String getOldpwd() {
        return oldpwd;
    }

    public String getQrpasswd() {
        return qrpasswd;
    }

    public String getToken() {
        return token;
    }
}
