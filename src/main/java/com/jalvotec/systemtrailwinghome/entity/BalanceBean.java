/*
 * Reads a balance reply shaped like the shared {statu, errCode, msg, content} envelope, but as a
 * standalone class with an int statu rather than BaseResponse's string. Because of that, callers
 * judge success from getStatu themselves, and isSuccess is not available here.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 余额和积分包
 */
public class BalanceBean {
    private int statu;
    private int errCode;
    private String msg;
    private ContentBean content;

    public int getStatu() {
        return statu;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Balance, package size and package price; the fields are only read here, and each is 0 until
     * filled.
     */
    public static class ContentBean {
        private double balance;
        private int integralPackageSize;
        private double integralPackagePrice;

        public double getBalance() {
            return balance;
        }

        public int getIntegralPackageSize() {
            return integralPackageSize;
        }

        public double getIntegralPackagePrice() {
            return integralPackagePrice;
        }
    }
}
