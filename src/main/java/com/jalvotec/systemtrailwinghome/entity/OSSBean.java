/*
 * Response carrying upload storage settings: an int mode, bucket, endpoint, access key and secret,
 * and a url, all exposed through getters only. The class only holds the values. Choosing a client
 * by mode and checking the endpoint happen wherever these getters are read.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 上传文件用的存储配置，mode为3时用AWS S3，否则用阿里云OSS
 */
public class OSSBean extends BaseResponse<OSSBean.ContentBean> {

    public static class ContentBean {
        private int mode;
        private String bucket;
        private String endpoint;
        private String accessKey;
        private String accessKeySecret;
        private String url;

        public int getMode() {
            return mode;
        }

        public String getBucket() {
            return bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getUrl() {
            return url;
        }
    }
}
