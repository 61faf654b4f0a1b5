/*
 * Builds a non-cancelable dialog at construction that shows a message containing count and closes
 * from either of two buttons.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogHdPhotoPaySuccessBinding

//高清照片支付成功的弹窗
class HdPhotoPaySuccessDialog(context: Context, var count: String = "") :
    Dialog(context, R.style.dialog) {

    /**
     * initView runs in the constructor, so count must be supplied there; assigning count later
     * does not update the shown text.
     */
    init {
        initView()
    }

    private fun initView() {
        val binding: DialogHdPhotoPaySuccessBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_hd_photo_pay_success,
            null,
            false
        )
        setContentView(binding.root)
        // Back key and outside taps cannot close it, so only ivClose or tvConfirm dismiss it.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // With count "3", the text is cloud_payhave, then ":3 ", then cloud_pics.
        binding.tvMsg.text =
            context.getString(R.string.cloud_payhave) + ":" + count + " " + context.getString(R.string.cloud_pics)
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
