/*
 * Extends ResultModel with an attachment URL string and a lesson id; LessionId stays 0 and
 * AttachUrl null until their setters are called.
 */
package com.calvirio.educloud.model;

/**
 * 附件地址 响应model
 */

public class AttachUrlResponseModel extends ResultModel {

    String AttachUrl;
    int LessionId;

    public void setAttachUrl(String AttachUrl) {
        this.AttachUrl = AttachUrl;
    }

    public void setLessionId(int LessionId) {
        this.LessionId = LessionId;
    }

    public String getAttachUrl() {
        return AttachUrl;
    }

    public int getLessionId() {
        return LessionId;
    }
}
