/*
 * Marker type with no fields; a receiver learns only that one was sent.
 */
package com.calvirio.educloud.event;

/**
 * 分类更新
 */
public class ClassifyUpdateEvent {
    public ClassifyUpdateEvent() {
    }
}
