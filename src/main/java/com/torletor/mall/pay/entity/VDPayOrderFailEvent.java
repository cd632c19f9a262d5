/*
 * Empty marker type that the pay presenter posts when polling gives up.
 */
package com.torletor.mall.pay.entity;

public class VDPayOrderFailEvent {
    // 支付失败
}
