/*
 * Carries a single TeacherIds String, stored as given with no splitting or parsing.
 */
package com.calvirio.educloud.model;

public class TeacherRequestModel {
    String TeacherIds;

    public void setTeacherIds(String teacherIds) {
        TeacherIds = teacherIds;
    }

    public String getTeacherIds() {
        return TeacherIds;
    }
}
