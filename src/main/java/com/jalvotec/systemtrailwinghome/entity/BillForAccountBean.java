/*
 * Read-only account record; only getCreateTimeFormat adds logic beyond plain getters.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 帐户充值/扣费记录，createTime为毫秒时间戳
 */
public class BillForAccountBean implements Serializable {
    private String typeName;
    private String money;
    private String content;
    private String createTime;

    public String getTypeName() {
        return typeName;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Parses createTime as epoch milliseconds and formats it in the device's default time zone;
     * for example "0" gives 1970-01-01 00:00:00 under UTC. A null or non-numeric value is caught
     * and returned unchanged, and a new formatter is made on each call.
     */
    public String getCreateTimeFormat() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(createTime)));
        } catch (Exception e) {
            return createTime;
        }
    }
}
