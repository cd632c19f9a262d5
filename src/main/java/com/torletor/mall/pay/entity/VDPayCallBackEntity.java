/*
 * Adds only a getter for state, a field inherited from VDQueryOrderEntity.
 */
package com.torletor.mall.pay.entity;

/**
 * The order state that verifyPay reads; the same reply as queryOrder's.
 */
public class VDPayCallBackEntity extends VDQueryOrderEntity {

    public int getState() {
        return state;
    }
}
