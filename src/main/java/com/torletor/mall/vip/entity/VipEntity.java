/*
 * Response body for the product list request, holding a balance and the products;
 * VipChargePresenter reads only the product list.
 */
package com.torletor.mall.vip.entity;

import com.dorbevia.lib.entity.CommodityEntity;

import java.util.List;

public class VipEntity {
    private int balance;
    private List<CommodityEntity> productList;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public List<CommodityEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<CommodityEntity> productList) {
        this.productList = productList;
    }
}
