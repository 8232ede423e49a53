/*
 * Holds one attachment's name, path, content type, id and byte length as plain fields, each with a
 * matching getter and setter; nothing is checked on set, so unset strings stay null and
 * content_length stays 0.
 */
package com.calvirio.educloud.model;

/**
 * 新增附件model
 */

public class AttachModel {

    String attachment_id;//String
    String file_name;//String
    String file_path;//String
    /**
     * Kept as an int, so the largest length it can hold is Integer.MAX_VALUE.
     */
    int content_length;// int
    String content_type;//String


    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public int getContent_length() {
        return content_length;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }
}
