/*
 * Holds the registration fields as plain strings, set one at a time. Nothing is checked or changed
 * here, so each getter returns exactly what its setter stored, or null.
 */
package com.calvirio.educloud.model;

/**
 * Request of registration.
 */
public class RegisterRequestModel {
    String userid;
    String code;
    String password;
    /**
     * Kept separate from password. Nothing in this class compares the two values.
     */
    String confirmpassword;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmpassword(String confirmpassword) {
        this.confirmpassword = confirmpassword;
    }

    public String getUserid() {
        return userid;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmpassword() {
        return confirmpassword;
    }
}
