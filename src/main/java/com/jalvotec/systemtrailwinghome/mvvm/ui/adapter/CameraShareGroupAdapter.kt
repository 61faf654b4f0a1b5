/*
 * Binds each DeviceGroupVOS to an item_camera_share_group row through data binding and hands taps
 * on invite and more to optional callbacks, which are read when tapped and so may be set later.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareGroupBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import java.util.ArrayList

class CameraShareGroupAdapter(
    var onInviteClick: ((DeviceGroupVOS) -> Unit)? = null,
    var onMoreClick: ((DeviceGroupVOS) -> Unit)? = null
) :
    BaseQuickAdapter<DeviceGroupVOS, BaseDataBindingHolder<ItemCameraShareGroupBinding>>(R.layout.item_camera_share_group, ArrayList()) {

    override fun convert(holder: BaseDataBindingHolder<ItemCameraShareGroupBinding>, item: DeviceGroupVOS) {
        holder.dataBinding?.run {
            bean = item
            // Listeners are reset on every bind, so a recycled row reports the item it now shows;
            // a null callback ignores the tap.
            tvInvite.setOnClickListener {
                onInviteClick?.invoke(item)
            }
            ivMore.setOnClickListener {
                onMoreClick?.invoke(item)
            }
            executePendingBindings()
        }
    }
}
