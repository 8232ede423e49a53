/*
 * Carries lessionIds as one string, so any set of lesson ids is passed as a single pre-formatted
 * text value, alongside the token.
 */
package com.calvirio.educloud.model;

/**
 * 生成订单 请求model
 */

public class OrderRequestModel {
    String lessionIds;
    String token;

    public void setLessionIds(String lessionIds) {
        this.lessionIds = lessionIds;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLessionIds() {
        return lessionIds;
    }

    public String getToken() {
        return token;
    }
}
