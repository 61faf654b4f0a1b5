/*
 * Routes each share-notification result state through the fragment's parseState. On success the
 * notification count is set from the response; on failure the count is zeroed and a toast is
 * shown.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareNotifyResp
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraFragmentShareNotifyObserver<T> constructor(private val fragment: CameraFragment) :
    Observer<ResultState<CameraShareNotifyResp>> {
    override fun onChanged(state: ResultState<CameraShareNotifyResp>) {
        // New handler objects are built on every state change.
        fragment.parseState(
            state,
            CameraFragmentShareNotifySuccess(fragment),
            CameraFragmentShareNotifyError(fragment)
        )
    }
}
