/*
 * Ignores the result, shows the s_quit_share_success message, and then asks the view model to
 * query the balance again.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.R

class ShareSuccess(private val observer: ShareResultObserver) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        observer.fragment.showToast(observer.fragment.getString(R.string.s_quit_share_success))
        observer.fragment.requestCameraViewModel.queryBalance()
    }
}
