/*
 * Response content is a list of area-name and domain-name pairs; each entry is Serializable, so it
 * can be written by Java serialization.
 */
package com.jalvotec.systemtrailwinghome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 区域服务器列表
 */
public class RegionBean extends BaseResponse<List<RegionBean.ContentBean>> {

    public static class ContentBean implements Serializable {
        private String areaName;
        private String domainName;

        public String getAreaName() {
            return areaName;
        }

        public String getDomainName() {
            return domainName;
        }
    }
}
