/*
 * Holds the version code as a String, so it is passed on as text rather than as a number.
 */
package com.calvirio.educloud.model;

/**
 * 检测版本号接口 请求model
 */

public class CheckUpdateRequestModel {
    String versioncode;

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersioncode() {
        return versioncode;
    }
}
