/*
 * Carries the lesson id for a course detail request; it stays 0 until setLessonid is called.
 */
package com.calvirio.educloud.model;

/**
 * 课程详情接口 请求model
 */

public class CourseDetailRequestModel {
    int lessonid;

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public int getLessonid() {
        return lessonid;
    }
}
