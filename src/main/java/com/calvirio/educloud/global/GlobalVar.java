/*
 * In-memory cache, reached through a lazily created singleton, for the current user's details, two
 * classification lists, hot search words, a logo/video string and a school ID. Nothing is
 * persisted, so values last only as long as the process. Each field reads as null, or 0 for the
 * school ID, until its setter runs.
 */
package com.calvirio.educloud.global;

import com.calvirio.educloud.model.ClassifyModel;
import com.calvirio.educloud.model.UserDetailModel;

import java.util.ArrayList;

public class GlobalVar {

    private static GlobalVar mGlobalVar;
    //当前用户詳細信息
    private UserDetailModel userDetail;
    //分类缓存
    private ArrayList<ClassifyModel> classifyList;
    //本校分类缓存
    private ArrayList<ClassifyModel> schoolClassifyList;
    //热搜词
    private ArrayList<String> hotWords;
    //标识视频和logo
    private String videoLogo;
    //学校ID
    private int schoolId;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getClassifyList and the reverse; the other list setters behave the same way.
     */
    public void setClassifyList(ArrayList<ClassifyModel> classifyList) {
        this.classifyList = classifyList;
    }

    public void setHotWords(ArrayList<String> hotWords) {
        this.hotWords = hotWords;
    }

    public void setSchoolClassifyList(ArrayList<ClassifyModel> schoolClassifyList) {
        this.schoolClassifyList = schoolClassifyList;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }

    public void setVideoLogo(String videoLogo) {
        this.videoLogo = videoLogo;
    }

    public UserDetailModel getUserDetail() {
        return userDetail;
    }

    public ArrayList<ClassifyModel> getClassifyList() {
        return classifyList;
    }

    public ArrayList<ClassifyModel> getSchoolClassifyList() {
        return schoolClassifyList;
    }

    public ArrayList<String> getHotWords() {
        return hotWords;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public int getSchoolId() {
        return schoolId;
    }

    /**
     * Synchronized so two threads calling at first use cannot each create a separate instance.
     */
    public synchronized static GlobalVar getInstance() {
        if (mGlobalVar == null) {
            mGlobalVar = new GlobalVar();
        }
        return mGlobalVar;
    }

    public String getUserAvatar() {
        // Returns an empty string when no user detail or no user info is set. Otherwise it expands
        // the photo path through ECUrl.getImageUrl, which passes a null or empty path through
        // unchanged.
        return (userDetail != null && userDetail.getUserinfo() != null) ? ECUrl.getImageUrl(userDetail.getUserinfo().getPHOTO()) : "";
    }
}
