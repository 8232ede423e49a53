/*
 * Holds one entry: lessonid, resourceclassid, lessonname, coverurl, lessondesc, Price, the owner
 * UID, orgid, createtime, studentNumber and an isSelect flag. All accessors pass values through
 * unchanged.
 */
package com.calvirio.educloud.model;

public class ShoppingCarModel {
    int lessonid;
    int resourceclassid;
    /**
     * isboutique and isactual are held as Strings, not booleans. Whatever text they are given is
     * kept as is.
     */
    String isboutique;
    String lessonname;
    String coverurl;
    String lessondesc;
    int UID;
    String isactual;
    /**
     * Price is a double, so sums of several prices can carry binary rounding error; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    double Price;
    int orgid;
    String createtime;
    int studentNumber;
    /**
     * The only boolean field. It defaults to false, and its accessors are setSelect and isSelect.
     */
    boolean isSelect;

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setIsactual(String isactual) {
        this.isactual = isactual;
    }

    public void setIsboutique(String isboutique) {
        this.isboutique = isboutique;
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

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setPrice(double price) {
        // The parameter is the lower-case price, so the field Price is assigned without this. and
        // there is no shadowing.
        Price = price;
    }

    public void setResourceclassid(int resourceclassid) {
        this.resourceclassid = resourceclassid;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStudentNumber(int studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public int getLessonid() {
        return lessonid;
    }

    public int getResourceclassid() {
        return resourceclassid;
    }

    public String getIsboutique() {
        return isboutique;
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

    public int getUID() {
        return UID;
    }

    public String getIsactual() {
        return isactual;
    }

    public double getPrice() {
        return Price;
    }

    public int getOrgid() {
        return orgid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getStudentNumber() {
        return studentNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
