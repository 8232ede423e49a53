/*
 * Holds one discussion post on a lesson: its id, the lesson id, the author's UID and name, the
 * text, the creation time and the replies as a list of ReplyModel. Each field has a plain getter
 * and setter; replyList is stored by reference and stays null until setReplyList is called.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

/**
 * 讨论区
 */

public class DiscussModel {

    int discussid;
    int lessonid;
    int UID;
    String USER_NAME;
    String content;
    /**
     * Kept as a string, so any parsing, ordering or formatting of times is left to the caller.
     */
    String createtime;
    ArrayList<ReplyModel> replyList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDiscussid(int discussid) {
        this.discussid = discussid;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setReplyList(ArrayList<ReplyModel> replyList) {
        this.replyList = replyList;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public int getDiscussid() {
        return discussid;
    }

    public int getLessonid() {
        return lessonid;
    }

    public int getUID() {
        return UID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public ArrayList<ReplyModel> getReplyList() {
        return replyList;
    }
}
