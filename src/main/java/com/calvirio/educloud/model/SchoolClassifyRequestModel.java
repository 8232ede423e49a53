/*
 * Carries a school id and a token string for a request. Both setters store values unchanged, so
 * schoolid is 0 and token is null until set.
 */
package com.calvirio.educloud.model;

public class SchoolClassifyRequestModel {
    int schoolid;
    String token;

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public String getToken() {
        return token;
    }
}
