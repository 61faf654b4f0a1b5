/*
 * Binds each QueryNotiByTypeBean to the item_camera_share_other layout and sends taps on its
 * refill button to the optional onRefillClick callback, which receives the bean of the tapped row.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareOtherBinding
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean

class CameraShareOtherAdapter(
    var onRefillClick: ((QueryNotiByTypeBean) -> Unit)? = null,
) : BaseQuickAdapter<QueryNotiByTypeBean, BaseDataBindingHolder<ItemCameraShareOtherBinding>>(
    R.layout.item_camera_share_other,
    mutableListOf()
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraShareOtherBinding>,
        item: QueryNotiByTypeBean
    ) {
        val binding = holder.dataBinding
        binding?.item = item
        // A new listener is set on every bind and replaces the old one, so a recycled button
        // always refers to the current item; if onRefillClick is null the tap is ignored.
        binding?.btnRefill?.setOnClickListener {
            onRefillClick?.invoke(item)
        }
        // Applies the binding immediately so the row's content matches the item the listener just
        // captured.
        binding?.executePendingBindings()
    }

}
