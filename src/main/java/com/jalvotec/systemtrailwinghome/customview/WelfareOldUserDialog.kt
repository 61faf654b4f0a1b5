/*
 * Shows a non-cancelable dialog offering a data plan to an existing user. When a plan item is
 * given, it fills in the plan's feature lines, the balance and a tip with the plan name and price
 * highlighted. It also wires a later action that closes this dialog and opens a failure dialog
 * full screen. The update and info buttons forward to the optional callbacks.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogWelfareOldUserBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanItem
import com.jalvotec.systemtrailwinghome.util.StringUtils

/**
 * DataPlan Welfare
 * 老用户订阅流量
 */
class WelfareOldUserDialog(context: Context, var balance: Double,
                           var bean: PlanItem?, var onConfirmClick: (() -> Unit)? = null,
                           var onInfoClick: (() -> Unit)? = null) : Dialog(context, R.style.dialog) {

    /**
     * Views are bound during construction, before any show call.
     */
    init {
        initView()
    }

    private fun initView() {

        val binding: DialogWelfareOldUserBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_welfare_old_user, null, false
        )
        setContentView(binding.root)
        // Back presses and outside taps can't close it, so only the buttons can.
        setCancelable(false)

        // With a null bean, the content, balance, tip and later button keep whatever the layout
        // defines.
        if (null != bean) {
            val text = StringUtils.getDataPlanPicText(bean!!.pic) +
                    "\n" +
                    StringUtils.getDataPlanWatchPartyText(bean!!.partyCount) +
                    "\n" +
                    StringUtils.getDataPlanCloudText(bean!!.cloudDays) +
                    "\n" +
                    StringUtils.getDataPlanCameraText(bean!!.discountPrice, bean!!.symbol)
            binding.tvContent.text = text

            binding.tvBalance.text = ": $balance"

            binding.tvLater.setOnClickListener {
                dismiss()
                WelfareFailureDialog(context).fullScreenShow()
            }

            // Replacement is case-sensitive: "XXX" takes the name, and "xxx" takes symbol plus
            // price, so "$" and 9.99 give "$9.99".
            val content = context.getString(R.string.dataplan_welfare_tip)
                .replace("XXX", bean!!.name)
                .replace("xxx", bean!!.symbol + bean!!.price)
            val ss = StringUtils.highLightString(content,bean!!.name,
                ContextCompat.getColor(context,R.color.text_color_one))
            // The second highlight is applied to the first result, so both name and price end up
            // highlighted in one text.
            val ss2 = StringUtils.highLightString(ss,bean!!.symbol + bean!!.price,
                ContextCompat.getColor(context,R.color.text_color_one))
            binding.tv.text = ss2
        }

        binding.tvUpdate.setOnClickListener{
            // The dialog closes before the callback runs, even if the callback opens another
            // screen.
            dismiss()
            onConfirmClick?.invoke()
        }
        binding.ivInfo.setOnClickListener {
            onInfoClick?.invoke()
        }
    }
}
