/*
 * Shows device images with an edit mode for picking several of them. Outside edit mode, a tap on
 * an image goes to itemClickListener. In edit mode the tap toggles the item in selectItem, redraws
 * the list and reports the whole set through onSelectChange. Switching isEdit either way empties
 * the selection.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemHdPhotoBinding
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.util.Except

class HdPhotoAdapter(
    var itemClickListener: ((UserDeviceImage) -> Unit)? = null,
    var onSelectChange: ((MutableSet<UserDeviceImage>) -> Unit)? = null
) :
    BaseQuickAdapter<UserDeviceImage, BaseDataBindingHolder<ItemHdPhotoBinding>>(
        R.layout.item_hd_photo, arrayListOf()
    ) {

    var isEdit = false
        set(value) {
            field = value
            // Cleared on each switch so a new edit session starts empty; the full refresh shows or
            // hides every row's indicator.
            selectItem.clear()
            notifyDataSetChanged()
        }
    /**
     * Membership relies on UserDeviceImage's equals and hashCode.
     */
    val selectItem = mutableSetOf<UserDeviceImage>()
    override fun convert(holder: BaseDataBindingHolder<ItemHdPhotoBinding>, item: UserDeviceImage) {
        holder.dataBinding?.run {
            setIsEdit(this@HdPhotoAdapter.isEdit)
            bean = item
            select.isVisible = this@HdPhotoAdapter.isEdit
            select.setImageResource(
                if (selectItem.contains(item)) {
                    R.drawable.btn_common_agree_select
                } else {
                    R.drawable.btn_common_agree_normal
                }
            )
            iv.setOnClickListener(object : View.OnClickListener {
                // Exempt from the click filter so every tap is handled
                @Except
                override fun onClick(v: View?) {
                    if (this@HdPhotoAdapter.isEdit) {
                        if (selectItem.contains(item)) {
                            selectItem.remove(item)
                        } else {
                            selectItem.add(item)
                        }
                        // Redraws every row, not just the tapped one.
                        notifyDataSetChanged()
                        // Passes selectItem itself, the same set the adapter keeps changing.
                        onSelectChange?.invoke(selectItem)
                    } else {
                        itemClickListener?.invoke(item)
                    }
                }
            })
            // Applies the bound values at once so a recycled row does not briefly show its old
            // item.
            executePendingBindings()
        }
    }
}
