/*
 * Holds a user's recharge (add) and spending (subtract) records with their totals. Totals and
 * amounts are plain strings kept apart from the lists; nothing here sums the lists, and the class
 * has no setters.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.bean;

import java.util.List;

/**
 * 用户的充值和消费记录及合计
 */
public class BillBean {
    private List<AddBean> add;
    private String addTotal;
    private List<SubtractBean> subtract;
    private String subtractTotal;

    public List<AddBean> getAdd() {
        return add;
    }

    public String getAddTotal() {
        return addTotal;
    }

    public List<SubtractBean> getSubtract() {
        return subtract;
    }

    public String getSubtractTotal() {
        return subtractTotal;
    }

    /**
     * One recharge entry: type name, creation time and amount, all as strings.
     */
    public static class AddBean {
        private String typeName;
        private String createTime;
        private String money;

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * One spending entry with the same three string fields as AddBean.
     */
    public static class SubtractBean {
        private String typeName;
        private String createTime;
        private String money;

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }
    }
}
