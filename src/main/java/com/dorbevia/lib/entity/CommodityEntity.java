/*
 * Holds one purchasable item as plain mutable state: a store product key, a name, two numeric
 * prices and a currency unit, VIP-day and btc counts, image and text fields, and two boolean
 * flags. Each accessor reads or writes one field directly, with no validation and no derived
 * value.
 */
package com.dorbevia.lib.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and streams written before the change stop deserializing.
 */
public class CommodityEntity implements Serializable {

    private long id;
    //谷歌，亚马逊，华为的key值
    private String storePid;
    private String name;
    //谷歌，亚马逊服务器返回的价格
    private double price;
    /**
     * Stored independently of price. Nothing here derives discount or monthMoney from the two
     * doubles, and both of those are kept as text.
     */
    private double marketPrice;
    private String currencyUnit;
    private int vipDays;
    private int btc;
    private String image;
    /**
     * Exposed as isClick()/setClick(), so bean tools see a property named click.
     */
    private boolean isClick;
    private String monthMoney;
    private String description;
    /**
     * Accessed as ispDefault()/setpDefault(). It is false until set, because the empty constructor
     * assigns nothing.
     */
    private boolean pDefault;
    private String discount;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
    /**
     * This long overload and the int one below both store into the long field. An int argument
     * binds to the int overload and widens without loss.
     */
    public void setId(long id) {
        this.id = id;
    }
    public boolean ispDefault() {
        return pDefault;
    }

    public void setpDefault(boolean pDefault) {
        this.pDefault = pDefault;
    }
    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public CommodityEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStorePid() {
        return storePid;
    }

    public void setStorePid(String storePid) {
        this.storePid = storePid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public int getBtc() {
        return btc;
    }

    public void setBtc(int btc) {
        this.btc = btc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Lists every field except image and isClick.
     */
    @Override
    public String toString() {
        return "CommodityEntity{" +
                "id=" + id +
                ", storePid='" + storePid + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", marketPrice=" + marketPrice +
                ", currencyUnit='" + currencyUnit + '\'' +
                ", vipDays=" + vipDays +
                ", btc=" + btc +
                ", monthMoney='" + monthMoney + '\'' +
                ", description='" + description + '\'' +
                ", pDefault=" + pDefault +
                ", discount='" + discount + '\'' +
                '}';
    }
}
