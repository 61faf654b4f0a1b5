/*
 * Once the requested permissions are granted, starts a ZXing barcode scan from the click's
 * fragment using CustomScanActivity.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.google.zxing.integration.android.IntentIntegrator
import com.jalvotec.systemtrailwinghome.activity.CustomScanActivity
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils

class CameraFragmentProxyClickPermissionListener(private val click: CameraFragment.ProxyClick) : RequestPermissionsUtils.OnRequestPermissionsListener {
    override fun onRequestPermissionSuccess() {
        // forSupportFragment makes the scan result return to that fragment's onActivityResult, and
        // the pic extra is passed to the capture activity.
        IntentIntegrator.forSupportFragment(click.fragment)
            .setOrientationLocked(false) // 允许横竖屏切换
            .setPrompt("")
            .addExtra("pic", true)
            .setCaptureActivity(CustomScanActivity::class.java) // 设置自定义的activity是CustomScanActivity
            .initiateScan()//打开扫描界面
    }
}
