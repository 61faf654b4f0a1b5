/*
 * Holds one purchasable item with an id, name, price text, count and a second id; only name and
 * did have setters, so every other field keeps the value it was created with.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 充值商品，Google Play购买时name为商品id
 */
public class CommodityBean {
    private int pid;
    private String name;
    private String price;
    private int count;
    private int did;

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }
}
