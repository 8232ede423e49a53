/*
 * Adds one url string to ResultModel's msg and rst; it is null until set.
 */
package com.calvirio.educloud.model;

public class UploadPhotoModel extends ResultModel {
    String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
