/*
 * Shows the group list from RequestCameraShareViewModel, keeping only entries whose type is 0. The
 * observer is registered in createObserver, and initView sets the title and RecyclerView before
 * calling getPromotionList once. The result then reaches the adapter through mGetGroupListResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraSharePoliteBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraSharePoliteAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState

class CameraSharePoliteActivity : BaseActivity<BaseViewModel, ActivityCameraSharePoliteBinding>() {

    private val requestViewModel by viewModels<RequestCameraShareViewModel>()

    private val mAdapter : CameraSharePoliteAdapter by lazy { CameraSharePoliteAdapter() }
    override fun createObserver() {
        super.createObserver()
        requestViewModel.mGetGroupListResult.observe(this) {
            // Only a success callback is passed, so a failed request leaves the list as it was. A
            // null result is skipped by ?.run.
            it.parseState(onSuccess = {ret ->
                ret?.run {
                    // only entries of type 0 are shown
                    mAdapter?.setNewInstance(filter { item ->
                        item.type == 0 }.toMutableList())
                    initFooterText()
                }

            })
        }

    }

    override fun layoutId() =  R.layout.activity_camera_share_polite

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        // This calls the private no-argument initView overload, which binds the adapter. It does
        // not call the overriding initView(Bundle) again.
        initView()
        // The list is requested once, when the view is built. It is not requested again on resume.
        requestViewModel.getPromotionList()
    }

    private fun initView()
    {
        val rv = mDatabind.rv

        rv.init(mAdapter)
    }

    internal fun initTop()
    {
        titleBar?.setTitleText(R.string.s_shareintroduce_title)
    }

    private fun initFooterText()
    {
    }


}
