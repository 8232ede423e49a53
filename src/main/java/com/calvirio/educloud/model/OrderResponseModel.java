/*
 * Extends ResultModel with the created order's OrderInfoModel and a Sign string; both are null
 * until set and are stored independently of each other.
 */
package com.calvirio.educloud.model;

/**
 * 生成订单接口 响应model
 */

public class OrderResponseModel extends ResultModel {
    OrderInfoModel OrderInfo;
    String Sign;

    public void setOrderInfo(OrderInfoModel OrderInfo) {
        this.OrderInfo = OrderInfo;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public String getSign() {
        return Sign;
    }

    public OrderInfoModel getOrderInfo() {
        return OrderInfo;
    }
}
