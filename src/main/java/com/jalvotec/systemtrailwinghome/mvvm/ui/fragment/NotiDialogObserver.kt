/*
 * Shows one CommonDialog for each notice in a published list. Pressing OK asks the view model to
 * mark that notice's share tip as read.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.customview.CommonDialog
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean

class NotiDialogObserver(val fragment: CameraFragment) :
    Observer<List<QueryNotiByTypeBean>> {
    override fun onChanged(t: List<QueryNotiByTypeBean>) {
        // A null or empty list shows nothing.
        if (!t.isNullOrEmpty()) {
            for (queryByTypeBean in t) {
                // With no context, such as when the fragment is detached, the entry is skipped and
                // the loop moves on to the next one.
                val context = fragment.context ?: continue
                val dialog = CommonDialog(context)
                dialog.creteDialog(queryByTypeBean.info)
                // The id is converted to a String for readShareCameraTip. Each entry's listener
                // captures its own bean.
                dialog.setNegativeOnClickListener(
                    R.string.public_ok
                ) { _, _ ->
                    fragment.requestCameraViewModel.readShareCameraTip(queryByTypeBean.id.toString())
                }
                // Each entry opens its own dialog, so a list of three shows three dialogs.
                dialog.showTipDialog()
            }
        }
    }
}
