/*
 * Screen listing the invitations sent for the camera held in CameraManageCurrentCameraMsg.
 * initView binds the adapter to the RecyclerView and asks the request view model for that camera's
 * records. createObserver watches the result LiveData and uses parseState on each emission. On
 * success the adapter's data is replaced; on failure the network message is shown. The current
 * camera must be set before this screen opens.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareInviteRecordBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareInviteRecordAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareInviteRecordViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 邮件邀请记录：当前相机发出的邀请及其状态
 */
class CameraShareInviteRecordActivity : BaseActivity<BaseViewModel, ActivityCameraShareInviteRecordBinding>() {
    private val requestViewModel by viewModels<RequestCameraShareInviteRecordViewModel>()
    private val mAdapter: CameraShareInviteRecordAdapter by lazy { CameraShareInviteRecordAdapter() }

    override fun layoutId() = R.layout.activity_camera_share_invite_record

    override fun initView(savedInstanceState: Bundle?) {
        titleBar?.setTitleText(R.string.s_email_history)
        mDatabind.rv.init(mAdapter)
        // The devId is read once here, so changing the current camera later does not reload the
        // list.
        requestViewModel.getInviteRecord(CameraManageCurrentCameraMsg.getInstance().devId)
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mInviteRecordResult.observe(this) {
            // setNewInstance replaces the data rather than appending. toMutableList hands the
            // adapter its own copy.
            parseState(it, { list -> mAdapter.setNewInstance(list.toMutableList()) }, { e -> showNetworkMsg(e) })
        }
    }
}
