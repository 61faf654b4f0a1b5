/*
 * Wraps the camera-sharing network calls: loading share applications, refusing or approving one,
 * fetching a device's share groups, and querying the current camera's data plan. Each method
 * passes a suspend lambda to the library's request helper, which posts the call's outcome as a
 * ResultState into the MutableLiveData for that call. The UI observes those fields rather than
 * reading return values. Refusal and approval call the same applyPassOrNot endpoint and differ
 * only in the result flag and the extra approval payload.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.DeviceDataPlan
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroup
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.MyPreference

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.demo.app.network.transactionService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

import okhttp3.MediaType
import okhttp3.RequestBody

class RequestCameraShareApplyViewModel : BaseViewModel() {
    var mShareApplyListResult = MutableLiveData<ResultState<CameraShareApplyListResp>>()
    var mRefuseApplyResult = MutableLiveData<ResultState<Any>>()
    var mAgreeApplyResult = MutableLiveData<ResultState<Any>>()
    var mQueryPlanByDidResult = MutableLiveData<ResultState<DeviceDataPlan>>()
    var mShareCameraResult = MutableLiveData<ResultState<CameraShareGroup>>()


    /**
     * Reads the device id from the CameraManageCurrentCameraMsg singleton and sends it as a
     * string, so that singleton must already hold the intended camera before this is called.
     */
    fun queryPlanByUid() {
        request({
            val instance = CameraManageCurrentCameraMsg.getInstance()
            transactionService.queryPlanBydid(instance.devId.toString())
        }, mQueryPlanByDidResult, true)
    }

    /**
     * Passes the device id through unchanged and posts the returned CameraShareGroup into
     * mShareCameraResult.
     */
    fun getGroupList(did: Int) {
        request({
            socialService.getGroupList(did)
        }, mShareCameraResult, true)
    }

    fun getShareApplyList() {
        request({
            socialService.getShareApplyList(Constant.APP_TYPE)
        }, mShareApplyListResult, true)
    }

    fun refuseApply(bean: CameraShareApplyListResp.Apply) {
        request({

            // result 0 sends a refusal. agreeApply calls this same endpoint with 1, so this value
            // alone decides the outcome.
            socialService.applyPassOrNot(
                id = bean.id,
                result = 0,
                uid = MyPreference.getInstance().userID,
                userToken = MyPreference.getInstance().userToken
            )
        }, mRefuseApplyResult, true)
    }
    /**
     * Approves with result 1 and sends permiss and the chosen group numbers along with the
     * application id and the stored user credentials.
     */
    fun agreeApply(bean: CameraShareApplyListResp.Apply,groupNums : Array<String>,permiss:String) {
        // Gson turns groupNums into a JSON array body, so arrayOf("3","7") is sent as ["3","7"].
        // The body is built on the calling thread before request launches the call.
        val requestBody =
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(
                    groupNums
                )
            )
        request({
            socialService.applyPassOrNot(
                id = bean.id,
                result = 1,
                uid = MyPreference.getInstance().userID,
                userToken = MyPreference.getInstance().userToken
                ,requestBody,
                permiss
            )
        }, mAgreeApplyResult, true)
    }
}
