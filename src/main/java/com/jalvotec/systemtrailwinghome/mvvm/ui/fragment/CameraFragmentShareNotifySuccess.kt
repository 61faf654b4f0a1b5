package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareNotifyResp

class CameraFragmentShareNotifySuccess constructor(private val fragment: CameraFragment) :
    (CameraShareNotifyResp?) -> Unit {
    override fun invoke(it: CameraShareNotifyResp?) {
        // A null response keeps the previous count rather than clearing it.
        if (it != null) {
            fragment.mViewModel.notifyCount.set(it.total)
        }
    }

}
