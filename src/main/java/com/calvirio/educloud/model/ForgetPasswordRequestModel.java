/*
 * Bundles userid, pwd, qrpasswd and code for a password reset request. The class only stores and
 * returns these strings; it compares none of them and checks none for null or empty.
 */
package com.calvirio.educloud.model;

/**
 * 忘记密码 请求参数model
 */

public class ForgetPasswordRequestModel {
    String userid;
    String qrpasswd;
    String pwd;
    String code;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQrpasswd(String qrpasswd) {
        this.qrpasswd = qrpasswd;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCode() {
        return code;
    }

    public String getPwd() {
        return pwd;
    }

    public String getQrpasswd() {
        return qrpasswd;
    }

    public String getUserid() {
        return userid;
    }
}
