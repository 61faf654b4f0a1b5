/*
 * Runs one fixed notification query on deviceService and posts the list, or its failure, to
 * mShareApplyListResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareMyApplyViewModel : BaseViewModel() {

    var mShareApplyListResult = MutableLiveData<ResultState<List<QueryNotiByTypeBean>>>()

    fun getShareApplyList() {
        // Both arguments are fixed, so every call repeats the same query.
        request({ deviceService.queryNotifyList(30, 0) }, mShareApplyListResult, true)
    }
}
