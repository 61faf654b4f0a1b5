/*
 * Shows the groups of the camera passed in through the intent so the user can pick groups to share
 * it with, then routes either to the second apply step or to adding a group. Each onResume asks
 * the view model for the groups of the device's did and disables Next; the group result fills the
 * adapter, whose selection listener re-enables Next once any group is selected. Add Group first
 * queries the plan: with no parties left a limit dialog offers a data-plan screen, otherwise the
 * did goes into the shared current-camera object before the add-group screen opens.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.customview.WatchPartyLimitDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareApplyOneBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareApplyGroupAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareApplyViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

/**
 * 分享应用：申请分享step1
 */
class CameraShareApplyOneActivity : BaseActivity<BaseViewModel, ActivityCameraShareApplyOneBinding>() {

    companion object {
        /**
         * Stores the apply entry under the key "bean", the same key initView reads back with
         * getSerializableExtra.
         */
        fun start(context: Context, bean: CameraShareApplyListResp.Apply) {
            val intent = Intent(context, CameraShareApplyOneActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

    var bean: CameraShareApplyListResp.Apply? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The cast is non-nullable, so the intent must carry this extra; without it the cast
        // throws instead of leaving bean null.
        bean = intent?.getSerializableExtra("bean") as CameraShareApplyListResp.Apply
        initTop()
        iniRecycleView()
    }

    private val requestViewModel: RequestCameraShareApplyViewModel by viewModels()

    /**
     * 获取分组数据
     */
    private fun requestData() {
        bean?.let {
            requestViewModel.getGroupList(it.did)
        }
    }

    private val mAdapter: CameraShareApplyGroupAdapter by lazy { CameraShareApplyGroupAdapter() }

    private fun iniRecycleView() {
        mDatabind.rv.init(mAdapter).let {
            // Each selection change rescans every adapter item, so with one of three groups
            // selected Next is enabled, and with none it is disabled.
            mAdapter.onSelectChangeListener = {
                mDatabind.btnNext.isEnabled =
                    mAdapter.data.filter { it.isSelect }.map { it.groupNum }.toTypedArray()
                        .isNotEmpty()
            }
            mAdapter
        }
    }


    private fun initTop() = getTitleBar()?.run {
        setTitleText(R.string.s_agreeapply_title)
    }


    /**
     * The group list is requested again on every resume, including the return from the add-group
     * screen. Next stays disabled until the selection listener runs again.
     */
    override fun onResume() {
        super.onResume()
        requestData()
        mDatabind.btnNext.isEnabled = false
    }

    override fun layoutId(): Int = R.layout.activity_camera_share_apply_one

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mShareCameraResult.observe(this) { listState ->
            parseState(listState, {
                val list = it?.deviceGroupVOS?.toMutableList()
                mAdapter.setNewInstance(list)
            }, { showNetworkMsg(it) })
        }
        requestViewModel.mQueryPlanByDidResult.observe(this) { listState ->
            parseState(listState, {
                // Remaining parties are partyCount minus usedParty: 5 and 5 leave 0, so the limit
                // dialog shows, while 5 and 3 leave 2 and the flow continues.
                it?.let {
                    // a party count of 99999 is treated as unlimited
                    if (it.partyCount != 99999 && it.partyCount - it.usedParty <= 0) {
                        WatchPartyLimitDialog(this@CameraShareApplyOneActivity).run {
                            onConfirmClick = {
                                startActivity(
                                    Intent(
                                        this@CameraShareApplyOneActivity,
                                        DataPlanSubActivity::class.java
                                    ).putExtras()
                                )
                            }
                            fullScreenShow()
                        }
                    } else {
                        bean?.let {
                            // The add-group screen is started without any device argument, so the
                            // did is placed in the shared singleton before start is called.
                            CameraManageCurrentCameraMsg.getInstance().run {
                                devId = it.did
                            }
                            CameraShareAddGroupActivity.start(this@CameraShareApplyOneActivity)
                        }
                    }
                }
            }, { showNetworkMsg(it) })
        }
    }

    /**
     * The view argument is unused; the plan query result is handled by the mQueryPlanByDidResult
     * observer in createObserver.
     */
    fun addGroup(view: View) {
        requestViewModel.queryPlanByUid()
    }

    /**
     * Passes the selected group numbers in adapter order, and does nothing when bean is null.
     */
    fun next(view: View) {
        bean?.let {
            CameraShareApplyTwoActivity.start(this@CameraShareApplyOneActivity,
                it,
                mAdapter.data.filter { it.isSelect }
                    .map { it.groupNum }.toTypedArray())
        }
    }
}
