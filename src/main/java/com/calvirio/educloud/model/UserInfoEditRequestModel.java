/*
 * Collects the editable user fields plus a token into one request object. All twelve fields are
 * Strings, stored and returned unchanged, and each reads null until its setter runs.
 */
package com.calvirio.educloud.model;

public class UserInfoEditRequestModel {
    String username;
    String sex;
    String nianling;
    String diqu;
    /**
     * mobile and email are not checked for format here. Any String, including an empty one, is
     * kept.
     */
    String mobile;
    String email;
    String xuexiao ;
    String banji ;
    String xuehao;
    String zhuanye;
    String xiangxidizhi;
    /**
     * token sits with the profile fields, but its getter and setter come further down.
     */
    String token;

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getNianling() {
        return nianling;
    }

    public String getDiqu() {
        return diqu;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getXuexiao() {
        return xuexiao;
    }

    public String getBanji() {
        return banji;
    }

    public String getXuehao() {
        return xuehao;
    }

    public String getZhuanye() {
        return zhuanye;
    }

    public String getXiangxidizhi() {
        return xiangxidizhi;
    }




    public void setBanji(String banji) {
        this.banji = banji;
    }

    public void setDiqu(String diqu) {
        this.diqu = diqu;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNianling(String nianling) {
        this.nianling = nianling;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public void setZhuanye(String zhuanye) {
        this.zhuanye = zhuanye;
    }

    public String getToken() {
        return token;
    }


}
