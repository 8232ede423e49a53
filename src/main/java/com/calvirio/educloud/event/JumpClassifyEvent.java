/*
 * Has no fields, so receivers react to its type alone.
 */
package com.calvirio.educloud.event;

/**
 * 跳转分类和更新我的课程事件
 */
public class JumpClassifyEvent {
    public JumpClassifyEvent() {

    }
}
