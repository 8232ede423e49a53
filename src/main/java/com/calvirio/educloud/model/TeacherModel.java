/*
 * Holds one teacher record: the ints UID and school_id, and the strings school_name, teacher_name,
 * teacher_position, teacher_title and picimg. TeacherResponseModel carries a list of these.
 */
package com.calvirio.educloud.model;

public class TeacherModel {
    int UID;
    /**
     * school_id and school_name are stored separately, so nothing here keeps them consistent with
     * each other or with a SchoolModel.
     */
    int school_id;
    String school_name;
    String teacher_name;
    String teacher_position;
    String teacher_title;
    /**
     * A plain string kept as given; this class neither loads nor validates it.
     */
    String picimg;

    public void setPicimg(String picimg) {
        this.picimg = picimg;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTeacher_position(String teacher_position) {
        this.teacher_position = teacher_position;
    }

    public void setTeacher_title(String teacher_title) {
        this.teacher_title = teacher_title;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public int getUID() {
        return UID;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_title() {
        return teacher_title;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getTeacher_position() {
        return teacher_position;
    }

    public String getPicimg() {
        return picimg;
    }
}
