/*
 * Shows a full-width dialog pinned to the bottom of the screen. Tapping confirm passes the
 * caller-set bean to onConfirmClick; closing it calls onCloseClick.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS

class CameraShareCloseShareDialog(
    context: Context,
    var onCloseClick: (() -> Unit)? = null,
    var onConfirmClick: ((bean: DeviceGroupVOS) -> Unit)? = null
) :
    Dialog(context, R.style.dialog) {

    init {
        initView()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        attributes.width = -1
        attributes.height = -2
    }

    var bean: DeviceGroupVOS? = null

    private fun initView() {
        setContentView(R.layout.dialog_camera_share_close_share)
        // Uses dismiss() rather than cancel(), so the cancel listener does not fire and
        // onCloseClick runs only once.
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            onCloseClick?.invoke()
        }
        setOnCancelListener {
            onCloseClick?.invoke()
        }
        findViewById<View>(R.id.btnConfirm).setOnClickListener {
            // Nothing happens while bean is null, and the dialog stays open after confirm.
            bean?.let { it1 -> onConfirmClick?.invoke(it1) }
        }
    }

}
