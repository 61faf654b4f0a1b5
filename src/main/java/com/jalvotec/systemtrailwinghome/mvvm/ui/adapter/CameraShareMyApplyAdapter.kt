/*
 * Shows each QueryNotiByTypeBean as one read-only row of the item_camera_share_my_apply layout;
 * the adapter has no click handling and leaves all display to the layout's binding expressions.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareMyApplyBinding
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean

class CameraShareMyApplyAdapter :
    BaseQuickAdapter<QueryNotiByTypeBean, BaseDataBindingHolder<ItemCameraShareMyApplyBinding>>(
        R.layout.item_camera_share_my_apply,
        mutableListOf()
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraShareMyApplyBinding>,
        item: QueryNotiByTypeBean
    ) {
        val binding = holder.dataBinding
        binding?.item = item
        // Runs the pending bindings at once, so a recycled row shows this item before it is drawn,
        // not the previous one.
        binding?.executePendingBindings()
    }

}
