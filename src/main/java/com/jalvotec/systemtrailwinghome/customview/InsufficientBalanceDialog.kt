/*
 * Shows a bottom-anchored, full-width dialog reporting an insufficient balance. Close only
 * dismisses it, while recharge dismisses it and then runs the caller's onClickListener. setBalance
 * fills in the shown amount after construction.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R

class InsufficientBalanceDialog(context: Context, var onClickListener: () -> Unit) : Dialog(context, R.style.dialog) {

    init {
        initView()
        // Throws if the dialog has no window.
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun initView() {
        setContentView(R.layout.dialog_insufficient_balance)
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvRecharge).setOnClickListener {
            // Dismissing first means the callback runs after the dialog is closed.
            dismiss()
            onClickListener()
        }
    }

    fun setBalance(balance: String?) {
        // Null or empty input leaves the layout's existing text unchanged.
        if (!TextUtils.isEmpty(balance)) findViewById<TextView>(R.id.tvBalance).text = balance
    }
}
