/*
 * Base result holding a message and an int code rst. SchoolResponseModel, TeacherResponseModel,
 * UploadPhotoModel and UserDetailModel extend it.
 */
package com.calvirio.educloud.model;

public class ResultModel {

    /**
     * Only these two codes, 200 and 401, are defined. rst is a plain int and nothing here limits
     * it to them.
     */
    public final static int RETURN_CODE_SUCCESS = 200;
    public final static int RETURN_CODE_TOKEN_INVALID = 401;

    String msg;
    int rst;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRst(int rst) {
        this.rst = rst;
    }

    public int getRst() {
        return rst;
    }

    public String getMsg() {
        return msg;
    }

}
