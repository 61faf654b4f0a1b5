/*
 * Creates a share group named groupName under the given did through socialService, posting the
 * ResultState into mCreateGroupResult while a loading dialog shows.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

//新建分组

class RequestCameraShareAddGroupViewModel : BaseViewModel() {
    /**
     * Observers receive the payload untyped, as Any.
     */
    var mCreateGroupResult = MutableLiveData<ResultState<Any>>()
    fun createGroup(
        did: Int,
        groupName: String,
    ) {
        request(
            block = {
                socialService.createGroup(did, groupName)
            },
            result = mCreateGroupResult,
            isShowDialog = true
        )
    }
}
