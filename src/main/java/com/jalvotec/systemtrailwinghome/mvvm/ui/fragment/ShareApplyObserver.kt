/*
 * Observes share-apply scan results and sends them through the fragment's parseState to
 * ShareApplySuccess or ShareApplyError.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraScanResp
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ShareApplyObserver(val fragment: CameraFragment) :
    Observer<ResultState<CameraScanResp>> {
    override fun onChanged(resultState: ResultState<CameraScanResp>) {
        fragment.parseState(
            resultState,
            ShareApplySuccess(this),
            ShareApplyError(this)
        )
    }
}
