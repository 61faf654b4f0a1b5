/*
 * Sends camera, sharing, balance, notification, mall-link and version requests to backend services
 * and publishes each result in its own LiveData for observers. Most methods use the base library's
 * request helper, which runs the suspend call in the view model's scope and posts a ResultState to
 * the given LiveData, sometimes with a loading dialog. User ID, token, name and area are read from
 * the MyPreference singleton at the moment each call runs. shareCameraTip works differently: it
 * launches its own coroutine and posts a plain list.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.jalvotec.systemtrailcamera.mvvm.data.repository.request.httpRequestCoroutine
import com.jalvotec.systemtrailwinghome.entity.AppVersion
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraScanResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareNotifyResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.FreePlanNotiBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.QueryBalance
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.CountryUtils
import com.jalvotec.systemtrailwinghome.util.DateUtil
import com.jalvotec.systemtrailwinghome.util.MyPreference

import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.demo.app.network.userService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

import okhttp3.MediaType
import okhttp3.RequestBody

class RequestCameraViewModel : BaseViewModel() {

    var mQueryServerUpdateTimeResult: MutableLiveData<ResultState<List<QueryNotiByTypeBean>>> = MutableLiveData()
    var mQueryBalanceResult: MutableLiveData<ResultState<QueryBalance>> = MutableLiveData()
    var mCameraBeanResult: MutableLiveData<ResultState<List<CameraBean>>> = MutableLiveData()
    var mQuitShareResult: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * Unlike the other fields, this holds a plain list rather than a ResultState, so observers
     * never see loading or error states for it.
     */
    var mShareCameraTip = MutableLiveData<List<QueryNotiByTypeBean>>()
    var mAddShareCameraResult: MutableLiveData<ResultState<CameraScanResp>> = MutableLiveData()
    var msSendScanApplyResult: MutableLiveData<ResultState<Any>> = MutableLiveData()
    var mCameraShareNotifyResult: MutableLiveData<ResultState<CameraShareNotifyResp>> = MutableLiveData()
    var mGetMallUrlResult: MutableLiveData<ResultState<String>> = MutableLiveData()
    var mAppVersionResult: MutableLiveData<ResultState<AppVersion>> = MutableLiveData()
    var mFreePlanNotiResult: MutableLiveData<ResultState<FreePlanNotiBean>> = MutableLiveData()


    /**
     * The scan result goes to mAddShareCameraResult. Its CameraScanResp type is the same type that
     * sendScanApply takes as its parameter.
     */
    fun scanCode(codeInfo: String) {
        request(
            { socialService.scanCode(codeInfo) },
            mAddShareCameraResult,
            isShowDialog = true
        )
    }

    /**
     * 发送扫码申请
     */
    fun sendScanApply(message: String, map: CameraScanResp) {
        // This changes the caller's object, so the caller's instance still holds the message after
        // the call. It must happen before serialization for the message to be part of the JSON.
        map.message = message
        // Gson serializes the whole CameraScanResp, including the message just set, into the
        // request body.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(map)
        )
        request(
            {
                socialService.sendScanApply(
                    body,
                    MyPreference.getInstance().userID,
                    MyPreference.getInstance().userToken
                )
            },
            msSendScanApplyResult,
            isShowDialog = true
        )
    }


    fun queryServerUpdateTime() {
        // The third positional argument is the same isShowDialog flag that other methods pass by
        // name. Here it is false, so no dialog is shown.
        request(
            { deviceService.queryNotiByType("20") },
            mQueryServerUpdateTimeResult,
            false
        )
    }

    /**
     * 查询金额
     */
    fun queryBalance() {
        // The user ID is sent as text here, while sendScanApply and getFreePlanNoti pass it
        // without conversion.
        request(
            { deviceService.queryBalance(MyPreference.getInstance().userID.toString()) },
            mQueryBalanceResult,
            false
        )
    }

    /**
     * 查询设备列表
     * @param queryType 查询类型
     */
    fun queryDeviceListForPC(queryType: Int = 1) {
        request(
            {
                // The device's local time offset is sent as a string, and the query type defaults
                // to 1 when none is given.
                deviceService.queryDeviceListForPC(
                    DateUtil.getLocalTimeOffset().toString(),
                    queryType.toString()
                )
            },
            mCameraBeanResult,
            false
        )
    }

    /**
     * 退出分享
     */
    fun outGroupShare(bean: CameraBean) {
        // All identifying fields come from the given bean, except the user name, which is read
        // from preferences.
        request(
            {
                socialService.outGroupShare(
                    Constant.APP_TYPE,
                    bean.devid,
                    bean.groupNum,
                    MyPreference.getInstance().userName,
                    bean.areaId
                )
            }, mQuitShareResult, true
        )
    }


    fun shareCameraTip() {
        viewModelScope.launch {
            // runCatching catches any exception from the call, and there is no failure handler, so
            // errors are dropped and the LiveData keeps its old value.
            runCatching {
                httpRequestCoroutine.shareCameraTip()
            }.onSuccess {
                if (it != null) {
                    // A null result is skipped. postValue allows this to be set from any thread.
                    mShareCameraTip.postValue(it)
                }
            }


        }

    }

    fun readShareCameraTip(id: String) {
        // This overload takes success and error callbacks, and both are empty here. The result is
        // discarded and nothing is published.
        request(
            { deviceService.readPopups(id) },
            {},
            {},
            false
        )
    }

    fun getShareNotify() {
        request(
            {
                socialService.getShareNotify(
                    Constant.APP_TYPE,
                    MyPreference.getInstance().areaId.toInt(),
                    MyPreference.getInstance().userName
                )
            },
            mCameraShareNotifyResult, false
        )
    }

    fun getMallUrl() {
        request(
            {
                socialService.getMallUrl(
                    Constant.APP_TYPE
                )
            }, mGetMallUrlResult, true
        )
    }

    /**
     * 获得版本控制信息
     */
    fun getVersionControl() {
        request(
            {
                // The version query sends the language from CountryUtils together with fixed
                // values taken from the code.
                userService.getVersionControl(
                    Constant.APP_TYPE.toString(),
                    "2.1",
                    CountryUtils.getLanguage(),
                    "1"
                )
            }, mAppVersionResult, false
        )
    }

    fun getFreePlanNoti() {
        request(
            {
                // The result is published to mFreePlanNotiResult without a loading dialog.
                deviceService.getFreePlanNoti(MyPreference.getInstance().userID)
            },
            mFreePlanNotiResult, false
        )
    }

}
