package com.calvirio.educloud.event;

/**
 * Plays the attachment a scanned QR code points to.
 */
public class QRPlayEvent {

    String url;

    public QRPlayEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
