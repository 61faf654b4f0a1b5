/*
 * Shows a full-screen update dialog for a fetched app version, wiring it to callbacks that reveal
 * the fragment's update tip and trigger its update click.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.customview.AppNewVersionDialog
import com.jalvotec.systemtrailwinghome.entity.AppVersion

class CameraFragmentAppVersionHandler constructor(private val fragment: CameraFragment) :
    (AppVersion?) -> Unit {
    override fun invoke(version: AppVersion?) {
        // A null version or forceStatus 3 shows nothing; forceStatus 2 makes the dialog forced,
        // and any other value makes it optional.
        if (version != null && version.forceStatus != 3) {
            // Nothing is shown when the fragment has no context.
            fragment.context?.let {
                val force = version.forceStatus == 2
                val content = version.info
                val updateTipsShow = CameraFragmentUpdateTipShow(version, fragment)
                val updateClick = CameraFragmentUpdateClick(version, fragment)
                AppNewVersionDialog(
                    it,
                    force,
                    content,
                    updateTipsShow,
                    updateClick
                ).fullScreenShow()
            }
        }
    }
}
