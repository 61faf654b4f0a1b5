/*
 * Shows a non-cancelable dialog with the stored user name and a password field, and passes the
 * typed text to onConfirmClick on confirm. Close and cancel only dismiss it.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogDeleteCameraInputPswBinding
import com.jalvotec.systemtrailwinghome.util.MyPreference

/**
 * 描述: view层 删除主机输入密码
 **/
class DeleteCameraInputPswDialog(
    context: Context,
    var onConfirmClick: ((psw: String) -> Unit)? = null
) : Dialog(context, R.style.dialog) {
    /**
     * The layout is built during construction, but onConfirmClick is read at click time, so it can
     * still be assigned afterwards.
     */
    init {
        initView()
    }

    private fun initView() {
        val binding = DataBindingUtil.inflate<DialogDeleteCameraInputPswBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_delete_camera_input_psw,
            null,
            false
        )
        setContentView(binding.root)
        // Back key and outside taps cannot close it; only the three buttons do.
        setCancelable(false)
        binding.tvName.text =
            context.getString(R.string.login_inputemail) + ":" + MyPreference.getInstance().userName

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Passes the raw text, which may be empty, before dismissing.
            onConfirmClick?.invoke(binding.etPsw.text.toString())
            dismiss()
        }
    }
}
