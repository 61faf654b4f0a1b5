/*
 * Fetches the current user's other-list from the device service by the stored user ID and posts
 * the outcome as a ResultState to mOtherListResult, which the UI observes after calling
 * getOtherList.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareOtherViewModel : BaseViewModel() {
    var mOtherListResult = MutableLiveData<ResultState<List<QueryNotiByTypeBean>>>()
    fun getOtherList() {
        request(
            { deviceService.queryOtherList(MyPreference.getInstance().userID) },
            mOtherListResult
        )
    }
}
