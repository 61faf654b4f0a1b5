/*
 * Shows a non-cancelable dialog with a text field for an album name. The init block builds the
 * view from the layout. Confirm dismisses the dialog and then hands the typed text to
 * onConfirmClick, while cancel only dismisses it.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogCreateAlbumBinding
import com.jalvotec.systemtrailwinghome.util.GalleryTextWatcher

/**
 * @description 相册创建Dialog
 */
class CreateAlbumDialog(
    context: Context,
    var onConfirmClick: ((String) -> Unit)? = null
) : Dialog(context, R.style.dialog) {

    init {
        initView()
    }

    private var dataBinding: DialogCreateAlbumBinding? = null

    private fun initView() {
        val binding =
            DataBindingUtil.inflate<DialogCreateAlbumBinding>(LayoutInflater.from(context),R.layout.dialog_create_album,null,false)
        setContentView(binding.root)
        // Back presses and outside taps cannot close the dialog, so from the UI only the two
        // buttons close it.
        setCancelable(false)
        binding.et.addTextChangedListener(GalleryTextWatcher(
            binding.et,
            20
        ))
        binding.et.isFocusable = true
        binding.et.isFocusableInTouchMode = true
        binding.et.requestFocus()
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // The text is passed exactly as typed and may be empty. If onConfirmClick is null,
            // confirm acts like cancel.
            onConfirmClick?.invoke(binding.et.text.toString())
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }


    }
}
