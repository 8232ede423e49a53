/*
 * Marker class without state; receivers respond to its type only.
 */
package com.calvirio.educloud.event;

/**
 * Token失效
 */
public class TokenInvalidEvent {
    public TokenInvalidEvent() {
    }
}
