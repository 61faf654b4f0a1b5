/*
 * Passes a failed URL request's exception to the fragment's showNetworkMsg.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import me.hgj.jetpackmvvm.network.AppException

class CameraFragmentUrlError constructor(private val fragment: CameraFragment) : ((AppException) -> Unit) {
    override fun invoke(error: AppException) {
        fragment.showNetworkMsg(error)

    }
}
