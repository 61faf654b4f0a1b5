/*
 * Response content is a list of entries, each with a type name, a bill time and the integral
 * amount held as a string, which must be parsed before any arithmetic.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 积分使用明细
 */
public class IntegralDetailBean extends BaseResponse<List<IntegralDetailBean.ContentBean>> {

    public static class ContentBean {
        private String typeName;
        private String billTime;
        private String integral;

        public String getTypeName() {
            return typeName;
        }

        public String getBillTime() {
            return billTime;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
