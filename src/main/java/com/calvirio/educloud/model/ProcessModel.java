/*
 * Holds one record that ties a lesson id, a user id and a section id to its own id, with create
 * and update times kept as plain strings. Each field has a getter and setter that store and return
 * values unchanged.
 */
package com.calvirio.educloud.model;

public class ProcessModel {
    int id;
    int lessonid;
    int uid;
    int sectionid;
    /**
     * The timestamps are kept as strings exactly as set. Nothing here parses or checks their
     * format, and they read null until their setters are called.
     */
    String createtime;
    String updatetime;

    public int getId() {
        return id;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setSectionid(int sectionid) {
        this.sectionid = sectionid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getLessonid() {
        return lessonid;
    }

    public int getUid() {
        return uid;
    }

    public int getSectionid() {
        return sectionid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
