/*
 * Maps the gift list reply into the balance and a list of gift beans. Each bean has a client-only
 * flag marking the grid's current pick.
 */
package com.dorbevia.lib.entity;

import java.util.List;

/**
 * Reply of GET /api/trade/gift: the gift catalogue and the own diamond balance.
 */
public class GiftListEntity {
    private int balance;
    private List<GiftListBean> giftList;

    public int getBalance() {
        return balance;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public static class GiftListBean {
        private int id;
        private String icon;
        private String name;
        private int price;
        /**
         * Gson fills gDefault from the key of the same name. Its getter is isgDefault, following
         * the field name.
         */
        private boolean gDefault;
        /** Client side only: the gift picked in the grid. */
        private boolean selection;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public boolean isgDefault() {
            return gDefault;
        }

        public boolean isSelection() {
            return selection;
        }

        /**
         * The JSON has no such key, so every parsed gift starts unselected until this is set.
         */
        public void setSelection(boolean selection) {
            this.selection = selection;
        }
    }
}
