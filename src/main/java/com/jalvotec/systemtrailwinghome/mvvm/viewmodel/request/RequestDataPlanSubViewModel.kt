/*
 * Sends data-plan network requests through the shared request helper and publishes each outcome as
 * a ResultState in its own MutableLiveData field. A caller observes the matching field and then
 * calls the method. The four methods share no state besides the service, so they can be called in
 * any order.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.DeviceDataPlan
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DataPlanSub
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanTimeResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlaySuccessResp
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.transactionService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 描述　:请求数据Viewmodel
 */

class RequestDataPlanSubViewModel : BaseViewModel() {

    /**
     * These fields are var, so if one is reassigned, observers of the old instance stop getting
     * results.
     */
    var mPlanResult = MutableLiveData<ResultState<DataPlanSub>>()

    var mDeviceDataPlanResult = MutableLiveData<ResultState<DeviceDataPlan>>()

    var mBuyPlanByCoinsResult = MutableLiveData<ResultState<PlaySuccessResp>>()

    var mPlanTimeResult = MutableLiveData<ResultState<PlanTimeResp>>()


    //获取套餐列表
    fun getPlanList() {
        // The user ID is read from the preference singleton on every call, not cached here.
        request(
            { transactionService.getPlanList(MyPreference.getInstance().getUserID()) }, mPlanResult, isShowDialog = true
        )
    }

    //获取该设备是否购买数据计划
    fun queryPlanBydid(did: String) {
        // This is the only call made with isShowDialog set to false.
        request(
            { transactionService.queryPlanBydid(did) }, mDeviceDataPlanResult, isShowDialog = false
        )
    }

    fun buyPlanByCoins(did: String, planId: String, type: String) {
        // did, planId and type go to the service unchanged; the purchase outcome goes to
        // mBuyPlanByCoinsResult.
        request(
            { transactionService.buyPlanByCoins(did, planId, type) },
            mBuyPlanByCoinsResult,
            isShowDialog = true
        )
    }

    fun getPlanTime(planId: String) {
        // The outcome goes to mPlanTimeResult.
        request(
            { transactionService.getPlanTime(planId) }, mPlanTimeResult, isShowDialog = true
        )
    }

}
