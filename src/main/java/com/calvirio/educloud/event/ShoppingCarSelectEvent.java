/*
 * Names the toggled cart entry solely by its integer lesson id; the setter can replace it.
 */
package com.calvirio.educloud.event;

/**
 * 购物车选择不选择事件
 */
public class ShoppingCarSelectEvent {
    int lessonid;

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public int getLessonid() {
        return lessonid;
    }

    public ShoppingCarSelectEvent(int lessonid) {
        this.lessonid = lessonid;
    }
}
