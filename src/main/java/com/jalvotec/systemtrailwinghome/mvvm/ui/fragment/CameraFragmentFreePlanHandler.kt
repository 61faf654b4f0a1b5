/*
 * Shows the unlimited data plan dialog for a fetched free-plan notice, but only while the current
 * time falls inside the notice's window.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.customview.UnlimitedDataPlanDialog
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.FreePlanNotiBean

class CameraFragmentFreePlanHandler constructor(private val fragment: CameraFragment):((FreePlanNotiBean?) -> Unit){
    override fun invoke(bean: FreePlanNotiBean?) {
        if (bean != null) {
            val current = System.currentTimeMillis()
            // Both bounds are inclusive and are compared with System.currentTimeMillis, so
            // startTime and expireTime must be epoch milliseconds.
            if ((current>=bean.startTime) && (current <= bean.expireTime)){
                fragment.context?.let { UnlimitedDataPlanDialog(it, bean).fullScreenShow() }
            }
        }
    }
}
