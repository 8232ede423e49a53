/*
 * Wraps a CourseDetailModel that is fixed at construction but can be swapped through the setter.
 * The same reference passed in is returned by the getter.
 */
package com.calvirio.educloud.event;

import com.calvirio.educloud.model.CourseDetailModel;

/**
 * 课程详情更新
 */
public class CourseDetailUpdateEvent {

    CourseDetailModel courseDetail;

    public void setCourseDetail(CourseDetailModel courseDetail) {
        this.courseDetail = courseDetail;
    }

    public CourseDetailModel getCourseDetail() {
        return courseDetail;
    }

    public CourseDetailUpdateEvent(CourseDetailModel courseDetail) {
        this.courseDetail = courseDetail;
    }
}
