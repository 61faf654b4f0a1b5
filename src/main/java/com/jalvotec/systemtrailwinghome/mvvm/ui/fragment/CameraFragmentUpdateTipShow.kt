package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.view.View
import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraBinding
import com.jalvotec.systemtrailwinghome.entity.AppVersion

class CameraFragmentUpdateTipShow constructor(
    private val version: AppVersion,
    private val fragment: CameraFragment
) :
    (() -> Unit) {
    /**
     * Unlike the update click, this cast throws if mDatabind is null or another binding.
     */
    override fun invoke() {
        (fragment.mDatabind as FragmentCameraBinding).llUpdateTip.visibility = View.VISIBLE
    }

}
