/*
 * Copies the response's total into the view model's notifyCount; a null response leaves the
 * previous count unchanged.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareNotifyResp

class CameraFragmentShareNotifySuccess constructor(private val fragment: CameraFragment) :
    (CameraShareNotifyResp?) -> Unit {
    override fun invoke(notifyResp: CameraShareNotifyResp?) {
        if (notifyResp != null) {
            fragment.mViewModel.notifyCount.set(notifyResp.total)
        }
    }

}
