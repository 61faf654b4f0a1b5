/*
 * Shows an FAQ detail as a list of mixed rows (titles, text paragraphs and images), with each
 * row's layout chosen by its itemType. Each bean carries a single resId, which text rows use as a
 * string resource and image rows use as a drawable.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareFaqDetailBean

class CameraShareFaqDetailAdapter :
    BaseMultiItemQuickAdapter<CameraShareFaqDetailBean, BaseViewHolder>(arrayListOf()) {
    override fun convert(holder: BaseViewHolder, item: CameraShareFaqDetailBean) {
        // An itemType outside these three cases binds nothing.
        when (item.itemType) {
            CameraShareFaqDetailBean.TYPE_TITLE -> holder.setText(R.id.tv, item.resId)
            CameraShareFaqDetailBean.TYPE_CONTENT -> holder.setText(R.id.tv, item.resId)
            CameraShareFaqDetailBean.TYPE_IMAGE -> holder.setImageResource(R.id.iv, item.resId)
        }
    }

    /**
     * Maps each itemType to its layout before any rows are created. Title and content layouts need
     * R.id.tv, and the image layout needs R.id.iv, because convert looks up those ids.
     */
    init {
        addItemType(CameraShareFaqDetailBean.TYPE_TITLE, R.layout.item_camera_share_faq_detail_title)
        addItemType(CameraShareFaqDetailBean.TYPE_CONTENT, R.layout.item_camera_share_faq_detail_content)
        addItemType(CameraShareFaqDetailBean.TYPE_IMAGE, R.layout.item_camera_share_faq_detail_image)
    }
}
