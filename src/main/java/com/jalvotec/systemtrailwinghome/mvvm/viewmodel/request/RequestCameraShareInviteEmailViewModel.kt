/*
 * Sends a share invitation email for a device through socialService and posts the outcome, as a
 * ResultState, to mSendShareEmailResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareInviteEmailViewModel :BaseViewModel(){

    var mSendShareEmailResult = MutableLiveData<ResultState<Any>>()

    fun sendShareEmail(did: Int, groupNum: String, email: String, permiss: String, pointName: String, msg: String){
        request(
            { socialService.sendShareEmail(
                Constant.APP_TYPE,
                did,
                groupNum,
                email,
                MyPreference.getInstance().areaId.toInt(),
                permiss,
                pointName,
                msg
            ) },
            mSendShareEmailResult,
            true
        )
    }
}
