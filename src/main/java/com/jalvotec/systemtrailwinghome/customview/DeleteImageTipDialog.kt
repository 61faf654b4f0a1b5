/*
 * Shows a modal confirmation before an image is deleted: the companion's show builds the dialog
 * and displays it, and the constructor inflates the layout at once. Only the confirm button runs
 * the optional callback; close and cancel just dismiss.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogDeleteImageTipBinding

class DeleteImageTipDialog(context: Context, var onConfirmClick: (() -> Unit)? = null) :
    Dialog(context, R.style.dialog) {
    companion object {
        fun show(context: Context, onConfirmClick: (() -> Unit)? = null) {
            // The trailing lambda becomes onConfirmClick, so even a null argument yields a wrapper
            // that simply does nothing.
            DeleteImageTipDialog(context){
                onConfirmClick?.invoke()
            }.fullScreenShow()
        }
    }

    init {
        initView()
    }

    private fun initView() {
        val binding = DataBindingUtil.inflate<DialogDeleteImageTipBinding>(
            LayoutInflater.from(context), R.layout.dialog_delete_image_tip,
            null,
            false
        )
        setContentView(binding.root)
        // The back key cannot cancel it, so the user must pick one of the three buttons.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Dismissing before the callback means the callback runs after the dialog has started
            // closing.
            dismiss()
            onConfirmClick?.invoke()
        }
    }
}
