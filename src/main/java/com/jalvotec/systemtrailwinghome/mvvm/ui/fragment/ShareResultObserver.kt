/*
 * Observes results of a share request whose payload is ignored and dispatches them to ShareSuccess
 * or ShareError.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ShareResultObserver(val fragment: CameraFragment) :
    Observer<ResultState<Any?>> {
    override fun onChanged(resultState: ResultState<Any?>) {
        fragment.parseState(
            resultState,
            ShareSuccess(this),
            ShareError(this),
        )
    }
}
