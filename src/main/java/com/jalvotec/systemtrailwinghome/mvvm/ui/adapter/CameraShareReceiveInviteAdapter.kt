/*
 * Shows received camera-share invites as data-bound rows and passes an approve or refuse tap on a
 * row back to the caller as that row's CameraShareInviteResp.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareReceiveInviteBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareInviteResp

class CameraShareReceiveInviteAdapter(
    var onApproveClick: ((item: CameraShareInviteResp) -> Unit)? = null,
    var onRefuseClick: ((item: CameraShareInviteResp) -> Unit)? = null
) : BaseQuickAdapter<CameraShareInviteResp, BaseDataBindingHolder<ItemCameraShareReceiveInviteBinding>>
    (R.layout.item_camera_share_receive_invite, ArrayList()) {

    override fun convert(holder: BaseDataBindingHolder<ItemCameraShareReceiveInviteBinding>, item: CameraShareInviteResp) {
        holder.dataBinding?.let {
            it.item = item
            // Listeners are set again on every bind, so a recycled row reports the invite it shows
            // now.
            it.tvApprove.setOnClickListener {
                onApproveClick?.invoke(item)
            }
            it.tvRefuse.setOnClickListener {
                onRefuseClick?.invoke(item)
            }
            it.executePendingBindings()
        }
    }

}
