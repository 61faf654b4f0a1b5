/*
 * Shows each Device in an item_camera_share_group_list row through data binding, with no click
 * handling; the list starts as an empty ArrayList.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareGroupListBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.Device
import java.util.ArrayList

class CameraShareGroupListAdapter : BaseQuickAdapter<Device, BaseDataBindingHolder<ItemCameraShareGroupListBinding>>(R.layout.item_camera_share_group_list, ArrayList()) {


    override fun convert(holder: BaseDataBindingHolder<ItemCameraShareGroupListBinding>, item: Device) {
        holder.dataBinding?.run {
            bean = item
            // Applies the new bean at once, so a recycled row is not drawn with the previous
            // device's values.
            executePendingBindings()
        }
    }
}
