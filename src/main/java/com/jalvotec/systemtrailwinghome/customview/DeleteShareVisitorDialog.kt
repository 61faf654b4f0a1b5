/*
 * Shows a full-width dialog at the bottom of the screen asking whether to remove a share visitor;
 * setting bean fills in its tip text, and the delete button passes that member to
 * onDeleteVisitorClick.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember

class DeleteShareVisitorDialog(
    context: Context,
    var onDeleteVisitorClick: ((CameraShareGroupMember) -> Unit)? = null
) : Dialog(context, R.style.dialog) {

    var bean: CameraShareGroupMember? = null
        set(value) {
            field = value
            // Replaces the XXX placeholder with guestEmail; setting bean to null leaves the
            // previous text in place.
            if (value != null) findViewById<TextView>(R.id.tv).text =
                context.getString(R.string.s_delete_visitor_tip)
                    .replace("XXX", value.guestEmail)
        }


    init {
        initView()

        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

    }

    private fun initView() {
        setContentView(R.layout.dialog_delete_share_visitor)
        val ivClose=findViewById<View>(R.id.ivClose)
        ivClose.setOnClickListener { dismiss() }
        findViewById<View>(R.id.btnDelete).setOnClickListener {
            // If no bean has been set, delete does nothing, and the dialog is not dismissed here
            // either way.
            bean?.let { it1 -> onDeleteVisitorClick?.invoke(it1) }
        }
    }

}
