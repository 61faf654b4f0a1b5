/*
 * Shows the list of camera share applications and handles approve and refuse taps from its
 * adapter. initView sets up the title bar and list once, and onResume reloads the list each time
 * the screen comes back to the foreground. createObserver puts each list result into the adapter
 * and reloads after each successful refusal. Errors from either request go to showNetworkMsg.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareApplyListBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareApplyListAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareApplyViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState

class CameraShareApplyListActivity : BaseActivity<BaseViewModel, ActivityCameraShareApplyListBinding>() {

    /**
     * Scoped to this activity by viewModels() and separate from the BaseViewModel type parameter.
     * createObserver watches its results.
     */
    private val requestViewModel: RequestCameraShareApplyViewModel by viewModels()

    private val mAdapter by lazy { CameraShareApplyListAdapter() }

    override fun layoutId(): Int = R.layout.activity_camera_share_apply_list

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
    }

    private fun initTop() {
        getTitleBar()?.run {
            setTitleText(R.string.s_apply_title)
        }
    }

    /**
     * Reloading here also refreshes the list when returning from the approval screen opened by
     * onApproveClick.
     */
    override fun onResume() {
        super.onResume()
        requestViewModel.getShareApplyList()
    }

    private fun initRecycleView() {
        mDatabind.rv.init(mAdapter)
        mAdapter.run {
            // Approval opens another screen with the tapped item, while refusal is sent straight
            // from this screen.
            onApproveClick = {
                CameraShareApplyOneActivity.start(this@CameraShareApplyListActivity, it)
            }
            onRefuseClick = {
                requestViewModel.refuseApply(it)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.run {
            // If the body or its allList is null, setNewInstance receives null.
            mShareApplyListResult.observe(this@CameraShareApplyListActivity) { response ->
                parseState(
                    response,
                    onSuccess = {
                        mAdapter.setNewInstance(it?.allList?.toMutableList())
                    },
                    onError = {
                        showNetworkMsg(it)
                    }
                )
            }
            mRefuseApplyResult.observe(this@CameraShareApplyListActivity) {
                parseState(
                    it,
                    onSuccess = {
                        // Reload the list after a refusal so the refused entry disappears
                        requestViewModel.getShareApplyList()
                    },
                    onError = {
                        showNetworkMsg(it)
                    }
                )
            }
        }
    }

}
