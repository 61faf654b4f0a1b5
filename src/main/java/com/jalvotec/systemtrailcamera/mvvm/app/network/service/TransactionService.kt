/*
 * Retrofit service interface for the TransactionConsumer plan endpoints. Each suspend method sends
 * one form-URL-encoded POST and returns a BaseResponse. The calls list plans for sale, fetch the
 * validity period for a plan id, look up the remaining plans by user or by device, list the HD
 * picture prices, and buy a plan for a device with a type string.
 */
package com.jalvotec.systemtrailcamera.mvvm.app.network.service

import com.jalvotec.systemtrailwinghome.entity.BaseResponse
import com.jalvotec.systemtrailwinghome.entity.DeviceDataPlan
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraPlanInfo
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DataPlanSub
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdPicBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanTimeResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlaySuccessResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Callers get an implementation from Retrofit and must call these methods from a coroutine.
 */
interface TransactionService {

    /*
     *售卖的套餐列表
     * */
    @FormUrlEncoded
    @POST("/TransactionConsumer/planItem/getPlanList")
    suspend fun getPlanList(@Field("uid") uid: Int):BaseResponse<DataPlanSub>


    /*
     *当前设备的需要获取的套餐的季度和月度的有效期
     *planid-表示月/季/年的套餐
     * */
    @FormUrlEncoded
    @POST("/TransactionConsumer/planItem/getPlanTime")
    suspend fun getPlanTime(@Field("planId") planId: String):BaseResponse<PlanTimeResp>
    /*
        *查询当前的uid下的所有的设备剩余的套餐
        * */
    @FormUrlEncoded
    @POST("/TransactionConsumer/devicePlan/queryPlanByUid")
    suspend fun queryPlanByUid(@Field("uid") did: Int):BaseResponse<CameraPlanInfo>


    /**
     * The device id is sent as the string field "did". In queryPlanByUid, the Int parameter named
     * did is sent as the field "uid" instead.
     */
    @FormUrlEncoded
    @POST("/TransactionConsumer/devicePlan/queryPlanByDid")
    suspend fun queryPlanBydid(@Field("did") did: String):BaseResponse<DeviceDataPlan>

    //查询列表返回原图/高清两张图的金额图标
    @FormUrlEncoded
    @POST("/TransactionConsumer/productNew/getHdPicList")
    suspend fun getHdPicList(@Field("uid")  uid: String):BaseResponse<List<HdPicBean>>
/*
*
* 	设备购买套餐(支持金币与现金混合购买)
* */
    @FormUrlEncoded
    @POST("/TransactionConsumer/devicePlan/buyPlanByCoins")
    suspend fun buyPlanByCoins(@Field("did") did: String, @Field("planId") planId: String,
                               @Field("type") type: String): BaseResponse<PlaySuccessResp>

}
