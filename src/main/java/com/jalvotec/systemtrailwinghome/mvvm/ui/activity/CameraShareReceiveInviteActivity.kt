/*
 * Shows the camera-share invitations the user has received and lets them approve or refuse each
 * one. initView sets the title, links the adapter's approve and refuse callbacks to the request
 * view model, and then starts the first list fetch. createObserver fills the adapter when the list
 * result arrives. It fetches the list again after each successful decision, and shows failures
 * through showNetworkMsg.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.observe
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareReceiveInviteBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareReceiveInviteAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareReceiveInviteViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState

class CameraShareReceiveInviteActivity : BaseActivity<BaseViewModel, ActivityCameraShareReceiveInviteBinding>() {
    /**
     * Built on first use, which happens when initRecycleView attaches it to the RecyclerView.
     */
    private val mAdapter: CameraShareReceiveInviteAdapter by lazy {
        CameraShareReceiveInviteAdapter()
    }
    private val requestViewModel by viewModels<RequestCameraShareReceiveInviteViewModel>()

    override fun layoutId() = R.layout.activity_camera_share_receive_invite

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
        // The fetch is started only after the callbacks are set, so loaded rows can already send
        // decisions.
        requestViewModel.getInviteList()
    }

    private fun initRecycleView() {
        mDatabind.rv.init(mAdapter)
        // Each callback passes the adapter's item to the view model, with true for approve and
        // false for refuse.
        mAdapter.onApproveClick = {
            requestViewModel.invitePassOrNot(it, true)
        }
        mAdapter.onRefuseClick = {
            requestViewModel.invitePassOrNot(it, false)
        }
    }

    private fun initTop() {
        getTitleBar(this)?.setTitleText(R.string.s_noti_invitation)
    }


    override fun createObserver() {
        super.createObserver()
        requestViewModel.mGetInviteListResult.observe(this) {
            parseState(
                it,{list ->
                mAdapter.setNewInstance(list?.toMutableList())
            },{
                showNetworkMsg(it)
            })
        }

        requestViewModel.invitePassOrNot.observe(this) {
            parseState(it, {
                if (requestViewModel.isRefuse)
                    showToast(getString(R.string.s_has_accept_invite))
                // The list is fetched again after every successful decision, so it shows the
                // current invitations.
                requestViewModel.getInviteList()
            }, {
                showNetworkMsg(it)
            })
        }


    }
}
