/*
 * Shows a dialog that cannot be cancelled, with one text field and two buttons. Confirm closes the
 * dialog and then passes the typed text to onConfirmClick. Cancel only closes it. The text field
 * gets a GalleryTextWatcher built with the field and 20, and it takes focus when the dialog is
 * built.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogCreateTagBinding
import com.jalvotec.systemtrailwinghome.util.GalleryTextWatcher

/**
 * onConfirmClick is a var that is read only when confirm is tapped, so it can be set or replaced
 * after construction.
 */
class CreateTagDialog(context: Context, var onConfirmClick: ((tag: String) -> Unit)? = null) :
    Dialog(context, R.style.dialog) {


    init {
        initView()
    }

    private fun initView() {
        val binding: DialogCreateTagBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_create_tag, null, false
        )
        setContentView(binding.root)
        // Back presses and outside touches do not close the dialog, so only the two buttons close
        // it.
        setCancelable(false)
        binding.et.addTextChangedListener(GalleryTextWatcher(binding.et, 20))
        binding.et.isFocusable = true
        binding.et.isFocusableInTouchMode = true
        binding.et.requestFocus()
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // The text is passed as it stands, so an empty field gives an empty string.
            onConfirmClick?.invoke(binding.et.text.toString())
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
