package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.entity.AppVersion

class CameraFragmentUpdateClick constructor(
    private val version: AppVersion,
    private val fragment: CameraFragment
) :
    (() -> Unit) {
    /**
     * A null click makes this do nothing. mDatabind is lateinit, so calling this before the
     * binding is set throws.
     */
    override fun invoke() {
        fragment.mDatabind.click?.toUpdate()
    }
}
