/*
 * Takes a fetched notice list and passes the first notice's info to the fragment's
 * invokeServerUpdateHead.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull

class CameraFragmentNotiListHandler constructor(private val fragment: CameraFragment) : ((List<QueryNotiByTypeBean>?) -> Unit) {
    override fun invoke(notiList: List<QueryNotiByTypeBean>?) {
        if (notiList != null && notiList.isNotNull()) {
            // Only entry 0 is used; any further notices are ignored.
            val msg = notiList[0].info
            fragment.invokeServerUpdateHead(msg)
        }
    }
}
