/*
 * Extends ResultModel with two separate logo strings, Logo and VideoLogo, each null until set and
 * stored without any check.
 */
package com.calvirio.educloud.model;

/**
 * Logo 响应model
 */

public class LogoResponseModel extends ResultModel {
    String Logo;
    String VideoLogo;

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setVideoLogo(String VideoLogo) {
        this.VideoLogo = VideoLogo;
    }

    public String getLogo() {
        return Logo;
    }

    public String getVideoLogo() {
        return VideoLogo;
    }
}
