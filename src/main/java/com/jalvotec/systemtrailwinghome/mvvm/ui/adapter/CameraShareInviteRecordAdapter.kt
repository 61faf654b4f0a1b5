/*
 * Shows each CameraShareInviteResp as one row of the item_camera_share_invite_record layout; the
 * adapter only hands the item to the binding, and the layout's binding expressions choose what is
 * displayed.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareInviteRecordBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp

class CameraShareInviteRecordAdapter :
    BaseQuickAdapter<CameraShareInviteResp, BaseDataBindingHolder<ItemCameraShareInviteRecordBinding>>(
        R.layout.item_camera_share_invite_record,
        mutableListOf()
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraShareInviteRecordBinding>,
        item: CameraShareInviteResp
    ) {
        val binding = holder.dataBinding
        binding?.item = item
        // Flushes the binding now so a reused holder never briefly shows the previous record; when
        // dataBinding is null, every step is skipped and the row stays unbound.
        binding?.executePendingBindings()
    }

}
