/*
 * Bottom-anchored, full-width dialog for one camera-share visitor: it shows the member's
 * guestEmail and a toggle that is checked when its permiss contains "1". Because init sets the
 * content view, assigning bean at any point after construction fills the views. Toggle and delete
 * clicks hand the current member to the matching callback.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.ToggleButton
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember

class CameraShareVisitorMangerDialog(
    context: Context,
    var onGpsCheckChangeListener: ((Boolean, CameraShareGroupMember) -> Unit)? = null,
    var onDeleteVisitorClick: ((CameraShareGroupMember) -> Unit)? = null
) : Dialog(context, R.style.dialog) {

    var bean: CameraShareGroupMember? = null
        set(value) {
            field = value
            value?.let { m ->
                findViewById<TextView>(R.id.tvName).text = m.guestEmail
                // A null permiss leaves the toggle in whatever state it already had.
                m.permiss?.let { p ->
                    val hasGps = p.contains("1")
                    findViewById<ToggleButton>(R.id.btnSwitch).isChecked = hasGps
                }
            }
        }

    init {
        // initView must run before bean is assigned, because the bean setter looks up views in
        // this layout.
        initView()
        // Bottom-aligned, full-width dialog
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun initView() {
        setContentView(R.layout.dialog_camera_share_visitor_manager)
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // GPS 权限开关
        findViewById<ToggleButton>(R.id.btnSwitch).setOnClickListener {
            // When bean or the listener is null, the toggle still flips on screen but permiss
            // stays as it was.
            bean?.let { m ->
                onGpsCheckChangeListener?.let { l ->
                    val tglBtn = it as ToggleButton
                    val isChecked = tglBtn.isChecked
                    // Checked gives "1"; unchecked gives an empty string, which the setter reads
                    // as off.
                    m.permiss = if (isChecked) "1" else ""
                    l.invoke(tglBtn.isChecked, m)
                }
            }
        }

        findViewById<View>(R.id.btnDelete).setOnClickListener {
            bean?.let { m ->
                onDeleteVisitorClick?.invoke(m)
            }
        }
    }
}
