/*
 * Modal dialog that shows a plan's start and expiry times as one range line and offers close and
 * confirm actions. Each action dismisses the dialog and then runs its own optional callback. The
 * callbacks can be set after construction, because the click handlers read the fields only when
 * tapped.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanTimeResp

/**
 * 购买数据套餐前的提示：显示套餐的起止时间，确定或关闭后回调
 */
class DataPlanTipDialog(context: Context, planTimeResp: PlanTimeResp) : Dialog(context, R.style.dialog) {
    /**
     * Stays null until set; a tap made before then only dismisses the dialog.
     */
    private var onConfirm: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_data_plan_tip)
        // Only the close icon or the confirm button dismiss it.
        setCancelable(false)
        // The times are shown as the response carries them; no parsing or formatting happens here.
        findViewById<TextView>(R.id.tvTime).text = "${planTimeResp.startTime} ~ ${planTimeResp.expireTime}"
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            onClose?.invoke()
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    fun setOnConfirmClick(l: () -> Unit) {
        onConfirm = l
    }

    fun setOnCloseClick(l: () -> Unit) {
        onClose = l
    }
}
