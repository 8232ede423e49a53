/*
 * Identifies the cart entry to remove only by its integer lesson id, set at construction or later.
 */
package com.calvirio.educloud.event;

/**
 * 购物车条目移除事件
 */
public class ShoppingCarRemoveEvent {
    int lessonid;

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public int getLessonid() {
        return lessonid;
    }

    public ShoppingCarRemoveEvent(int lessonid) {
        this.lessonid = lessonid;
    }
}
