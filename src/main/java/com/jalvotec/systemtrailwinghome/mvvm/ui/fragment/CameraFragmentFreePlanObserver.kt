/*
 * Forwards each free-plan notice state to the fragment's parseState with a new free-plan handler
 * as the success callback; no error callback is given.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.FreePlanNotiBean
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraFragmentFreePlanObserver <T>constructor(private val fragment: CameraFragment):Observer<ResultState<FreePlanNotiBean>>{
    override fun onChanged(it: ResultState<FreePlanNotiBean>) {
        fragment.parseState(it, CameraFragmentFreePlanHandler(fragment))
    }
}
