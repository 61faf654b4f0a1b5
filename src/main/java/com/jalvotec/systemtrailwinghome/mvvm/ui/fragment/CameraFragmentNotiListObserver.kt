/*
 * Forwards each notice-list result state to the fragment's parseState, with a new notice-list
 * handler as the success callback and no error callback.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CameraFragmentNotiListObserver<T> constructor(private val fragment: CameraFragment) :
    Observer<ResultState<List<QueryNotiByTypeBean>>> {
    override fun onChanged(state: ResultState<List<QueryNotiByTypeBean>>) {
        fragment.parseState(state, CameraFragmentNotiListHandler(fragment))
    }
}
