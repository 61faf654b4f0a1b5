/*
 * Handles a failed delete request by giving the AppException to the activity to show a network
 * message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import me.hgj.jetpackmvvm.network.AppException

class DeleteError(private val observer: DeleteObserver) :
    Function1<AppException, Unit> {
    override fun invoke(error: AppException) {
        observer.activity.showNetworkMsg(error)
    }
}
