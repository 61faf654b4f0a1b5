/*
 * Mutable holder for a PayPal payment that has been paid but not yet credited. Every field is a
 * String with a plain getter and setter, and nothing here checks, parses or converts the values.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * PayPal已付款但未充值到服务器的记录
 */
public class UnTopUpPaypalBean {
    private String uid;
    private String PID;
    private String paymentNum;
    private String currency;
    /**
     * The amount stays as text, so no rounding or number parsing happens in this class. Any
     * conversion is up to the code that reads it.
     */
    private String amount;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
