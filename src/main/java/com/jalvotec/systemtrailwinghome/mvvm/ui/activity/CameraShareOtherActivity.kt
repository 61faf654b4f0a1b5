/*
 * Shows a list of shared-camera entries that is fetched again each time the screen resumes, and
 * opens the membership recharge screen when an entry's refill action is tapped. createObserver
 * subscribes to the view model's result, and initView wires the RecyclerView and click handler.
 * onResume then triggers getOtherList, whose result reaches the adapter through that observer.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.MemberRechargeActivity
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareOtherBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareOtherAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareOtherViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class CameraShareOtherActivity : BaseActivity<BaseViewModel, ActivityCameraShareOtherBinding>() {
    private val requestViewModel by viewModels<RequestCameraShareOtherViewModel>()

    private val mAdapter : CameraShareOtherAdapter by lazy { CameraShareOtherAdapter() }
    override fun createObserver() {
        super.createObserver()
        // On success the adapter's whole list is replaced by a mutable copy of the returned data.
        // On failure the message is shown through showNetworkMsg and the current list is kept.
        requestViewModel.mOtherListResult.observe(this) {
            it.parseState({ data->
                mAdapter?.setNewInstance(data.toMutableList())
            },{message ->
                showNetworkMsg(message)
            })
        }
    }

    override fun layoutId() =  R.layout.activity_camera_share_other

    override fun initView(savedInstanceState: Bundle?) {
        iniTop()
        initRecycleView()
    }

    private fun iniTop()
    {
        titleBar?.setTitleText(R.string.s_other_title)
    }

    private fun initRecycleView()
    {
        val rv = mDatabind.rv
        rv.init(mAdapter)
        // A refill tap opens the recharge screen with "isShowTariff" set to false, so that screen
        // gets the flag in its extras.
        mAdapter.onRefillClick = {
            startActivity(Intent(this, MemberRechargeActivity::class.java).putExtras("isShowTariff" to false))
        }
    }

    private fun requestData()
    {
        requestViewModel.getOtherList()
    }

    /**
     * The request is sent on every resume, not only on creation, so the list reloads after the
     * user returns from another screen such as the recharge screen.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }
}
