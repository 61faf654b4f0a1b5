/*
 * Response content holds a point name and two doubles, xvalue and yvalue; as primitives, missing
 * coordinates read as 0.0 rather than null.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 相机位置
 */
public class GpsInfoEntity extends BaseResponse<GpsInfoEntity.ContentBean> {

    public static class ContentBean {
        private double xvalue;
        private double yvalue;
        private String pointname;

        public double getXvalue() {
            return xvalue;
        }

        public double getYvalue() {
            return yvalue;
        }

        public String getPointname() {
            return pointname;
        }
    }
}
