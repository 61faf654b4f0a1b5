/*
 * Shows a modal dialog from the watch-party-limit layout whose buttons each dismiss it first and
 * then run the optional callback set by the caller.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogWatchPartyLimitBinding

/**
 * Both callbacks are vars, so they can be set after construction; a null callback means the button
 * only dismisses.
 */
class WatchPartyLimitDialog(
    context: Context,
    var onConfirmClick: (() -> Unit)? = null,
    var onCloseClick: (() -> Unit)? = null,
) : Dialog(context, R.style.dialog) {

    init {
        initView()
    }

    private fun initView() {
        val binding =
            DataBindingUtil.inflate<DialogWatchPartyLimitBinding>(LayoutInflater.from(context), R.layout.dialog_watch_party_limit, null, false)
        setContentView(binding.root)
        // Back presses cannot close the dialog.
        setCancelable(false)

        binding.ivClose.setOnClickListener {
            dismiss()
            // The close icon and the cancel text share this same callback.
            onCloseClick?.invoke()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            onCloseClick?.invoke()
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            onConfirmClick?.invoke()
        }
    }
}
