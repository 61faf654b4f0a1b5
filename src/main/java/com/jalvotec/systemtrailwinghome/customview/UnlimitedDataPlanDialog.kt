/*
 * Shows a dialog for a FreePlanNotiBean that cannot be cancelled: construction inflates the
 * layout, fills three text views from the bean and from constant values, and wires the close icon
 * and confirm button to dismiss it.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogUnlimitDataPlanBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.FreePlanNotiBean
import com.jalvotec.systemtrailwinghome.util.StringUtils
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import java.util.Date

/**
 *
 *Description:无限量套餐
 */
class UnlimitedDataPlanDialog(context: Context, var bean: FreePlanNotiBean) : Dialog(context, R.style.dialog) {


    /**
     * Runs during construction, so the texts are set before any show() call; bean is read only
     * here, so assigning a new bean later does not refresh them.
     */
    init {
        initView()
    }

    private fun initView() {
        val binding = DataBindingUtil.inflate<DialogUnlimitDataPlanBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_unlimit_data_plan,
            null,
            false
        )
        setContentView(binding.root)
        // Back press and outside touches do nothing; only the two click listeners below close it.
        setCancelable(false)
        // Strips "/Monthly" or "/Yearly" from the plan name, e.g. "$" + "9.99" +
        // "Unlimited/Monthly" becomes "$9.99  Unlimited".
        findViewById<TextView>(R.id.tv).text =
            bean.symbol + bean.price + "  " + bean.planName.replace("/Monthly",
                "").replace("/Yearly", "")
        // startTime and expireTime are passed to Date as epoch milliseconds and joined with "-".
        findViewById<TextView>(R.id.tvTime).text =
            DateTimeUtil.getCouponTimeFormatText(Date(bean.startTime)) + "-" + DateTimeUtil.getCouponTimeFormatText(
                Date(bean.expireTime))
        // Three lines built from fixed arguments, independent of bean.
        findViewById<TextView>(R.id.tvContent).text =
            StringUtils.getDataPlanPicText(99999) + "\n" + StringUtils.getDataPlanWatchPartyText(99999) + "\n" + StringUtils.getDataPlanCloudText(
                365)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
