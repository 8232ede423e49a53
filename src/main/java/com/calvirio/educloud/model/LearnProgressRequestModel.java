/*
 * Carries a lesson id, a section id and a token; the ids are ints that stay 0 until set and the
 * token stays null, with no check that the section belongs to the lesson.
 */
package com.calvirio.educloud.model;

/**
 * 获取学习进度接口和 更新学习进度接口 请求model
 */

public class LearnProgressRequestModel {
    int lessonid;
    int sectionid;
    String token;

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setSectionid(int sectionid) {
        this.sectionid = sectionid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLessonid() {
        return lessonid;
    }

    public int getSectionid() {
        return sectionid;
    }

    public String getToken() {
        return token;
    }
}
