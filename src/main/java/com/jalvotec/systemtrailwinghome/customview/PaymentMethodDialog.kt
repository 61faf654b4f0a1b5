/*
 * Shows a bottom-anchored dialog that cannot be cancelled with back, displaying a total price and
 * a balance and offering Google Pay, balance payment or an info screen, each reported through an
 * optional callback. The layout text and listeners are set once during construction, so changing
 * symbols, price or balance afterwards does not refresh the shown text.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogPaymentMethodBinding

/**
 * 底部选择支付方式
 */
class PaymentMethodDialog(context: Context, var symbols: String? = "", var price: Double, var balance: Double, var onGooglePayClick: (() -> Unit)? = null, var onBalanceClick: (() -> Unit)? = null, var onInfoClick: (() -> Unit)? = null) : Dialog(context, R.style.dialog) {

    init {
        initView()
        // The window is pinned to the bottom edge, spans the full width and is only as tall as its
        // content.
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initView() {
        val inflate: DialogPaymentMethodBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_payment_method, null, false)
        setContentView(inflate.root)
        setCancelable(false)
        // For example, symbols "$" and price 9.5 give the total label followed by "$ 9.5"; a null
        // symbols prints "null".
        inflate.tvPrice.text = "${context.getString(R.string.payment_method_total)}${symbols} $price"
        inflate.tvBalance.text = balance.toString()

        inflate.ivClose.setOnClickListener { dismiss() }
        inflate.rlGoogle.setOnClickListener {
            // The dialog closes before the callback runs, while the balance path below invokes
            // first and then dismisses.
            dismiss()
            onGooglePayClick?.invoke()
        }
        inflate.ivInfo.setOnClickListener {
            dismiss()
            onInfoClick?.invoke()
        }
        inflate.rlBalance.setOnClickListener {
            // Pay from balance only when it covers the price, otherwise show the shortfall hint
            if (balance >= price){
                onBalanceClick?.invoke()
                dismiss()
            }else{
                // On a shortfall the dialog stays open with the hint shown.
                inflate.tvBalanceTip.visibility = View.VISIBLE
            }
        }
    }

   fun toShow(){
       fullScreenShow(this)
   }

}
