/*
 * Binds cloud-stored UserDeviceImage items into a list with an optional multi-select edit mode.
 * Outside edit mode a tap on an item's image goes to itemClickListener; inside it, taps toggle the
 * item's membership in selectItem, the set that convert reads to draw each check mark. In HD mode
 * the selection is capped at limitHdCount and some file types are refused. Every selection change
 * redraws the whole list and reports the set through onSelectChange.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraCloudFileBinding
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.util.Except
import com.jalvotec.systemtrailwinghome.util.ToastUtil

/**
 * @Description : 云存储文件
 */

class CameraCloudFileAdapter(

    var itemClickListener: ((UserDeviceImage) -> Unit)? = null,

    var onDeleteLimitListener: (() -> Unit)? = null,

    var onHdLimitListener: (() -> Unit)? = null,

    var onSelectChange: ((Set<UserDeviceImage>) -> Unit)? = null

) : BaseQuickAdapter<UserDeviceImage, BaseDataBindingHolder<ItemCameraCloudFileBinding>>(
    R.layout.item_camera_cloud_file,
    mutableListOf()
) {

    companion object {

        val SELECT_UN_LIMIT_MODE = 0

        val SELECT_HD_MODE = 1
    }

    /**
     * Any assignment, even of the same value, empties the selection and redraws every row.
     */
    var isEdit = false
        set(value) {
            field = value
            selectItem.clear()
            notifyDataSetChanged()
        }

    var selectModel = SELECT_UN_LIMIT_MODE

    /**
     * Checked only in HD mode: with 10 already selected, an eleventh tap calls onHdLimitListener
     * and adds nothing.
     */
    var limitHdCount = 10

    val selectItem = mutableSetOf<UserDeviceImage>()

    override fun convert(
        holder: BaseDataBindingHolder<ItemCameraCloudFileBinding>,
        item: UserDeviceImage
    ) {
        holder.dataBinding?.run {
            isEdit = this@CameraCloudFileAdapter.isEdit
            bean = item
            // && binds before ||, so the check mark shows in unlimited mode while editing, or
            // whenever item.isCanSelect(isEdit) is true.
            select.visibility =
                if (selectModel == SELECT_UN_LIMIT_MODE && this@CameraCloudFileAdapter.isEdit || item.isCanSelect(
                        this@CameraCloudFileAdapter.isEdit
                    )
                ) View.VISIBLE else View.GONE
            select.setImageResource(
                if (selectItem.contains(
                        item
                    )
                ) R.drawable.btn_common_agree_select else R.drawable.btn_common_agree_normal
            )
            // @Except lets this click bypass the ClickFilterHook debounce
            iv.setOnClickListener @Except {
                if (this@CameraCloudFileAdapter.isEdit) {
                    if (selectModel == SELECT_HD_MODE) {
                        // File types 3 and 5 are refused with a toast in HD mode, before any
                        // toggle.
                        if (item.fileType == 3 || item.fileType == 5) {
                            ToastUtil(context).showToast(context.getString(R.string.cloud_video_no_hd))
                            return@setOnClickListener
                        }
                        if (!item.isCanSelect(this@CameraCloudFileAdapter.isEdit)) {
                            return@setOnClickListener
                        }
                    }
                    // Removal is tested first, so a deselect still works once the HD limit is
                    // reached.
                    if (selectItem.contains(item)) {
                        selectItem.remove(item)
                    } else {
                        if (selectModel == SELECT_UN_LIMIT_MODE) {
                            selectItem.add(item)
                        } else {
                            if (selectItem.size == limitHdCount) {
                                onHdLimitListener?.invoke()
                            } else {
                                selectItem.add(item)
                            }
                        }
                    }
                    notifyDataSetChanged()
                    // Hands over the adapter's own set object.
                    onSelectChange?.invoke(selectItem)
                } else {
                    itemClickListener?.invoke(item)
                }
            }
            executePendingBindings()
        }
    }
}
