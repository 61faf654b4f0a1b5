/*
 * Fetches the bill for the user ID stored in MyPreference and posts the ResultState to
 * mBillAccountResult, which callers observe after calling getBill.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MyBilAccountResp
import com.jalvotec.systemtrailwinghome.util.MyPreference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.getDeviceService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 *
 * @Description    账单查询页面相关的ViewModel
 */
class RequestMyBillAccountViewModel : BaseViewModel() {
    var mBillAccountResult = MutableLiveData<ResultState<MyBilAccountResp>>()
    fun getBill() {
        // The user ID is read when the call is made, so each call uses whatever MyPreference holds
        // at that moment.
        request({ getDeviceService().getBill(MyPreference.getInstance().userID) }, mBillAccountResult, false)
    }
}
