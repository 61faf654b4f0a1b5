/*
 * Observes share-tip request results, whose payload is ignored, and dispatches them to
 * ShareTipSuccess or ShareTipError.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ShareTipObserver(val fragment: CameraFragment) :
    Observer<ResultState<Any?>> {
    override fun onChanged(resultState: ResultState<Any?>) {
        fragment.parseState(
            resultState,
            ShareTipSuccess(this),
            ShareTipError(this),
        )
    }
}
