/*
 * Sends a scanned camera code to socialService and publishes the CameraScanResp into
 * mAddShareCameraResult. It then posts an application built from that response back as JSON,
 * publishing the outcome into msSendScanApplyResult. Both calls go through the request helper with
 * a loading dialog.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraScanResp
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType
import okhttp3.RequestBody

class RequestAddCameraShareViewModel : BaseViewModel() {

    var mAddShareCameraResult = MutableLiveData<ResultState<CameraScanResp>>()
    var msSendScanApplyResult = MutableLiveData<ResultState<Any>>()
    fun scanCode(codeInfo: String) {
        request(
            block = {
                socialService.scanCode(codeInfo)
            },
            result = mAddShareCameraResult,
            isShowDialog = true
        )
    }

    fun sendScanApply(
        message: String,
        map: CameraScanResp
    ) {
        // This changes the caller's object, so the message stays set on it after the call returns.
        map.message = message

        // 将data对象转换为JSON字符串并创建RequestBody
        val jsonString = Gson().toJson(map)
        // The whole response object, including the message set above, becomes the JSON body. The
        // user ID and token are read from preferences when the request block runs.
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        request(
            block = {
                socialService.sendScanApply(
                    requestBody,
                    MyPreference.getInstance().userID,
                    MyPreference.getInstance().userToken
                )
            },
            result = msSendScanApplyResult,
            isShowDialog = true
        )
    }
}
