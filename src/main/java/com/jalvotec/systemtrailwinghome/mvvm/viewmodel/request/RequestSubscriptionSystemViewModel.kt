/*
 * Requests the notification list for one notification type and posts the ResultState to
 * mNotifyListResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.getDeviceService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 *
 * @Description    提醒通知接口
 */
class RequestSubscriptionSystemViewModel : BaseViewModel() {

    var mNotifyListResult = MutableLiveData<ResultState<List<QueryNotiByTypeBean>>>()

    fun getNotifyList(notifyType: Int) {
        // No third argument is passed here, unlike the bill request, so request's default for it
        // applies.
        request({ getDeviceService().getNotifyList(notifyType) }, mNotifyListResult)
    }
}
