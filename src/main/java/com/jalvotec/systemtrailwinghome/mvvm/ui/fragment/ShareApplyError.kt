/*
 * Shows a toast built by ErrorMsg from the error code and message when a share-apply request
 * fails.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import me.hgj.jetpackmvvm.network.AppException

class ShareApplyError(private val observer: ShareApplyObserver) :
    (AppException) -> Unit {
    override fun invoke(error: AppException) {
        observer.fragment.showToast(
            ErrorMsg.getErrorMsg(error.errCode, error.errorMsg)
        )
    }
}
