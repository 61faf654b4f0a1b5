/*
 * Shows a non-cancelable tip dialog built from a data-bound layout, with cancel and confirm
 * buttons that both close it. Confirm first runs the optional onConfirmClick callback; toShow
 * displays the dialog through fullScreenShow.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogCameraGpsTipBinding

class CameraGpsTipDialog(context: Context, var onConfirmClick: (() -> Unit)? = null): Dialog(context, R.style.dialog) {

    init {
        initView()
    }

    private fun initView() {
        val bind = DataBindingUtil.inflate<DialogCameraGpsTipBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_camera_gps_tip,
            null,
            false
        )
        setContentView(bind.root)
        // Back key and outside touches cannot close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false)
        bind.tvCancel.setOnClickListener {
            dismiss()
        }
        bind.tvConfirm.setOnClickListener {
            // The callback runs before dismissal; when it is null, confirm just closes the dialog.
            onConfirmClick?.invoke()
            dismiss()
        }
    }

    fun toShow() {
        fullScreenShow(this)
    }
}
