/*
 * Holds a student record keyed by UID. yue is the only double, and the other ten fields are
 * Strings kept exactly as their setters receive them. Getters return the stored values without any
 * conversion.
 */
package com.calvirio.educloud.model;

public class StudentInfoModel {
    int UID;
    /**
     * As a double, this reads 0.0 until set and can hold fractional values, with binary rounding.
     */
    double yue;
    /**
     * Every field from here on is a String. Nothing here parses or checks its contents, and each
     * reads null until set.
     */
    String nianling;
    String xuexiao;
    String banji ;
    String zhuanye;
    String xuehao;
    String diqu;
    String gouwuche;
    String shoucangkejian;
    String studentname;
    String xiangxidizhi;

    public void setBanji(String banji) {
        this.banji = banji;
    }

    public void setDiqu(String diqu) {
        this.diqu = diqu;
    }

    public void setGouwuche(String gouwuche) {
        this.gouwuche = gouwuche;
    }

    public void setNianling(String nianling) {
        this.nianling = nianling;
    }

    public void setShoucangkejian(String shoucangkejian) {
        this.shoucangkejian = shoucangkejian;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setXiangxidizhi(String xiangxidizhi) {
        this.xiangxidizhi = xiangxidizhi;
    }

    public void setXuehao(String xuehao) {
        this.xuehao = xuehao;
    }

    public void setXuexiao(String xuexiao) {
        this.xuexiao = xuexiao;
    }

    public void setYue(double yue) {
        this.yue = yue;
    }

    public void setZhuanye(String zhuanye) {
        this.zhuanye = zhuanye;
    }

    public int getUID() {
        return UID;
    }

    public String getNianling() {
        return nianling;
    }

    public String getXuexiao() {
        return xuexiao;
    }

    public String getBanji() {
        return banji;
    }

    public String getZhuanye() {
        return zhuanye;
    }

    public double getYue() {
        return yue;
    }

    public String getXuehao() {
        return xuehao;
    }

    public String getDiqu() {
        return diqu;
    }

    public String getGouwuche() {
        return gouwuche;
    }

    public String getShoucangkejian() {
        return shoucangkejian;
    }

    public String getXiangxidizhi() {
        return xiangxidizhi;
    }

    public String getStudentname() {
        return studentname;
    }
}
