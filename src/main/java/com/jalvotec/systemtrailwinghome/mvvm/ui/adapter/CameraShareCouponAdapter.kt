/*
 * Binds each CouponInfo to a data-bound coupon row and passes taps on tvCopy and tvAmz to the
 * optional callbacks supplied by the owner. The callbacks are read when a tap happens, so they can
 * be assigned or replaced after the adapter is built.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareCouponBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class CameraShareCouponAdapter(
    var onCopyClick: ((bean: CouponInfo) -> Unit)? = null,
    var onToAmzClick: ((bean: CouponInfo) -> Unit)? = null,
) : BaseQuickAdapter<CouponInfo, BaseDataBindingHolder<ItemCameraShareCouponBinding>>(
    R.layout.item_camera_share_coupon, arrayListOf()
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraShareCouponBinding>,
        item: CouponInfo
    ) {
        holder.dataBinding?.run {
            bean = item
            // Copy taps go through clickNoRepeat with a 2000 ms interval, so repeated taps within
            // that window are ignored; tvAmz uses a plain listener with no throttling.
            tvCopy.clickNoRepeat(2000) {
                onCopyClick?.invoke(item)
            }
            tvAmz.setOnClickListener {
                onToAmzClick?.invoke(item)
            }
            // Applies the new bean at once, so a recycled row does not briefly show the previous
            // item's data.
            executePendingBindings()
        }

    }
}
