/*
 * Shows a confirmation dialog for deleting a device group, pinned to the bottom of the screen. The
 * close button dismisses it, and the delete button hands the current bean to onDeleteClick.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS

class CameraShareDeleteGroupDialog(context: Context, var onDeleteClick: ((DeviceGroupVOS) -> Unit)? = null) : Dialog(context, R.style.dialog) {
    /**
     * Set this before the delete button is tapped; while it is null, the tap does nothing.
     */
    var bean: DeviceGroupVOS? = null
    init {
        initView()
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        // 宽度全屏
        val dm: WindowManager.LayoutParams = window.attributes
        dm.width = ViewGroup.LayoutParams.MATCH_PARENT
        dm.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun initView() {
        setContentView(R.layout.dialog_camera_share_delete_group)

        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // This listener does not dismiss the dialog itself; it stays open after the callback runs.
        findViewById<View>(R.id.btnDelete).setOnClickListener {
            bean?.let {
                onDeleteClick?.invoke(it)
            }

        }

    }
}
