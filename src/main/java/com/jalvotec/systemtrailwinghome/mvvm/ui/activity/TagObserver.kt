/*
 * Watches the tag request's result state, typed as a list of TagBean, and uses parseState to send
 * the list to TagSuccess and failures to TagError, with new handlers built on each change.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class TagObserver( val activity: CameraCloudFileActivity) :
    Observer<ResultState<out List<TagBean>>> {
    override fun onChanged(state: ResultState<out List<TagBean>>) {
        activity.parseState(state,
            TagSuccess(this),
            TagError(this))
    }
}
