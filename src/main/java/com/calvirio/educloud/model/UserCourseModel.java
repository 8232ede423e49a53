/*
 * Holds a course record tied to a user: the lesson fields (lessonid, lessonname, coverurl,
 * lessondesc, Price, studentNumber), the order fields (orderid, orderno), createtime, UID and
 * studentlessonRId. UserDetailModel keeps a list of these as studentlesson.
 */
package com.calvirio.educloud.model;

public class UserCourseModel {

    int lessonid;
    /**
     * orderid is a String while lessonid is an int. An unset orderid reads null and an unset
     * lessonid reads 0.
     */
    String orderid;
    String orderno;
    String createtime;
    int studentNumber;
    String lessonname;
    String coverurl;
    String lessondesc;
    /**
     * Price is a double. Its setter takes the lower-case price and assigns the field without this.
     */
    double Price;
    int UID;
    /**
     * An int id kept apart from lessonid and UID; it is 0 until set.
     */
    int studentlessonRId;

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLessondesc(String lessondesc) {
        this.lessondesc = lessondesc;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setLessonname(String lessonname) {
        this.lessonname = lessonname;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setStudentNumber(int studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setStudentlessonRId(int studentlessonRId) {
        this.studentlessonRId = studentlessonRId;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public int getStudentlessonRId() {
        return studentlessonRId;
    }

    public int getUID() {
        return UID;
    }

    public int getLessonid() {
        return lessonid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLessonname() {
        return lessonname;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getLessondesc() {
        return lessondesc;
    }

    public double getPrice() {
        return Price;
    }

    public int getStudentNumber() {
        return studentNumber;
    }
}
