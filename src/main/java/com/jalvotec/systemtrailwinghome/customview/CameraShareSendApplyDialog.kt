/*
 * Shows a non-cancelable dialog with the scanned camera's owner email and point name, and passes
 * the typed message to the callback only when Send is tapped; Close and Cancel just dismiss.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraScanResp
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil

class CameraShareSendApplyDialog(
    context: Context,
    var bean: CameraScanResp,
    var onClickListener: (String) -> Unit
) : Dialog(context, R.style.dialog) {
    init {
        initView()
    }

    private fun initView() {
        // Back press and outside taps cannot close it, so only the three buttons end the dialog.
        setCancelable(false)
        setContentView(R.layout.dialog_camera_share_send_apply)
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvEmail).text = bean.masterEmail
        findViewById<TextView>(R.id.tvCameraName).text = bean.pointName
        val et = findViewById<EditText>(R.id.et)
        // Each edit must pass both the 100-character cap and the InputFilterUtil filter.
        et.filters = arrayOf(InputFilter.LengthFilter(100), InputFilterUtil().inputFilter)
        findViewById<View>(R.id.tvSend).setOnClickListener {
            // The dialog closes before the callback runs, and the text is passed unchecked, so it
            // may be empty.
            dismiss()
            onClickListener.invoke(et.text.toString())
        }
    }
}
