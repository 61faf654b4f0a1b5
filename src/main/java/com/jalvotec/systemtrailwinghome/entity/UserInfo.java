/*
 * Gson response type for user details. ContentBean has getters only, so Gson fills its fields by
 * reflection.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 用户详细信息
 */
public class UserInfo extends BaseResponse<UserInfo.ContentBean> {

    public static class ContentBean {
        private String nickName;
        private String imgUrl;

        public String getNickName() {
            return nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
