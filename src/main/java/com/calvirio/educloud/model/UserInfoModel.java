/*
 * Holds a user account record: the ints UID and DEPT_ID, the Strings USER_ID, USER_NAME, SEX,
 * MOBIL_NO, EMAIL and PHOTO, and the boolean Is_FreeWatch. UserDetailModel carries one of these as
 * userinfo.
 */
package com.calvirio.educloud.model;

public class UserInfoModel {
    /**
     * UID is an int while USER_ID is a String. They are separate fields, and nothing here derives
     * one from the other.
     */
    int UID;
    String USER_ID;
    String USER_NAME;
    int DEPT_ID;
    String SEX;
    String MOBIL_NO;
    String EMAIL;
    String PHOTO;
    boolean Is_FreeWatch;

    public int getUID() {
        return UID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public int getDEPT_ID() {
        return DEPT_ID;
    }

    public String getSEX() {
        return SEX;
    }

    public String getMOBIL_NO() {
        return MOBIL_NO;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    /**
     * The getter name keeps the field's Is_ prefix after "is", giving isIs_FreeWatch. It returns
     * false until set.
     */
    public boolean isIs_FreeWatch() {
        return Is_FreeWatch;
    }



    public void setDEPT_ID(int DEPT_ID) {
        this.DEPT_ID = DEPT_ID;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setIs_FreeWatch(boolean is_FreeWatch) {
        // The parameter is the lower-case is_FreeWatch, so Is_FreeWatch is assigned without this.
        Is_FreeWatch = is_FreeWatch;
    }

    public void setMOBIL_NO(String MOBIL_NO) {
        this.MOBIL_NO = MOBIL_NO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }


}
