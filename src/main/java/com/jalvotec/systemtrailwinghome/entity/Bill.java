/*
 * A reply whose content holds a camera nickname and its list of SIM bill entries. Each entry keeps
 * its text, time and amount as raw strings, with no parsing here.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * sim卡账单
 */
public class Bill extends BaseResponse<Bill.ContentBean> {

    public static class ContentBean {
        private String nickName;
        private List<SimBillsBean> simBills;

        public String getNickName() {
            return nickName;
        }

        public List<SimBillsBean> getSimBills() {
            return simBills;
        }

        /**
         * billTime and money stay unparsed strings, so any sorting or summing needs conversion
         * first.
         */
        public static class SimBillsBean {
            private String content;
            private String billTime;
            private String money;

            public String getContent() {
                return content;
            }

            public String getBillTime() {
                return billTime;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
