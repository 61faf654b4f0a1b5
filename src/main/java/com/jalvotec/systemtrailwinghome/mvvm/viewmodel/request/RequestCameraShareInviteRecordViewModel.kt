/*
 * Loads the invite records for a given did from socialService and publishes them, wrapped in a
 * ResultState, through mInviteRecordResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareInviteRecordViewModel : BaseViewModel() {

    var mInviteRecordResult = MutableLiveData<ResultState<List<CameraShareInviteResp>>>()

    fun getInviteRecord(did: Int) {
        // The area id is read from MyPreference on each call and passed as an Int next to did, so
        // a changed area takes effect on the next request.
        request({ socialService.getInviteRecord(did, MyPreference.getInstance().areaId.toInt()) }, mInviteRecordResult, true)
    }
}
