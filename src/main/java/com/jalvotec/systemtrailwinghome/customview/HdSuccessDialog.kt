/*
 * Shows a success dialog that back press or outside taps cannot close, inflated through data
 * binding. The confirm button only dismisses it, while the go button dismisses it and then runs an
 * optional callback.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogHdSuccessBinding

class HdSuccessDialog(context: Context,onGoClick: (() -> Unit)? = null) : Dialog(context, R.style.dialog) {
    /**
     * Set from the constructor in init but still replaceable later; null means the go button only
     * dismisses.
     */
    var onGoClick: (() -> Unit)? = null


    init {
        this.onGoClick = onGoClick
        initView()
    }

    private fun initView() {
       val binding: DialogHdSuccessBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_hd_success, null, false)
        setContentView(binding.root)
        setCancelable(false)
        binding.tvConfirm.setOnClickListener { dismiss()}
        binding.tvGo.setOnClickListener {
            dismiss()
            // Read when clicked, so a callback assigned after construction is used.
            onGoClick?.invoke()
        }
    }
}
