/*
 * Shows a toast built by ErrorMsg from the error code and message when a share-result request
 * fails.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import me.hgj.jetpackmvvm.network.AppException

class ShareError(private val observer: ShareResultObserver) :
    (AppException) -> Unit {
    override fun invoke(error: AppException) {
        observer.fragment.showToast(
            ErrorMsg.getErrorMsg(error.errCode, error.errorMsg)
        )
    }
}
