/*
 * On a balance result, stores the points total in the adapter when present, then requests the
 * device list. The device query runs even when the result is null.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.QueryBalance

class CameraFragmentBalanceSuccess constructor(private val fragment: CameraFragment) : ((QueryBalance?) -> Unit) {
    override fun invoke(it: QueryBalance?) {
        if (it != null) {
            //更新积分
            fragment.mAdapter.integral = it.integral
        }
        //查询设备列表
        fragment.requestCameraViewModel.queryDeviceListForPC()
    }
}
