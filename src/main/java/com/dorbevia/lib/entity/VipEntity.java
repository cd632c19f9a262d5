/*
 * Types the full product reply as a BaseEntity whose data holds the balance and the product list,
 * so code and message come with it.
 */
package com.dorbevia.lib.entity;

import java.util.List;

/**
 * The whole reply of GET /api/trade/product/{1|2} (VIP or diamond products), read from the raw
 * body by the pay dialogs.
 */
public class VipEntity extends BaseEntity<VipEntity.Data> {

    public static class Data {
        private int balance;
        private List<CommodityEntity> productList;

        public int getBalance() {
            return balance;
        }

        public List<CommodityEntity> getProductList() {
            return productList;
        }

        /**
         * BaseEntity.toString prints this after the envelope.
         */
        @Override
        public String toString() {
            return "balance=" + balance + ", productList=" + productList;
        }
    }
}
