/*
 * Binds each camera share application to a data-binding row and routes its approve and refuse taps
 * to the optional callbacks given at construction. The text size is chosen from the device
 * language, which is read once when the adapter is created. Each click listener reads the callback
 * property when it fires, so replacing a callback later also affects rows that are already bound.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.util.TypedValue
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareApplyBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp
import java.util.Locale

class CameraShareApplyListAdapter(
    var onApproveClick: ((CameraShareApplyListResp.Apply) -> Unit)? = null,
    var onRefuseClick: ((CameraShareApplyListResp.Apply) -> Unit)? = null
) : BaseQuickAdapter<CameraShareApplyListResp.Apply, BaseDataBindingHolder<ItemCameraShareApplyBinding>>(
    R.layout.item_camera_share_apply, ArrayList()
) {
    /**
     * After init this holds only "DE" or "EN".
     */
    var language: String

    init {
        language = Locale.getDefault().language
        // Uppercasing makes the "DE" comparison case-insensitive.
        language = language.uppercase()
        // Only German gets its own text size; every other language is treated as English
        if (language != "DE") {
            language = "EN"
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraShareApplyBinding>,
        item: CameraShareApplyListResp.Apply
    ) {
        // If dataBinding is null, the row is left unbound and gets no listeners.
        holder.dataBinding?.apply {
            this.item = item
            tvApprove.setOnClickListener {
                onApproveClick?.invoke(item)
            }
            tvRefuse.setOnClickListener {
                onRefuseClick?.invoke(item)
            }
            // German gets 13sp and every other language gets 16sp. For example, "fr" becomes "EN"
            // in init and is shown at 16sp.
            if (language == "DE") {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13F)
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
            }
            // Applies the new item right away, so a recycled row does not show the previous item's
            // data until the next frame.
            executePendingBindings()
        }

    }

}
