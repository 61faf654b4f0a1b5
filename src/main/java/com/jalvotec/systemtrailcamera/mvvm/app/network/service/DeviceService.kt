/*
 * Retrofit service interface in which each method is a suspend call that sends a form-URL-encoded
 * POST, with each parameter written as the form field named in its @Field annotation. Most
 * endpoints are under DeviceConsumer and cover device image lists, HD image requests,
 * notifications, image tags and popups, while getBill and queryBalance are under
 * TransactionConsumer. Results come back as BaseResponse or BaseListResponse, and endpoints whose
 * body is typed Any give callers no typed content. Because the methods suspend, they must be
 * called from a coroutine, and Retrofit supplies the implementation.
 */
package com.jalvotec.systemtrailcamera.mvvm.app.network.service

import com.jalvotec.systemtrailwinghome.customview.date.DateItem
import com.jalvotec.systemtrailwinghome.entity.BaseListResponse
import com.jalvotec.systemtrailwinghome.entity.BaseResponse
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.FreePlanNotiBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdCountBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MyBilAccountResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.QueryBalance
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Each path starts with "/", so Retrofit resolves it against the host of the configured base URL
 * and drops any path segment the base URL carries. Int fields are sent as their decimal text, and
 * String fields are sent as given, including empty strings.
 */
interface DeviceService {
    /**
     * The Kotlin parameter names differ from the field names: did is sent as "id" and jetLag is
     * sent as "days". Callers must pass values that match the field names, not the parameter
     * names.
     */
    @FormUrlEncoded
    @POST("/DeviceConsumer/device/cycleImages")
    suspend fun cycleImages(@Field("id") did: String,
                            @Field("days") jetLag: String): BaseResponse<Any>


    /**
     * The uid is an Int, so for example 42 is sent as uid=42. This bill endpoint lives under
     * TransactionConsumer even though it is declared in this interface.
     */
    @FormUrlEncoded
    @POST("/TransactionConsumer/bill/getBill")
    suspend fun getBill(@Field("uid") uid: Int):BaseResponse<MyBilAccountResp>

    /**
     * This is a paged image query for a device. A call with did "A", pageSize 20 and pageNow 1
     * that leaves the times at their defaults sends
     * did=A&pageSize=20&pageNow=1&startTime=&endTime= plus jetLag and tagIds, so the empty time
     * fields are still present in the body. getListUserDeviceImageForShare takes exactly the same
     * fields but posts them to a different path.
     */
    @FormUrlEncoded
    @POST("/DeviceConsumer/device/listUserDeviceImage")
    suspend fun getListUserDeviceImage(
        @Field("did") did: String,
        @Field("pageSize") pageSize: Int,
        @Field("pageNow") pageNow: Int,
        @Field("startTime") startTime: String = "",
        @Field("endTime") endTime: String = "",
        @Field("jetLag") jetLag: String,
        @Field("tagIds") tagIds: String,
    ): BaseListResponse<List<UserDeviceImage>>

    //分享设备
    @FormUrlEncoded
    @POST("/DeviceConsumer/device/WhDeviceListForPC")
    suspend fun queryDeviceListForPC(
        @Field("jetLag") jetLag: String,
        @Field("queryType") queryType: String
    ): BaseResponse<List<CameraBean>>

    /*
    *获取分享设备的照片
    * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/device/WhListDeviceImage")
    suspend fun getListUserDeviceImageForShare(
        @Field("did") did: String,
        @Field("pageSize") pageSize: Int,
        @Field("pageNow") pageNow: Int,
        @Field("startTime") startTime: String = "",
        @Field("endTime") endTime: String = "",
        @Field("jetLag") jetLag: String,
        @Field("tagIds") tagIds: String,
    ): BaseListResponse<List<UserDeviceImage>>
    /*
     * 删除图片
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/image/delImage")
    suspend fun deleteUserDeviceImage(@Field("ids") ids: String,
                                      @Field("did") did: String): BaseResponse<Any>
    /*
     * 设置超清
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/image/setHdImg")
    suspend fun sethdImg(@Field("did") did: String,
                                      @Field("ids") ids: String): BaseResponse<Any>

    //获取超清个数
    @FormUrlEncoded
    @POST("/DeviceConsumer/image/getHdCount")
    suspend fun getHdCount(@Field("did") did: String): BaseResponse<HdCountBean>
    //获取超清列表
    @FormUrlEncoded
    @POST("/DeviceConsumer/image/getHdImgList")
    suspend fun getHdImgList(@Field("did") did: String,
                             @Field("pageSize") pageSize: Int,
                             @Field("pageNow") pageNow: Int,
                             @Field("jetLag") jetLag: String
    ): BaseListResponse<List<UserDeviceImage>>
    /*
     * 获取图片的列表
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/device/getNewImgUIByTime")
    suspend fun getNewImgUIByTime(
        @Field("did") did: String,
        @Field("jetLag") jetLag: String
    ): BaseResponse<List<DateItem>>

    //获取指定时间段下你的图集缩略图接口
    @FormUrlEncoded
    @POST("/DeviceConsumer/image/getAppointImgList")
    suspend fun getAppointImgList(
        @Field("pageSize") pageSize: Int,
        @Field("pageNow") pageNow: Int,
        @Field("jetLag") jetLag: String,
        @Field("startTime") startTime: String = "",
        @Field("endTime") endTime: String = "",
    ): BaseListResponse<List<UserDeviceImage>>

    //获取指定时间段下你的图集缩略图接口
    @FormUrlEncoded
    @POST("/DeviceConsumer/image/getAppointSuccess")
    suspend fun getAppointSuccess(
        @Field("pageSize") pageSize: Int,
        @Field("pageNow") pageNow: Int,
        @Field("jetLag") jetLag: String,
        @Field("startTime") startTime: String = "",
        @Field("endTime") endTime: String = "",
    ): BaseListResponse<List<UserDeviceImage>>
    /*
     * 通过时间获取时间列表+每周片的数量
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/device/getTimeListForNewImgUI")
    suspend fun getTimeListForNewImgUI(
        @Field("did") did: String,
        @Field("jetLag") jetLag: String
    ): BaseResponse<List<DateItem>>
    /*
     * 获取免费套餐通知
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/getFreePlanNoti")
    suspend fun getFreePlanNoti(@Field("uid") uid: Int):BaseResponse<FreePlanNotiBean>
    //获取不同类型的通知列表
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/getNotifyList")
    suspend fun getNotifyList(@Field("notifyType") notifyType: Int):BaseResponse<List<QueryNotiByTypeBean>>
    //根据类型查询通知
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/queryNotiByType")
    suspend fun queryNotiByType(@Field("type") type:String):BaseResponse<List<QueryNotiByTypeBean>>

    //查询通知
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/queryNotifyList")
    suspend fun queryNotifyList(@Field("type") type:Int, @Field("read") read:Int):BaseResponse<List<QueryNotiByTypeBean>>
    /*
     * 获取其他类型的通知列表
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/queryOtherList")
    suspend fun queryOtherList(@Field("uid") uid: Int):BaseResponse<List<QueryNotiByTypeBean>>
    /*
     * 修改通知状态为已读
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/setNotiIsRead")
    suspend fun setNotiIsRead(@Field("id") id: Int, @Field("type") type: Int): BaseResponse<Any>
    /*
     * 获取标签列表
     * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/imgTag/getTagList")
    suspend fun getTagList(@Field("uid") uid: String):BaseResponse<List<TagBean>>
    /*
    *设置标签
    * */
    @FormUrlEncoded
    @POST("/DeviceConsumer/imgTag/setImgTag")
    suspend fun setImgTag(@Field("imgIds") imgIds: String,
                          @Field("tagIds") tagIds: String):BaseResponse<Any>
    //新增标签
    @FormUrlEncoded
    @POST("/DeviceConsumer/imgTag/addTag")
    suspend fun addTag(
        @Field("tagName") tagName: String
    ): BaseResponse<Any>


    //读取弹窗请求
    @FormUrlEncoded
    @POST("/DeviceConsumer/notice/readPopups")
    suspend fun readPopups(
        @Field("id") id:String
    ):BaseResponse<Any>

    /**
     * 查询余额
     */
    @FormUrlEncoded
    @POST("/TransactionConsumer/userInfo/queryBalance")
    suspend fun queryBalance(
        @Field("uid") uid: String
    ):BaseResponse<QueryBalance>
}
