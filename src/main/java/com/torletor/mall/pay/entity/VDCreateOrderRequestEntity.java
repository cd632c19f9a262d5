/*
 * Request fields that are serialized to JSON to create an order.
 */
package com.torletor.mall.pay.entity;

public class VDCreateOrderRequestEntity {
    public int orderType; // 订单类型
    public int payType; // 支付类型
    public long productId;
    public int sourceId;
}
