/*
 * Lists device groups and toggles each group's isSelect flag when its row is tapped, then redraws
 * the list and notifies the owner.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareApplyGroupBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import timber.log.Timber

class CameraShareApplyGroupAdapter(
    var onSelectChangeListener: (() -> Unit)? = null,
) : BaseQuickAdapter<DeviceGroupVOS, BaseDataBindingHolder<ItemCameraShareApplyGroupBinding>>(
    R.layout.item_camera_share_apply_group, ArrayList<DeviceGroupVOS>()
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraShareApplyGroupBinding>,
        item: DeviceGroupVOS
    ) {
        holder.dataBinding?.apply {
            this.bean = item
            ll.setOnClickListener {
                Timber.tag("yedona").d("" + item.isSelect)
                item.isSelect = !item.isSelect
                // Redraws every row. The listener takes no arguments, so callers must read
                // isSelect from the items to learn the new selection.
                notifyDataSetChanged()
                onSelectChangeListener?.invoke()
            }
            // Applies the new bean at once, so a recycled row does not briefly show the previous
            // item's values.
            executePendingBindings()
        }
    }
}
