/*
 * Fetches the group list for the user ID held in MyPreference and posts the MyGroupBean, wrapped
 * in a ResultState, to mMyGroupListResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MyGroupBean
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareGroupViewModel :BaseViewModel() {

    var mMyGroupListResult = MutableLiveData<ResultState<MyGroupBean>>()

    fun getMyGroupList() {
        request({
            // The user ID is read at each call, so a later call after the stored ID changes
            // queries the new user.
            socialService.getMyGroupList(
                MyPreference.getInstance().userID,
            )
        }, mMyGroupListResult, true)
    }
}
