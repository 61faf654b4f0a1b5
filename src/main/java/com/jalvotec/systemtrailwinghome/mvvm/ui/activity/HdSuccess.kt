/*
 * On success, calls the activity's hdSuccess and ignores the result value.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

class HdSuccess(private val observer: HdObserver) :
    Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        observer.activity.hdSuccess()
    }
}
