/*
 * Holds the order details returned when an order is created: ids, owner UID, payment type as both
 * an int and a name, status, type, subtotal, remark and timestamps. Every field is a plain value
 * with a getter and a setter, and nothing is derived or checked.
 */
package com.calvirio.educloud.model;

/**
 * 生成订单接口 响应model中的订单详情
 */

public class OrderInfoModel {
    /**
     * createtime and paytime are plain strings; no parsing happens here, and paytime stays null
     * until set.
     */
    String createtime;
    /**
     * orderid and orderno are two separate strings; neither is derived from the other here.
     */
    String orderid;
    String orderno;
    int UID;
    /**
     * paytype and paytypename are set independently, so nothing here keeps the number and its name
     * in step.
     */
    int paytype;
    String paytypename;
    int status;
    String ordertype;
    /**
     * A double that defaults to 0.0 until setSubtotal is called.
     */
    double subtotal;
    String paytime;
    String remark;

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getUID() {
        return UID;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getPaytypename() {
        return paytypename;
    }

    public int getStatus() {
        return status;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrdertype() {
        return ordertype;
    }
}
