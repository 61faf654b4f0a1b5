/*
 * Runs two independent socialService requests: one for share notifications keyed by app type, area
 * id and user name, one for the bell list keyed by app type only. Each writes its ResultState to
 * its own LiveData, and neither call depends on the other having run first.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareCouponResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareNotifyResp
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareNotificationViewModel : BaseViewModel() {

    var mCameraShareNotifyResult = MutableLiveData<ResultState<CameraShareNotifyResp>>()
    var mBellResult = MutableLiveData<ResultState<CameraShareCouponResp>>()

    fun getShareNotify() {
        // Passes false as the trailing flag, while getNotiBellList omits it and takes request's
        // default.
        request(
            { socialService.getShareNotify(Constant.APP_TYPE, MyPreference.getInstance().areaId.toInt(), MyPreference.getInstance().userName) },
            mCameraShareNotifyResult,
            false
        )
    }

    fun getNotiBellList() {
        request({ socialService.getNotiBellList(Constant.APP_TYPE) }, mBellResult)
    }

}
