/*
 * Opens CameraShareSendApplyDialog for a scan response. The text the user submits goes back to
 * sendScanApply together with that same response.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailcamera.mvvm.app.ext.adapterShow
import com.jalvotec.systemtrailwinghome.customview.CameraShareSendApplyDialog
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraScanResp

class ShareApplySuccess(private val observer: ShareApplyObserver) :
    (CameraScanResp?) -> Unit {
    override fun invoke(scanResp: CameraScanResp?) {
        // A null response ends the call with no dialog or message.
        if (scanResp == null) {
            return
        }
        val context = observer.fragment.context ?: return
        // The lambda captures scanResp, so the apply is sent with the response that opened the
        // dialog.
        val action: (String) -> Unit = { str ->
            observer.fragment.requestCameraViewModel.sendScanApply(
                str,
                scanResp
            )
        }
        // Shown through adapterShow.
        CameraShareSendApplyDialog(context, scanResp, action).adapterShow()
    }
}
