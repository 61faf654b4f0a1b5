/*
 * On a failed share-notification count request, resets the view model's notifyCount to 0 and shows
 * a toast with the message ErrorMsg builds.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import me.hgj.jetpackmvvm.network.AppException

class CameraFragmentShareNotifyError constructor(private val fragment: CameraFragment) :
    (AppException) -> Unit {
    override fun invoke(error: AppException) {
        fragment.mViewModel.notifyCount.set(0)
        val errorMsg = ErrorMsg.getErrorMsg(error.errCode,error.errorMsg)
        fragment.showToast(errorMsg)
    }
}
