/*
 * Shows a full-width, bottom-anchored dialog with an HdBean's price and picture counts, and
 * reports whether the user chose to buy or to close. The init block runs initView before it
 * changes the window, and both buttons pass the same hdBean to their callbacks. Neither callback
 * runs while hdBean is null.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialotHdPhotoTipBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdBean

/**
 * 云包余额不足
 */
class HdPhotoTipDialog(
    context: Context,
    var onBuyClick: ((hdBean: HdBean) -> Unit)? = null,
    var onCancelClick: ((hdBean: HdBean) -> Unit)? = null,
    var hdBean: HdBean?
) : Dialog(context, R.style.dialog) {

    /**
     * Assigned in initView, which init calls, so it is ready once construction ends.
     */
    lateinit var dataBinding: DialotHdPhotoTipBinding

    init {
        initView()
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            val wlp = attributes

            // The window spans the screen width, and its height fits the content.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        }


    }

    private fun initView() {
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialot_hd_photo_tip, null, false
        ) as DialotHdPhotoTipBinding

        // Back presses and outside touches cannot close it, so only the two click handlers dismiss
        // it.
        setCancelable(false)
        setContentView(dataBinding.root)

        dataBinding.tvBuy.setOnClickListener {

            onBuyClick?.let {
                hdBean?.let { it1 -> it.invoke(it1) }
            }
            // Buy runs its callback before dismissing, while close dismisses first.
            dismiss()
        }

        dataBinding.ivClose.setOnClickListener {

            dismiss()
            onCancelClick?.let {
                hdBean?.let { it1 -> it.invoke(it1) }
            }

        }

        hdBean?.let {
            it.hdPicBean?.let {
                // With symbol "$", price 5 and count 100, this reads "$5 / 100" followed by the
                // cloud_pics string.
                dataBinding.tvInfo.text =
                    it.symbol + it.price + " / " + it.count + context.getString(R.string.cloud_pics)
            }
        }

        hdBean?.let {

            it.hdCountBean?.let {

                // The buy option is only offered while fewer than 10 pictures remain
                dataBinding.llBuy.visibility =
                    if (it.hdBalance >= 10) View.GONE else View.VISIBLE

                dataBinding.tvHdBalance.text = it.hdBalance.toString() + context.getString(R.string.cloud_pics)
                dataBinding.tvHdCount.text = it.hdCount.toString() + context.getString(R.string.cloud_pics)
            }

        }

    }


}
