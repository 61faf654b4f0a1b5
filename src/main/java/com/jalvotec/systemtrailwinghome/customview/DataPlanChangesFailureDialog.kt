/*
 * Shows a non-cancelable failure dialog built from a data-binding layout, putting an optional
 * message into it and closing from either of two buttons.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogDataPlanChangeFailureBinding

/**
 * msg is read only while the constructor runs, so assigning it later does not change the text
 * already shown.
 */
class DataPlanChangesFailureDialog(context: Context, var msg: String = "") :
    Dialog(context, R.style.dialog) {
    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val binding: DialogDataPlanChangeFailureBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_data_plan_change_failure,
            null,
            false
        )
        setContentView(binding.root)
        // Back presses and outside taps cannot close it, so only the two click listeners below
        // dismiss it.
        this.setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // An empty msg leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)) {
            binding.tvMsg.text = msg
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
