/*
 * Fetches the current user's detail info and sends a nickname change through userService, each
 * request writing its own ResultState to its own LiveData.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.UserInfo
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.userService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareInviteVisitorViewModel : BaseViewModel() {

    var mUserDetailResult = MutableLiveData<ResultState<UserInfo.ContentBean>>()
    var mSetUserDetailResult = MutableLiveData<ResultState<Any>>()

    /**
     * Keeps the last nickname passed to setUserDetailInfo; the update result is typed Any, so this
     * holds the sent name for when that result arrives.
     */
    var tempNickName = ""

    fun getUserDetailInfo() {
        // The user id is read from MyPreference at call time.
        request({ userService.getUserDetailInfo(MyPreference.getInstance().userID) }, mUserDetailResult, true)
    }

    fun setUserDetailInfo(nickName: String) {
        tempNickName = nickName
        request({ userService.setUserDetailInfo("Nick", nickName) }, mSetUserDetailResult, true)
    }

}
