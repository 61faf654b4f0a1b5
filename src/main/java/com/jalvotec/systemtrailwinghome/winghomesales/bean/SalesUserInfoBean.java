/*
 * Holds a user's profile, made up of nickname and customer group id, together with the user's
 * device list.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.bean;

import java.util.List;

/**
 * 用户详情及其设备
 */
public class SalesUserInfoBean {
    private UserInfoBean userInfo;
    private List<DeviceListBean> deviceList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public static class UserInfoBean {
        private String nickName;
        private String customerGroupId;

        public String getNickName() {
            return nickName;
        }

        public String getCustomerGroupId() {
            return customerGroupId;
        }
    }

    /**
     * One device: point name, serial, binding flag as an int, and ICCID. The ICCID is the only
     * field with a setter, so it can be replaced after the object is created.
     */
    public static class DeviceListBean {
        private String pointName;
        private String dserial;
        private int isBinding;
        private String iccid;

        public String getPointName() {
            return pointName;
        }

        public String getDserial() {
            return dserial;
        }

        public int getIsBinding() {
            return isBinding;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }
    }
}
