/*
 * Screen that lists the devices of the user's camera share groups. Each time it resumes, it asks
 * the request view model for the group list. The observer unpacks the result and fills the adapter
 * with the devices, or shows a network message on failure. Tapping a device writes it into the
 * CameraManageCurrentCameraMsg singleton and then opens CameraShareActivity.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareGroupBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.app.ext.apply
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareGroupListAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareGroupViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class CameraShareGroupActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareGroupBinding>() {

    private val requestViewModel by viewModels<RequestCameraShareGroupViewModel>()
    private val mAdapter: CameraShareGroupListAdapter by lazy { CameraShareGroupListAdapter() }


    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
    }

    private fun initRecycleView() {
        mDatabind.rv.init(mAdapter)
        mAdapter.setOnItemClickListener { adapter, view, position ->

            val device = mAdapter.getItem(position)
            // Both writes to the shared singleton finish before the next activity is started.
            CameraManageCurrentCameraMsg.getInstance().apply(device)
            CameraManageCurrentCameraMsg.getInstance().devId = device.id
            startActivity(Intent(this, CameraShareActivity::class.java).putExtras())
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initView refreshes the list on first display and again
        // whenever the user returns from CameraShareActivity.
        requestViewModel.getMyGroupList()
    }

    private fun initTop() {
        getTitleBar(this)?.run {
            setTitleText(getString(R.string.s_camerashare_title))
        }

    }

    override fun createObserver() {
        super.createObserver()

        // Observing with this activity as owner ties updates to its lifecycle.
        requestViewModel.mMyGroupListResult.observe(this, Observer {
            parseState(it, { bean ->
                if (bean != null && bean.devices.isNotNull()) {
                    mAdapter.setNewInstance(bean.devices.toMutableList())
                }
            }, { msg -> showNetworkMsg(msg) })
        })
    }

    override fun layoutId(): Int = R.layout.activity_camera_share_group

}
