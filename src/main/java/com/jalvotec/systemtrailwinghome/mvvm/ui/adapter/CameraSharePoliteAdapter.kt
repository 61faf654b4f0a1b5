/*
 * Fills each item_camera_share_polite row from a CameraShareBannerBean through data binding; the
 * list starts empty and gets its items through the base adapter.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraSharePoliteBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean

class CameraSharePoliteAdapter : BaseQuickAdapter<CameraShareBannerBean, BaseDataBindingHolder<ItemCameraSharePoliteBinding>>
    (R.layout.item_camera_share_polite, ArrayList()) {
    override fun convert(holder: BaseDataBindingHolder<ItemCameraSharePoliteBinding>, item: CameraShareBannerBean) {
        // If the holder has no binding, the row is left unbound.
        holder.dataBinding?.let {
            it.bean = item
            // Applies the bean to the views now rather than on the next frame, so a recycled row
            // never briefly shows its old item.
            it.executePendingBindings()
        }
    }
}
