/*
 * Shows a non-cancelable dialog listing new-version messages, with an update action and an
 * optional close icon. The view is built once in init from the constructor values, so changing
 * isCanClose or msg later does not refresh it, while the click callbacks are read only when
 * clicked.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogAppNewVersionBinding

class AppNewVersionDialog(
    context: Context,
    var isCanClose: Boolean? = false,
    var msg: List<String>?,
    var onCloseClick: (() -> Unit)? = null,
    var onUpdateClick: (() -> Unit)? = null
) :
    Dialog(context, R.style.dialog) {

    init {
        initView()
    }

    private fun initView() {
        val dataBinding =
            DataBindingUtil.inflate<DialogAppNewVersionBinding>(
                LayoutInflater.from(context),
                R.layout.dialog_app_new_version,
                null,
                false
            )
        setContentView(dataBinding.root)
        // 设置点击内容外部区域是否可取消显示
        setCancelable(false)
        // INVISIBLE keeps the icon's space in the layout, and a null isCanClose hides it.
        dataBinding.ivClose.visibility = if (isCanClose == true) {
            View.VISIBLE
        } else View.INVISIBLE
        // The dialog is dismissed before the callback runs.
        dataBinding.ivClose.setOnClickListener {
            dismiss()
            onCloseClick?.invoke()
        }

        // 弹窗的内容
        val newVersionContext = StringBuilder()
        // Each entry gets a trailing newline, so ["a","b"] becomes "a\nb\n", and a null or empty
        // list leaves the text empty.
        msg?.forEach {
            newVersionContext.append(it).append("\n")
        }
        dataBinding.tvContent.text = newVersionContext.toString()

        // This does not dismiss the dialog, and setCancelable(false) blocks back-key dismissal, so
        // any closing after an update click is left to the callback.
        dataBinding.tvUpdate.setOnClickListener {
            onUpdateClick?.invoke()
        }
    }

}
