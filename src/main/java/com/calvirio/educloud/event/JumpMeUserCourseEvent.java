/*
 * Fieldless signal type; its arrival is the whole message.
 */
package com.calvirio.educloud.event;

/**
 * 跳转我的界面并且到课程
 */
public class JumpMeUserCourseEvent {
    public JumpMeUserCourseEvent() {

    }
}
