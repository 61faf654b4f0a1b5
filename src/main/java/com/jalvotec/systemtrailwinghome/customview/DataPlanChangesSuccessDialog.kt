/*
 * Shows a non-cancelable dialog with the new data plan and a parenthesised time, built once at
 * construction from the values passed in. The close icon only dismisses it; the confirm button
 * dismisses it and then runs the optional callback.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogDataPlanChangeSuccessBinding
import com.jalvotec.systemtrailwinghome.util.StringUtils

/**
 * @desc   变更数据套餐成功弹窗
 */
class DataPlanChangesSuccessDialog(
    context: Context,
    var dataPlan: String = "",
    var time: String = "",
    var onConfirmClick: (() -> Unit)? = null
): Dialog(context, R.style.dialog){
    /**
     * Runs after the constructor properties are set, so later changes to dataPlan or time do not
     * update the views.
     */
    init {
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val binding = DataBindingUtil.inflate<DialogDataPlanChangeSuccessBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_data_plan_change_success,
            null,
            false
        )
        setContentView(binding.getRoot())
        // The back key and outside taps do nothing here.
        setCancelable(false)
        binding.ivClose.setOnClickListener{ dismiss() }
        binding.tvDataPlan!!.text = dataPlan
        // For example, a time of "10:00" becomes "(10:00)", passed with the bare time and a
        // resolved color.
        binding.tvTime!!.text = StringUtils.highLightString(
            "("+time+")",
            time,
            ContextCompat.getColor(
                context,
                R.color.text_color_one
            )
        )
        // A null callback just closes the dialog.
        binding.tvConfirm!!.setOnClickListener{
            dismiss()
            onConfirmClick?.invoke()
        }
    }
}
