/*
 * A reply whose content is a list of entries, each with a device id, a SIM id, a point name and an
 * msisdn string.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.util.List;

/**
 * 用户的相机名称和sim卡号
 */
public class CameraAndMsisdn extends BaseResponse<List<CameraAndMsisdn.ContentBean>> {

    public static class ContentBean {
        private int did;
        private int simId;
        private String pointname;
        private String msisdn;

        public int getDid() {
            return did;
        }

        /**
         * did is the only field in an entry with a setter, so callers can change it after the list
         * is read.
         */
        public void setDid(int did) {
            this.did = did;
        }

        public int getSimId() {
            return simId;
        }

        public String getPointname() {
            return pointname;
        }

        public String getMsisdn() {
            return msisdn;
        }
    }
}
