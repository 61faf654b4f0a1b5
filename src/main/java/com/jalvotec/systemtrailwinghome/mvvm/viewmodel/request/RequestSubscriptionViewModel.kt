/*
 * Runs two independent camera-subscription requests keyed on the current user ID from
 * MyPreference: the plan query through the transaction service and the free-plan notice through
 * the device service. Each posts its ResultState to its own LiveData, so the two can be called in
 * any order.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraPlanInfo
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.FreePlanNotiBean
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.getDeviceService
import me.hgj.jetpackmvvm.demo.app.network.getTransactionService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 *
 * @Description    当前页面与摄像头订阅有关
 */
class RequestSubscriptionViewModel : BaseViewModel() {
    var mQueryPlanByUidResult = MutableLiveData<ResultState<CameraPlanInfo>>()
    var mFreePlanNotiResult = MutableLiveData<ResultState<FreePlanNotiBean>>()
    fun queryPlanByUid() {
        request({ getTransactionService().queryPlanByUid(MyPreference.getInstance().userID) }, mQueryPlanByUidResult)
    }

    //查询通知和按钮
    fun getFreePlanNoti() {
        // Passes false to request where queryPlanByUid keeps the default.
        request({ getDeviceService().getFreePlanNoti(MyPreference.getInstance().userID) }, mFreePlanNotiResult, false)
    }
}
