/*
 * Shows a full-width confirmation dialog pinned to the screen bottom: the delete button runs the
 * optional callback and then closes it, while cancel only closes it.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R

class DeleteCameraDialog(context: Context, var onDeleteClick: (() -> Unit)? = null) :
    Dialog(context, R.style.dialog) {

    init {
        initView()
        window!!.setGravity(Gravity.BOTTOM)
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }


    private fun initView() {
        setContentView(R.layout.dialog_delete_camera)
        // The back key cannot close the dialog, so only the two buttons close it.
        setCancelable(false)
        this.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            this.dismiss()
        }
        this.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            // With no callback set, delete just closes the dialog.
            onDeleteClick?.invoke()
            this.dismiss()
        }
    }
}
