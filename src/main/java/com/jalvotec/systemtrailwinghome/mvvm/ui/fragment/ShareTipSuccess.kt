/*
 * Ignores the result and toasts the addcamera_addshare_tip string resource.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.R

class ShareTipSuccess(private val observer: ShareTipObserver) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        observer.fragment.showToast(R.string.addcamera_addshare_tip)
    }
}
