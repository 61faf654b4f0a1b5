/*
 * Handles a failed balance query: shows a toast with the message ErrorMsg builds from the error
 * code and text, then ends the pull-to-refresh with zero delay.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraBinding
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import me.hgj.jetpackmvvm.network.AppException

class CameraFragmentBalanceError constructor(private val fragment: CameraFragment) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        val errorMsg = ErrorMsg.getErrorMsg(it.errCode,it.errorMsg)
        fragment.showToast(errorMsg)
        // 结束刷新
        (fragment.mDatabind as FragmentCameraBinding).smartRefreshLayout.finishRefresh(0)
    }
}
