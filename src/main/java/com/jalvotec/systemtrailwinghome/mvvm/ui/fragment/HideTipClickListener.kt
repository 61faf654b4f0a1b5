/*
 * Click handler that sets CameraFragment's rlTip to GONE, so it takes no layout space, whichever
 * view was clicked.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.view.View

/**
 * 点击隐藏提示
 */
internal class HideTipClickListener(private val fragment: CameraFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.mDatabind.rlTip.visibility = View.GONE
    }
}
