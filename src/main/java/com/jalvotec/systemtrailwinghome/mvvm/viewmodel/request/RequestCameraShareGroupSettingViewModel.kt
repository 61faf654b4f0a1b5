/*
 * Sends changes to a DeviceGroupVOS through socialService. Each action posts its own ResultState
 * to a separate LiveData, so observers can tell the two outcomes apart.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareGroupSettingViewModel : BaseViewModel() {

    var mDelDeviceGroupResult = MutableLiveData<ResultState<Any>>()
    var mChangeGroupSet = MutableLiveData<ResultState<Any>>()

    /**
     * Only the bean's groupId reaches the service, and result is forwarded unchanged as the new
     * setting value.
     */
    fun changeGroupSet(bean: DeviceGroupVOS, result: Int){
        request({
            socialService.changeGroupSet(
                bean.groupId,
                result
            )
        },mChangeGroupSet, true)
    }

    fun delDeviceGroup(bean: DeviceGroupVOS){
        request({
            socialService.delDeviceGroup(bean.groupId)
        },mDelDeviceGroupResult, true)
    }

}
