/*
 * Extends ResultModel with a list of CourseModel entries; the stored list reference is returned as
 * is, and stays null until set.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

/**
 * 课程列表响应model
 */

public class CourseResponseModel extends ResultModel {
    ArrayList<CourseModel> LessonList;

    public void setLessonList(ArrayList<CourseModel> LessonList) {
        this.LessonList = LessonList;
    }

    public ArrayList<CourseModel> getLessonList() {
        return LessonList;
    }
}
