/*
 * Queries the balance for the user ID stored in preferences and posts the ResultState into
 * mBalanceResult without a loading dialog.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.QueryBalance
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestBalanceViewModel : BaseViewModel() {
    var mBalanceResult = MutableLiveData<ResultState<QueryBalance>>()
    /**
     * The ID is read when the request block runs, so a change in the stored user is picked up on
     * the next call.
     */
    fun getBalance() {
        request(
            block = {
                deviceService.queryBalance(
                    MyPreference.getInstance().userID.toString()
                )

            },
            result = mBalanceResult,
            isShowDialog = false
        )
    }
}
