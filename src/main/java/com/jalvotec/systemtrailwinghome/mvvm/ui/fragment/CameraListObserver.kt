/*
 * Observes camera-list results and sends them through the fragment's parseState to
 * CameraListSuccess or CameraListError.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraListObserver(val fragment: CameraFragment) :
    Observer<ResultState<List<CameraBean>>> {
    override fun onChanged(resultState: ResultState<List<CameraBean>>) {
        // Passes itself to both handlers, which reach the fragment's view model and views through
        // its fragment field.
        fragment.parseState(
            resultState,
            CameraListSuccess(this),
            CameraListError(this)
        )
    }
}
