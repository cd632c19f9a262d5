/*
 * Read-only pair of a record name and a whole-number amount; nothing here sets either field.
 */
package com.dorbevia.video.online.light.ui.bill.entity;

/**
 * One row of the wallet record list.
 */
public class BillEntity {
    private String name;
    private int amount;

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }
}
