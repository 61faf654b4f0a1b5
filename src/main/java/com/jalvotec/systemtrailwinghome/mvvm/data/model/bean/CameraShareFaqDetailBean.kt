/*
 * Multi-type FAQ detail item whose itemType matches TYPE_TITLE, TYPE_CONTENT or TYPE_IMAGE; resId
 * defaults to -1 when omitted.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class CameraShareFaqDetailBean(
    val resId: Int = -1,
    override val itemType: Int
) : Serializable, MultiItemEntity {

    companion object {
        val TYPE_TITLE = 1
        val TYPE_CONTENT = 2
        val TYPE_IMAGE = 3
    }
}
