/*
 * Maps the camera-list response: a status, error code, message and a list of ContentBean entries.
 * Each entry describes one camera with its ids, position, alert position, SIM state, flow figure,
 * photo count and latest image. Unlike the typed responses in this package, it declares its own
 * status fields instead of extending BaseResponse.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 用户的相机列表
 */
public class ListUserDevice {
    private int statu;
    private int errCode;
    private String msg;
    /**
     * Null unless content is filled in, so iterate only after a null check.
     */
    private List<ContentBean> content;

    public int getStatu() {
        return statu;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int devid;
        private int fid;
        private String serial;
        private String pointname;
        private String deviceMobile;
        /**
         * xvalue/yvalue hold the camera point and alertXvalue/alertYvalue the alert point. As
         * primitives they read 0.0 when absent, which can't be told apart from a real zero
         * coordinate.
         */
        private double xvalue;
        private double yvalue;
        private double alertXvalue;
        private double alertYvalue;
        /**
         * Has no plain getter; it is read only through isOpenAntiTheft().
         */
        private int antiTheft;
        private int deviceType;
        private int deviceModelId;
        private int online;
        private int simId;
        private int simStatus;
        private int simNetworkStatus;
        private String iccid;
        private double simFlow;
        private int cycleDays;
        private int dataStyle;
        private int photoNum;
        private String lastImgUrl;
        private String lastimageTime;
        private int notifyType;
        private int overFlows;

        public int getDevid() {
            return devid;
        }

        public int getFid() {
            return fid;
        }

        public String getSerial() {
            return serial;
        }

        public String getPointname() {
            return pointname;
        }

        public String getDeviceMobile() {
            return deviceMobile;
        }

        public double getXvalue() {
            return xvalue;
        }

        public double getYvalue() {
            return yvalue;
        }

        public double getAlertXvalue() {
            return alertXvalue;
        }

        public double getAlertYvalue() {
            return alertYvalue;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getDeviceModelId() {
            return deviceModelId;
        }

        public int getOnline() {
            return online;
        }

        public int getSimId() {
            return simId;
        }

        public int getSimStatus() {
            return simStatus;
        }

        public int getSimNetworkStatus() {
            return simNetworkStatus;
        }

        public String getIccid() {
            return iccid;
        }

        public double getSimFlow() {
            return simFlow;
        }

        public int getCycleDays() {
            return cycleDays;
        }

        public int getDataStyle() {
            return dataStyle;
        }

        public int getPhotoNum() {
            return photoNum;
        }

        public String getLastImgUrl() {
            return lastImgUrl;
        }

        public String getLastimageTime() {
            return lastimageTime;
        }

        /**
         * The only setter in ContentBean, so lastimageTime is the one field a caller can replace
         * after the object is built.
         */
        public void setLastimageTime(String lastimageTime) {
            this.lastimageTime = lastimageTime;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public int getOverFlows() {
            return overFlows;
        }

        /**
         * True only when antiTheft equals 1; 0, 2 or any other value counts as off.
         */
        public boolean isOpenAntiTheft() {
            return antiTheft == 1;
        }
    }
}
