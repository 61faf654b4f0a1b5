/*
 * Renames a camera-share group through the social service and posts the outcome to
 * mModifyGroupNameResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareRenameGroupViewModel : BaseViewModel() {
    var mModifyGroupNameResult = MutableLiveData<ResultState<Any>>()
    fun modifyGroupName(groupid: Int, groupName: String) {
        // The service takes the name first and the id second, the reverse of this method's
        // parameter order.
        request(
            { socialService.modifyGroupName(groupName, groupid) }, mModifyGroupNameResult, isShowDialog = true
        )
    }

}
