/*
 * Gathers one user's data into a single result: ResultModel's msg and rst, plus a UserInfoModel, a
 * StudentInfoModel and five lists (orderinfo, studentlesson, gwc, learningprogress and
 * discussinfo). Getters return the stored objects themselves, so edits made through them change
 * this instance. Any part never set reads null.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

public class UserDetailModel extends ResultModel{

    UserInfoModel userinfo;
    StudentInfoModel studentinfo;
    /**
     * OrderInfoModel and DiscussModel appear here only as element types; this class does nothing
     * with their contents.
     */
    ArrayList<OrderInfoModel> orderinfo;
    ArrayList<UserCourseModel> studentlesson;
    /**
     * gwc holds ShoppingCarModel entries and learningprogress holds ProcessModel records.
     */
    ArrayList<ShoppingCarModel> gwc;
    ArrayList<ProcessModel> learningprogress;
    ArrayList<DiscussModel> discussinfo;

    public void setDiscussinfo(ArrayList<DiscussModel> discussinfo) {
        this.discussinfo = discussinfo;
    }

    public void setGwc(ArrayList<ShoppingCarModel> gwc) {
        this.gwc = gwc;
    }

    public void setLearningprogress(ArrayList<ProcessModel> learningprogress) {
        this.learningprogress = learningprogress;
    }

    public void setOrderinfo(ArrayList<OrderInfoModel> orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setStudentinfo(StudentInfoModel studentinfo) {
        this.studentinfo = studentinfo;
    }

    public void setStudentlesson(ArrayList<UserCourseModel> studentlesson) {
        this.studentlesson = studentlesson;
    }

    public void setUserinfo(UserInfoModel userinfo) {
        this.userinfo = userinfo;
    }

    public UserInfoModel getUserinfo() {
        return userinfo;
    }

    public StudentInfoModel getStudentinfo() {
        return studentinfo;
    }

    public ArrayList<OrderInfoModel> getOrderinfo() {
        return orderinfo;
    }

    public ArrayList<UserCourseModel> getStudentlesson() {
        return studentlesson;
    }

    public ArrayList<ShoppingCarModel> getGwc() {
        return gwc;
    }

    public ArrayList<ProcessModel> getLearningprogress() {
        return learningprogress;
    }

    public ArrayList<DiscussModel> getDiscussinfo() {
        return discussinfo;
    }
}
