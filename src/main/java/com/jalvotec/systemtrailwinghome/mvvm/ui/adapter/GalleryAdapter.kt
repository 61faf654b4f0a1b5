/*
 * Shows HxgalleryType items through data binding. BaseQuickAdapter inflates item_gallery for each
 * row, starting from an empty list, and convert hands each item to that row's binding.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemGalleryBinding
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType

class GalleryAdapter :
    BaseQuickAdapter<HxgalleryType, BaseDataBindingHolder<ItemGalleryBinding>>(R.layout.item_gallery, ArrayList()){

    /**
     * When the holder has no binding, nothing is set. executePendingBindings applies the new item
     * at once, not on the next frame.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemGalleryBinding>, item: HxgalleryType) {
        val dataBinding = holder.dataBinding
        dataBinding?.apply {
            this.item = item
            executePendingBindings()
        }
    }



}
