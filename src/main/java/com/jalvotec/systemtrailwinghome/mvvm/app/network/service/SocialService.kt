package com.jalvotec.systemtrailwinghome.mvvm.app.network.service

import com.jalvotec.systemtrailwinghome.entity.BaseResponse
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraScanResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareCouponResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroup
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareNotifyResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MyGroupBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 将输入的接口地址定义为成员函数
 * 挂起函数（特殊的方法，由kotlin协程提供中断、恢复）
 */
interface SocialService {



    /**
     * 发送分享邮件
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/sendShareEmail")
    suspend fun sendShareEmail(
        @Field("appType") appType: Int,
        @Field("did") did: Int,
        @Field("groupNum") groupNum: String,
        @Field("guestEmail") guestEmail: String,
        @Field("masterArea") masterArea: Int,
        @Field("permiss") permiss: String,
        @Field("pointName") pointName: String,
        @Field("msg") msg: String = ""
    ): BaseResponse<Any>


    /**
     * 获取邀请邮件记录
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getInviteRecord")
    suspend fun getInviteRecord(
        @Field("did") did: Int,
        @Field("masterArea") masterArea: Int
    ): BaseResponse<List<CameraShareInviteResp?>?>


    /**
     * 开关共享
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/changeDeviceSet")
    suspend fun changeDeviceShareSet(
        @Field("did") id: Int,
        @Field("shareSwitch") shareSwitch: Int
    ): BaseResponse<Any>

    /**
     * 开关自动入库
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/changeDeviceSet")
    suspend fun changeDeviceAutoSettle(
        @Field("did") id: Int,
        @Field("autoSettle") autoSettle: Int
    ): BaseResponse<Any>


    /**
     * 修改组名
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/modifyGroupName")
    suspend fun modifyGroupName(
        @Field("groupName") groupName: String,
        @Field("groupId") groupId: Int
    ): BaseResponse<Any>


    /**
     * 删除分享的设备组
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/delDeviceGroup")
    suspend fun delDeviceGroup(
        @Field("groupId") areaId: Int
    ): BaseResponse<Any>


    /**
     * 打开共享设备组
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/changeGroupSet")
    suspend fun changeGroupSet(
        @Field("groupId") groupId: Int,
        @Field("result") result: Int
    ): BaseResponse<Any>


    /**
     * 扫描发送申请
     */
    @POST("/Social/deviceGroup/sendScanApply")
    suspend fun sendScanApply(
        @Body body: RequestBody,@Query("uid") uid: Int,
        @Query("userToken") userToken: String
    ): BaseResponse<Any>

    /**
     * 共享申请是否同意
     * 带入请求体和权限
     */
    @JvmSuppressWildcards
    @POST("/Social/deviceGroup/applyPassOrNot")
    suspend fun applyPassOrNot(@Query("id") id: Int, @Query("result") result: Int, @Query("uid") uid: Int,
                               @Query("userToken") userToken: String,
                                @Body body: RequestBody,
                               @Query("permiss") permiss: String): BaseResponse<Any>


    /**
     * 共享申请是否同意
     */
    @POST("/Social/deviceGroup/applyPassOrNot")
    suspend fun applyPassOrNot(@Query("id") id: Int, @Query("result") result: Int, @Query("uid") uid: Int,
                                      @Query("userToken") userToken: String): BaseResponse<Any>

    /**
     * 共享邀请是否同意
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/invitePassOrNot")
    suspend fun invitePassOrNot(
        @Field("id") id: Int,
        @Field("result") result: Int,
    ): BaseResponse<Any>

    /**
     * 修改组成员
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/modifyGroupGuest")
    suspend fun modifyGroupGuest(
        @Field("id") id: Int,
        @Field("permiss") permiss: String
    ): BaseResponse<Any>

    /**
     * 获取分享申请列表
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getShareApplyList")
    suspend fun getShareApplyList(@Field("appType") appType: Int): BaseResponse<CameraShareApplyListResp?>

    /**
     * 获取邀请列表
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getInviteList")
    suspend fun getInviteList(@Field("appType") appType: Int, @Field("masterArea") masterArea: Int, @Field("masterEmail") masterEmail: String): BaseResponse<List<CameraShareInviteResp?>?>

    /**
     * 获取组成员列表
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getGroupGuestList")
    suspend fun getGroupGuestList(@Field("areaId") areaId: Int, @Field("did") did: Int, @Field("groupNum") groupNum: String): BaseResponse<List<CameraShareGroupMember>?>

    /**
     * 删除组成员
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/delGroupGuest")
    suspend fun delGroupGuest(@Field("appType") appType: Int,
                              @Field("did") did: Int,
                              @Field("groupNum") groupNum: String,
                              @Field("guestEmail") guestEmail: String,
                              @Field("masterArea") masterArea: String): BaseResponse<Any>

    /**
     * 退出组成员
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/outGroupShare")
    suspend fun outGroupShare(@Field("appType") appType: Int,
                              @Field("did") did: Int,
                              @Field("groupNum") groupNum: String,
                              @Field("guestEmail") guestEmail: String,
                              @Field("masterArea") masterArea: Int): BaseResponse<Any>


    /**
     * 获取消息里代金券
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getNotiBellList")
    suspend fun getNotiBellList(@Field("appType") appType: Int): BaseResponse<CameraShareCouponResp?>

    /**
     * 获取代金券
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/readMyCouponList")
    suspend fun readMyCouponList(@Field("appType") appType: Int): BaseResponse<CameraShareCouponResp?>

    /**
     * 获取分组列表
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getGroupList")
    suspend fun getGroupList(@Field("did") did: Int): BaseResponse<CameraShareGroup?>

    /**
     * 创建分组
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/createGroup")
    suspend fun createGroup(@Field("did") id: Int,@Field("groupName") groupName: String): BaseResponse<Any>

    /**
     * 扫码
     */
    @FormUrlEncoded
    @POST("/Social/deviceShare/scanCode")
    suspend fun scanCode(@Field("codeInfo") codeInfo: String): BaseResponse<CameraScanResp?>

    /**
     * 获取商品信息
     */
    @FormUrlEncoded
    @POST("/Social/promotion/getPromotionList")
    suspend fun getPromotionList(@Field("appType") appType: Int,
                                 @Field("language") language: String): BaseResponse<List<CameraShareBannerBean>>

    /**
     * 获取商城网址
     */
    @FormUrlEncoded
    @POST("/Social/promotion/getMallUrl")
    suspend fun getMallUrl(@Field("appType") appType: Int): BaseResponse<String>

    /**
     * 获取问题解决网址列表
     */
    @FormUrlEncoded
    @POST("/Social/promotion/getFaqVedioList")
    suspend fun getFaqVedioList(@Field("appType") appType: Int,
                                @Field("language") language: String): BaseResponse<List<CameraShareBannerBean?>?>

    /**
     * 获取我的分组列表
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getMyGroupList")
    suspend fun  getMyGroupList(@Field("uid") uid: Int)
            : BaseResponse<MyGroupBean?>

    /**
     * 获取分享通知
     */
    @FormUrlEncoded
    @POST("/Social/deviceGroup/getShareNotify")
    suspend fun  getShareNotify(@Field("appType") appType: Int,
                                @Field("area") area: Int,
                                @Field("userEmail") userEmail: String)
            : BaseResponse<CameraShareNotifyResp?>
}
