/*
 * Read-only record of one credits entry: a numeric type with its display name, the integral
 * amount, an operation text, and the bill time kept both as text and as a separate timestamp
 * string.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 积分记录，type为3表示使用积分
 */
public class CreditsHistoryBean {
    private int type;
    private String typeName;
    private int integral;
    private String operation;
    private String billTime;
    private String billTimeStamp;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getIntegral() {
        return integral;
    }

    public String getOperation() {
        return operation;
    }

    public String getBillTime() {
        return billTime;
    }

    public String getBillTimeStamp() {
        return billTimeStamp;
    }
}
