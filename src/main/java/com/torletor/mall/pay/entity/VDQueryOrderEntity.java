/*
 * Order state returned by polling. The pay presenter acts only on the value 2.
 */
package com.torletor.mall.pay.entity;

public class VDQueryOrderEntity {
    public int state;
}
