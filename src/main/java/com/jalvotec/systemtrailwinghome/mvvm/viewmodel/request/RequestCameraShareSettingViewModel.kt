/*
 * Sends two separate per-device switches, sharing and auto-settle, to the social service, each
 * posting to its own LiveData so observers can tell the two outcomes apart.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareSettingViewModel : BaseViewModel() {
    var mChangeDeviceShareSetResult = MutableLiveData<ResultState<Any>>()
    /**
     * Both calls show a loading dialog while the request runs.
     */
    fun changeDeviceShareSet(did: Int, shareSwitch: Int) {
        request(
            { socialService.changeDeviceShareSet(did, shareSwitch) }, mChangeDeviceShareSetResult, isShowDialog = true
        )
    }

    var mChangeDeviceAutoSettleResult = MutableLiveData<ResultState<Any>>()
    fun changeDeviceAutoSettle(did: Int, autoSettle: Int) {
        request(
            { socialService.changeDeviceAutoSettle(did, autoSettle) }, mChangeDeviceAutoSettleResult, isShowDialog = true
        )
    }

}
