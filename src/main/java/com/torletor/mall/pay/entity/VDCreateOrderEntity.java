/*
 * Server reply to order creation, with price, order identifiers, store product and payment URLs.
 */
package com.torletor.mall.pay.entity;

public class VDCreateOrderEntity {
    public double amount;// 价格
    public String mid;
    public String orderid;// 订单id
    public String orderNum;// 订单号
    public String payUrl;// 支付地址
    public String storePid;// 商店id
    public String txnToken;
    public String url;
}
