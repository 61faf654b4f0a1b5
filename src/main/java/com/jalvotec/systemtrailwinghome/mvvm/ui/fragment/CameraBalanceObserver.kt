/*
 * Passes each balance-query ResultState this observer receives to the fragment's parseState. A new
 * CameraFragmentBalanceSuccess and CameraFragmentBalanceError, both built around the same
 * fragment, are paired with it on every change.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.QueryBalance
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraBalanceObserver(val fragment: CameraFragment) :
    Observer<ResultState<QueryBalance>> {
    override fun onChanged(resultState: ResultState<QueryBalance>) {
        fragment.parseState(
            resultState,
            CameraFragmentBalanceSuccess(fragment),
            CameraFragmentBalanceError(fragment)
        )
    }
}
