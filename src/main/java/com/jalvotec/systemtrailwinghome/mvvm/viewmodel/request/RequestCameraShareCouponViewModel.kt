/*
 * Loads the user's coupons for the app type into mMyCouponResult and lets the screen filter a full
 * in-memory list by status. Nothing in this class fills allCouponList. getCouponListData only
 * reads whatever list it currently holds and publishes the filtered result to mAdapterData.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareCouponResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo
import com.jalvotec.systemtrailwinghome.util.Constant

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraShareCouponViewModel : BaseViewModel() {

    var mMyCouponResult = MutableLiveData<ResultState<CameraShareCouponResp>>()

    val allCouponList = MutableLiveData<List<CouponInfo>>()

    val mAdapterData = MutableLiveData<List<CouponInfo>>()


    /**
     * 读取我的优惠券
     */
    fun readMyCouponList(){
        request({
            socialService.readMyCouponList(Constant.APP_TYPE)
        },mMyCouponResult, false)
    }

    /**
     * Keeps coupons whose status equals currentType, so type 1 over statuses [0,1,1] yields two
     * items. If allCouponList has no value yet, the adapter gets an empty list.
     */
    fun getCouponListData(currentType: Int) {
        val data = allCouponList.value?.filter {
            currentType == it.status
        } ?: ArrayList()

        // Assigning value directly requires the main thread.
        mAdapterData.value = data.toMutableList()
    }
}
