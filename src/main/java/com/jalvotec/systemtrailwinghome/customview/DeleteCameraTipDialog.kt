/*
 * Shows a delete-camera confirmation dialog that only its own buttons can close: close and cancel
 * just dismiss, while confirm runs the optional callback first.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R

class DeleteCameraTipDialog(context: Context,
                                    var dealTime: String = "",
                                    var onConfirmClick: (() -> Unit)? = null) :
    Dialog(context, R.style.dialog) {

    init {
        initView()
    }

    /**
     * 初始化弹窗内容
     */
    private fun initView() {
        setContentView(R.layout.dialog_delete_camera_tip)
        // Back press and outside taps won't dismiss it.
        setCancelable(false)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // If no callback is set, confirm just closes.
            onConfirmClick?.invoke()
            dismiss()
        }
    }
}
