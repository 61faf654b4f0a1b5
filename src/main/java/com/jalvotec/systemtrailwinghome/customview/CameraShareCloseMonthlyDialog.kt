/*
 * Shows a full-width, bottom-anchored dialog whose close icon and back-press cancel both call
 * onCloseClick, while confirm calls onConfirmClick.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.jalvotec.systemtrailwinghome.R

class CameraShareCloseMonthlyDialog(
    context: Context,
    var onCloseClick: (() -> Unit)? = null,
    var onConfirmClick: (() -> Unit)? = null
) : Dialog(context, R.style.dialog) {
    init {
        initView()
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            // The dialog spans the screen width and its height follows the layout.
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun initView() {
        setContentView(R.layout.dialog_camera_share_close_monthly)
        // dismiss does not fire the cancel listener, so onCloseClick runs only once here.
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            onCloseClick?.invoke()
        }
        setOnCancelListener {
            onCloseClick?.invoke()
        }
        // Confirm leaves the dialog open, so closing it is up to onConfirmClick.
        findViewById<View>(R.id.btnConfirm).setOnClickListener {
            onConfirmClick?.invoke()
        }
    }
}
