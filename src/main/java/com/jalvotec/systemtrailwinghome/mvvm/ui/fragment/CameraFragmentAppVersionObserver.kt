/*
 * Forwards each app-version result state to the fragment's parseState, passing a new version
 * handler as the success callback.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.entity.AppVersion
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraFragmentAppVersionObserver<T> constructor(private val fragment: CameraFragment) :
    Observer<ResultState<AppVersion>> {
    override fun onChanged(state: ResultState<AppVersion>) {
        // No error callback is passed here.
        fragment.parseState(state, CameraFragmentAppVersionHandler(fragment))
    }
}
