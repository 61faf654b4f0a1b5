/*
 * Screen listing the user's own share applications. initView binds the adapter and starts the
 * request without any camera id. createObserver feeds each result through parseState: on success
 * the adapter's list is replaced with a mutable copy, and on failure the network message is shown.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareMyApplyBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareMyApplyAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareMyApplyViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的申请：我扫码申请查看别人相机的结果（同意/拒绝）
 */
class CameraShareMyApplyActivity : BaseActivity<BaseViewModel, ActivityCameraShareMyApplyBinding>() {
    private val requestViewModel by viewModels<RequestCameraShareMyApplyViewModel>()
    private val mAdapter: CameraShareMyApplyAdapter by lazy { CameraShareMyApplyAdapter() }

    override fun layoutId() = R.layout.activity_camera_share_my_apply

    override fun initView(savedInstanceState: Bundle?) {
        titleBar?.setTitleText(R.string.s_myapply_title)
        mDatabind.rv.init(mAdapter)
        // Requested once per view setup, so returning to the screen shows the list from the last
        // emission.
        requestViewModel.getShareApplyList()
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mShareApplyListResult.observe(this) {
            // Each emission replaces the whole list, so an empty result clears the screen.
            parseState(it, { list -> mAdapter.setNewInstance(list.toMutableList()) }, { e -> showNetworkMsg(e) })
        }
    }
}
