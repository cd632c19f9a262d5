/*
 * Read-only channel record with getters only. payType is an int code, and no field has a setter.
 */
package com.torletor.mall.pay.entity;

/**
 * One payment channel.
 */
public class VDPayEntity {
    private int payType;
    private String name;
    private String icon;

    public int getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
