/*
 * Collects the filter, sort and paging parameters for a lesson list or keyword search request. The
 * String constants are values meant for setFreeprice and setOrderby, though the setters accept any
 * string. orgid starts at DEFAULT_ORG_ID rather than 0, so a request built without setOrgid still
 * carries organisation 1. The other fields start at null or 0.
 */
package com.calvirio.educloud.model;

/**
 * 获取课程列表或根据标题模糊查询 请求model
 */

public class GetLessonListRequestModel {
    public static final String FREE_PRICE_Y = "Y";
    public static final String FREE_PRICE_N = "N";
    public static final String FREE_PRICE_ALL = "";
    /**
     * The ORDER_BY values are sort keys sent as text; the sort direction goes separately in
     * orderbytype, which has no constants here.
     */
    public static final String ORDER_BY_STUDENT_NUMBER = "studentNumber";
    public static final String ORDER_BY_CREATE_TIME = "createtime";
    public static final String ORDER_BY_PRICE = "price";

    public static final int DEFAULT_ORG_ID = 1;
    String token;
    String isboutique;
    String keywords;
    /**
     * Initialised from DEFAULT_ORG_ID, so it is 1 unless setOrgid replaces it; setOrgid(0) stores
     * 0 without falling back.
     */
    int orgid = DEFAULT_ORG_ID;
    String orderby;
    String freeprice;
    String isactual;
    String orderbytype;
    int resourceclassid;
    /**
     * pagesize and pageindex both default to 0, and no starting index is fixed here, so whether
     * pages count from 0 or 1 depends on the values the caller sets.
     */
    int pagesize;
    int pageindex;

    public void setFreeprice(String freeprice) {
        this.freeprice = freeprice;
    }

    public void setIsactual(String isactual) {
        this.isactual = isactual;
    }

    public void setIsboutique(String isboutique) {
        this.isboutique = isboutique;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setOrderbytype(String orderbytype) {
        this.orderbytype = orderbytype;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setResourceclassid(int resourceclassid) {
        this.resourceclassid = resourceclassid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getResourceclassid() {
        return resourceclassid;
    }

    public int getOrgid() {
        return orgid;
    }

    public String getFreeprice() {
        return freeprice;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getIsboutique() {
        return isboutique;
    }

    public String getIsactual() {
        return isactual;
    }

    public String getOrderbytype() {
        return orderbytype;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getToken() {
        return token;
    }
}
