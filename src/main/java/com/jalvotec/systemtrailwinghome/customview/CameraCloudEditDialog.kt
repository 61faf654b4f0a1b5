package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import com.jalvotec.systemtrailwinghome.R

/**
 * Bottom sheet offering delete or cancel; onDeleteClick is a var, so callers may set it after
 * construction and before the user taps.
 */
class CameraCloudEditDialog(
    context: Context,
    var onDeleteClick: (() -> Unit)? = null
) : Dialog(context, R.style.dialog) {

    init {
        // The content layout is set before the window is sized, so the buttons exist once the
        // dialog is built.
        initView()
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun initView() {
        setContentView(R.layout.dialog_camera_cloud_edit)

        /**
         * 取消
         */
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        /**
         * 删除
         */
        findViewById<Button>(R.id.btnDelete).setOnClickListener {
            // The callback runs before the dialog closes; when it is null, delete only dismisses.
            onDeleteClick?.invoke()
            dismiss()
        }
    }

}
