/*
 * Loads camera-share invites for the stored area and user name, and answers one invite with accept
 * or refuse, each call feeding its own ResultState LiveData.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareReceiveInviteViewModel : BaseViewModel() {

    var mGetInviteListResult = MutableLiveData<ResultState<List<CameraShareInviteResp>>>()

    var invitePassOrNot = MutableLiveData<ResultState<Any>>()

    /**
     * Keeps the flag from the latest invitePassOrNot call so observers of that LiveData can tell
     * which answer the state belongs to.
     */
    var isRefuse = false

    fun getInviteList() {
        request(
            {
                socialService.getInviteList(
                    Constant.APP_TYPE,
                    MyPreference.getInstance().areaId.toInt(),
                    MyPreference.getInstance().userName
                )
            },
            mGetInviteListResult,
            isShowDialog = false
        )
    }

    fun invitePassOrNot(bean: CameraShareInviteResp, result: Boolean) {
        isRefuse = result
        // true is sent as 1 and false as 0; isRefuse is set before the request starts, so it
        // already matches when the state arrives.
        request({ socialService.invitePassOrNot(bean.id, if (result) 1 else 0) }, invitePassOrNot, isShowDialog = true)
    }

}
