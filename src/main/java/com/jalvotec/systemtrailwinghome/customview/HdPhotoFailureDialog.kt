/*
 * Shows a non-cancelable dialog from a data-bound layout, optionally overriding its message, and
 * closes it when the close icon or confirm button is tapped.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogHdPhotoFailureBinding

class HdPhotoFailureDialog(context:Context, var msg:String = "") : Dialog(context, R.style.dialog) {

    /**
     * Runs once at construction, so msg is read only then; changing msg afterwards does not update
     * the shown text.
     */
    init {
        initView()
    }


    private fun initView(){
        val binding : DialogHdPhotoFailureBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_hd_photo_failure, null, false
        )
        setContentView(binding.root)
        // Back press and outside taps do nothing; only the two click listeners below dismiss it.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // An empty msg keeps the message text defined in the layout.
        if(!TextUtils.isEmpty(msg)){
            binding.tvMsg.text = msg
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
