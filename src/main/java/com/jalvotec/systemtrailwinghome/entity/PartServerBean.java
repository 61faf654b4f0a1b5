/*
 * Typed response whose content exposes one string; domainName is null unless the response supplies
 * it.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 帐号所在分服务器，content.domainName为分服务器域名
 */
public class PartServerBean extends BaseResponse<PartServerBean.ContentBean> {

    public static class ContentBean {
        private String domainName;

        public String getDomainName() {
            return domainName;
        }
    }
}
