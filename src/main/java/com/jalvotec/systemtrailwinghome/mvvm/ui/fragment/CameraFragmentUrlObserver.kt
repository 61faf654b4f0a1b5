/*
 * Routes each URL result state through parseState, opening the returned URL on success and handing
 * failures to the fragment's showNetworkMsg.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraFragmentUrlObserver<T> constructor(private val fragment: CameraFragment) :
    Observer<ResultState<String>> {
    override fun onChanged(state: ResultState<String>) {
        fragment.parseState(
            state,
            CameraFragmentUrlSuccess(fragment),
            CameraFragmentUrlError(fragment)
        )
    }
}
