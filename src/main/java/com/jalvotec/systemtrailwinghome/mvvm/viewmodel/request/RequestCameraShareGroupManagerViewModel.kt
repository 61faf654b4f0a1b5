/*
 * A view model that runs network calls for a camera share group screen and for the user's profile.
 * Each method hands a service call to request together with the MutableLiveData field that
 * receives its ResultState. The user ID and area ID are read from MyPreference each time a call is
 * made.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.UserInfo
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.demo.app.network.userService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareGroupManagerViewModel : BaseViewModel() {
    var mGroupMemberResult = MutableLiveData<ResultState<List<CameraShareGroupMember>>>()
    var mDelGroupGuestResult = MutableLiveData<ResultState<Any>>()
    var mDelDeviceGroupResult = MutableLiveData<ResultState<Any>>()
    var mChangeGroupSet = MutableLiveData<ResultState<Any>>()



    /**
     * Set to the name given to setUserDetailInfo before that request starts, so code observing
     * mSetUserDetailResult can read the name that was sent.
     */
    var tempNickName:String=""
    var mUserDetailResult = MutableLiveData<ResultState<UserInfo.ContentBean>>()
    var mSetUserDetailResult = MutableLiveData<ResultState<Any>>()

    fun getUserDetailInfo(){

        request( { userService.getUserDetailInfo(MyPreference.getInstance().userID) }, mUserDetailResult, true)
    }

    fun setUserDetailInfo(nickName:String){
        tempNickName = nickName
        request( { userService.setUserDetailInfo("Nick",nickName) }, mSetUserDetailResult, true)
    }

    fun getGroupGuestList(did: Int, groupNum: String) {
        // toInt throws NumberFormatException if the stored area ID is not an integer string.
        request({ socialService.getGroupGuestList(MyPreference.getInstance().areaId.toInt(), did, groupNum) }, mGroupMemberResult, true)
    }

    fun modifyGroupGuest(bean: CameraShareGroupMember, permiss: String) {
        // No LiveData field receives this result. Success is ignored, and a failure goes to
        // ErrorMsg.getErrorMsg with its code and message.
        request({ socialService.modifyGroupGuest(bean.id, permiss) }, {}, {
            ErrorMsg.getErrorMsg(it.errCode,it.errorMsg)
        })
    }

    fun delGroupGuest(bean: CameraShareGroupMember) {
        request(
            { socialService.delGroupGuest(Constant.APP_TYPE,bean.did, bean.groupNum, bean.guestEmail, bean.masterArea.toString()) },
            mDelGroupGuestResult, true
        )
    }

    fun changeGroupSet(bean: DeviceGroupVOS, result: Int) {
        // Only two arguments are passed here, so the third argument that the other calls set to
        // true takes its default.
        request(
            { socialService.changeGroupSet(bean.groupId, result) },
            mChangeGroupSet
        )
    }
}
