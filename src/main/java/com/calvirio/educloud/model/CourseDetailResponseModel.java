/*
 * Extends ResultModel with one CourseDetailModel, which is null until set, so code that reads it
 * before then gets null.
 */
package com.calvirio.educloud.model;

/**
 * 课程详情响应model
 */

public class CourseDetailResponseModel extends ResultModel {
    CourseDetailModel lessondetailinfo;

    public void setLessondetailinfo(CourseDetailModel lessondetailinfo) {
        this.lessondetailinfo = lessondetailinfo;
    }

    public CourseDetailModel getLessondetailinfo() {
        return lessondetailinfo;
    }
}
