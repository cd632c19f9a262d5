/*
 * Data holder for the list response: the user's int balance and the product list shown on the
 * diamond screen.
 */
package com.torletor.mall.imitationdiamond.entity;

import com.dorbevia.lib.entity.CommodityEntity;

import java.util.List;

public class VDImitationDiamondEntity {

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
