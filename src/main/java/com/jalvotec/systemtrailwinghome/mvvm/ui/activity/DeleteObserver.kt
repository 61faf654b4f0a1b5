/*
 * Watches the delete request's result state and uses parseState to send success to DeleteSuccess
 * and failure to DeleteError, with new handlers built on each change.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class DeleteObserver( val activity: CameraCloudFileActivity) :
    Observer<ResultState<out Any>> {
    override fun onChanged(state: ResultState<out Any>) {
        activity.parseState(state,
            DeleteSuccess(this),
            DeleteError(this))
    }
}
