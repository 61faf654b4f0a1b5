package com.jalvotec.systemtrailwinghome.entity;

/**
 * 在中心服务器注册帐号的返回
 */
public class RegisterToCenterServerBean extends BaseResponse<Object> {
}
