/*
 * Fills each row of the item_share_camera_group_member data-binding layout from a
 * CameraShareGroupMember and passes taps on the row's more icon to the optional onMoreClick
 * callback, which callers can set or replace at any time.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemShareCameraGroupMemberBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember

class CameraShareGroupMemberAdapter(

    var onMoreClick: ((CameraShareGroupMember) -> Unit)? = null,

    ) : BaseQuickAdapter<CameraShareGroupMember, BaseDataBindingHolder<ItemShareCameraGroupMemberBinding>>(
    R.layout.item_share_camera_group_member,
    mutableListOf()
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemShareCameraGroupMemberBinding>,
        item: CameraShareGroupMember
    ) {
        val binding = holder.dataBinding
        binding?.item = item
        // The listener captures this call's item, so a recycled holder reports the row it now
        // shows; a null onMoreClick makes the tap do nothing.
        binding?.ivMore?.setOnClickListener {
            onMoreClick?.invoke(item)
        }
        // Applies the bound values at once instead of on the next frame, so a reused row never
        // shows the old member.
        binding?.executePendingBindings()
    }


}
