/*
 * Retrofit service interface for the UserConsumer endpoints, with suspend form-URL-encoded POSTs
 * that read and change the user's profile and check the app version.
 */
package com.jalvotec.systemtrailcamera.mvvm.app.network.service

import com.jalvotec.systemtrailwinghome.entity.AppVersion
import com.jalvotec.systemtrailwinghome.entity.BaseResponse
import com.jalvotec.systemtrailwinghome.entity.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {

    /**
     * The uid is sent as decimal text, and the result is typed as UserInfo.ContentBean.
     */
    @FormUrlEncoded
    @POST("/UserConsumer/user/getUserDetailInfo")
    suspend fun getUserDetailInfo(@Field("uid") uid: Int):BaseResponse<UserInfo.ContentBean>

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("/UserConsumer/user/modifyUserInfo")
    suspend fun setUserDetailInfo(@Field("setType") setType: String,  @Field("setValue") setValue: String):BaseResponse<Any>

    /**
     * All four string fields have no defaults, so every call must supply each one, and each is
     * sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/UserConsumer/user/getVersionControl")
    suspend fun getVersionControl(
        @Field("appType") appType: String,
        @Field("version") version: String,
        @Field("language") language: String,
        @Field("appSystem") appSystem: String
    ):BaseResponse<AppVersion>
}
