/*
 * After a successful delete, calls deleteFileFromRecycleView on the activity and ignores the
 * result value.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

class DeleteSuccess(private val observer: DeleteObserver) :
    Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        observer.activity.deleteFileFromRecycleView()
    }
}
