package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull

class CameraFragmentNotiListHandler constructor(private val fragment: CameraFragment) : ((List<QueryNotiByTypeBean>?) -> Unit) {
    override fun invoke(it: List<QueryNotiByTypeBean>?) {
        // A null list leaves the head unchanged.
        if (it != null && it.isNotNull()) {
            // Only the first item's info is sent on.
            val msg = it[0].info
            fragment.invokeServerUpdateHead(msg)
        }
    }
}
