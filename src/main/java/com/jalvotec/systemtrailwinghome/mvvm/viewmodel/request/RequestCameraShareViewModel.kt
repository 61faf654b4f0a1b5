/*
 * Fetches the share groups for a device, the data plan of the currently selected camera and a list
 * of promotion banners, each through the `request` helper. Each call posts its `ResultState` into
 * its own `MutableLiveData` for observers, and the calls share no state with each other.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.DeviceDataPlan
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroup
import com.jalvotec.systemtrailwinghome.util.Constant
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.demo.app.network.transactionService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import java.util.Locale

class RequestCameraShareViewModel : BaseViewModel() {



    /**
     * 请求获取分享的群组状态例表
     */
    var mShareCameraResult: MutableLiveData<ResultState<CameraShareGroup>> =  MutableLiveData()


    /**
     * 返回分享信息
     */
    fun getGroupList(did: Int) {
        request({ socialService.getGroupList(did) }, mShareCameraResult,true)
    }

    /**
     * 返回套餐信息
     */
    var mQueryPlanByDidResult: MutableLiveData<ResultState<DeviceDataPlan>> = MutableLiveData()


    /**
     * Despite the name, the plan is queried by the device id held in the
     * `CameraManageCurrentCameraMsg` singleton, sent as a string, so the current camera must be
     * set before this is called.
     */
    fun queryPlanByUid() {
        request({
             transactionService.queryPlanBydid(CameraManageCurrentCameraMsg.getInstance().devId.toString())
        }, mQueryPlanByDidResult,true)
    }

    /**
     * Despite its name, this holds the promotion banners filled by `getPromotionList`, not the
     * share groups.
     */
    var mGetGroupListResult: MutableLiveData<ResultState<List<CameraShareBannerBean>>> =  MutableLiveData()


    fun getPromotionList() {
        // Only German has its own promotions; every other language falls back to English
        val language = if(Locale.getDefault().language.uppercase() == "DE") {
            "DE"
        }else {
            "EN"
        }
        // Unlike the other two requests, this passes `false` as the third argument to `request`.
        request({socialService.getPromotionList(Constant.APP_TYPE,language)},mGetGroupListResult,false)
    }

}
