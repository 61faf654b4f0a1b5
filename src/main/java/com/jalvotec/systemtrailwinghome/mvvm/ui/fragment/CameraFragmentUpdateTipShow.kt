package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.view.View
import com.jalvotec.systemtrailwinghome.entity.AppVersion

class CameraFragmentUpdateTipShow constructor(
    private val version: AppVersion,
    private val fragment: CameraFragment
) :
    (() -> Unit) {
    /**
     * Like the update click, this throws if mDatabind has not been set yet.
     */
    override fun invoke() {
        fragment.mDatabind.llUpdateTip.visibility = View.VISIBLE
    }

}
