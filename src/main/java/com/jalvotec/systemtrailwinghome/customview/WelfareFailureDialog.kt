/*
 * Shows a modal dialog whose data-bound layout is built during construction; back press and
 * outside taps cannot close it, so it closes only through its two tappable views.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogWelfareFailureBinding

class WelfareFailureDialog(context: Context) : Dialog(context, R.style.dialog) {
    init {
        initView()
    }

    private fun initView() {
        val binding = DataBindingUtil.inflate<DialogWelfareFailureBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_welfare_failure, null, false
        )
        setContentView(binding.root)
        // Without this, back press would close the dialog.
        setCancelable(false)
        binding.ivClose.setOnClickListener { dismiss() }
        // The update view only dismisses, just like the close icon.
        binding.tvUpdate.setOnClickListener { dismiss() }
    }
}
