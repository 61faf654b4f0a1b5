package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraBinding
import com.jalvotec.systemtrailwinghome.entity.AppVersion

class CameraFragmentUpdateClick constructor(
    private val version: AppVersion,
    private val fragment: CameraFragment
) :
    (() -> Unit) {
    /**
     * A null binding or click makes this do nothing instead of throwing.
     */
    override fun invoke() {
        (fragment.mDatabind as FragmentCameraBinding?)?.click?.toUpdate()
    }
}
