/*
 * Handles a failed cycle-day request by giving the AppException to the activity, which shows a
 * network message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import me.hgj.jetpackmvvm.network.AppException

class CycleDaysError(private val observer: CycleDaysObserver) :
    Function1<AppException, Unit> {
    override fun invoke(error: AppException) {
        observer.activity.showNetworkMsg(error)
    }
}
