/*
 * Holds a reply record: two discussion ids (discussid and parentdiscussid), a lesson id, an author
 * UID and USER_NAME, the content and a creation time string. Its getters and setters pass values
 * through unchanged.
 */
package com.calvirio.educloud.model;

public class ReplyModel {
    /**
     * The int ids default to 0 until set, so this class alone cannot tell an id of 0 from an unset
     * one.
     */
    int discussid;
    int parentdiscussid;
    int lessonid;
    /**
     * UID and USER_NAME keep their upper-case names, and the accessors follow them as
     * setUID/getUID and setUSER_NAME/getUSER_NAME.
     */
    int UID;
    String USER_NAME;
    String content;
    String createtime;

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

    public void setParentdiscussid(int parentdiscussid) {
        this.parentdiscussid = parentdiscussid;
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

    public int getParentdiscussid() {
        return parentdiscussid;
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
}
