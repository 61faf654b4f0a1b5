/*
 * Watches the cycle-day request's result state and uses parseState to send success to
 * CycleDaysSuccess and failure to CycleDaysError, with new handlers built on each change.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CycleDaysObserver( val activity: CameraCloudFileActivity) :
    Observer<ResultState<out Any>> {
    override fun onChanged(state: ResultState<out Any>) {
        activity.parseState(state,
            CycleDaysSuccess(this),
            CycleDaysError(this))
    }
}
