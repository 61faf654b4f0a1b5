/*
 * Lets the user invite someone by email to share the current camera. The launcher passes a group
 * number through start(); the screen's form state (email, message, GPS checkbox, error tip) lives
 * in the bound mViewModel. inviteEmail() reads that state, together with the
 * CameraManageCurrentCameraMsg instance, and hands the request to requestViewModel. The observer
 * set up in createObserver() then handles the result.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareInviteEmailBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareInviteEmailViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareInviteEmailViewModel
import com.jalvotec.systemtrailwinghome.util.AppManager

import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.hideSoftKeyboard
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class CameraShareInviteEmailActivity :
    BaseActivity<CameraShareInviteEmailViewModel, ActivityCameraShareInviteEmailBinding>() {

    companion object {
        /**
         * Puts the "groupNum" extra that inviteEmail() needs; without it a send silently does
         * nothing.
         */
        fun start(context: Context, groupNum: String) {
            val intent = Intent(context, CameraShareInviteEmailActivity::class.java)
            intent.putExtra("groupNum", groupNum)
            context.startActivity(intent)
        }
    }

    /**
     * Network calls go through this separate view model, while mViewModel only holds the form
     * fields.
     */
    private val requestViewModel: RequestCameraShareInviteEmailViewModel by viewModels()

    override fun layoutId(): Int {
        return R.layout.activity_camera_share_invite_email
    }

    //页面初始化
    override fun initView(savedInstanceState: Bundle?) {
        // Binding the state view model lets the layout write the email, message and GPS choice
        // that inviteEmail() reads.
        mDatabind.viewmodel = mViewModel
        initTop()
    }

    private fun initTop() {
        titleBar?.apply {
            setTitleText(R.string.s_email_title)
            tvTitleRight.visibility = View.VISIBLE
            tvTitleRight.setText(R.string.s_email_history)
            // The right-hand title text opens the invite history screen.
            tvTitleRight.setOnClickListener {
                startActivity(
                    Intent(this@CameraShareInviteEmailActivity, CameraShareInviteRecordActivity::class.java).apply {
                        putExtras()
                    })
            }
        }
    }

    /**
     * 发送
     */
    fun inviteEmail(view: View) {
        hideSoftKeyboard()
        // The only check is for an "@": "a@" passes, while "abc" clears the field and shows the
        // error tip.
        if (mViewModel.email.get().contains("@")) {
            // The GPS flag is sent as "1" when checked and as an empty string otherwise.
            var isGpsOpen = ""
            if (mViewModel.isGpsOpen.get()) {
                isGpsOpen = "1"
            }
            // If there is no current camera or no group number, the method returns without any
            // message.
            val cameraMsg = CameraManageCurrentCameraMsg.instance ?: return
            val groupNum = intent.getStringExtra("groupNum") ?: return
            requestViewModel.sendShareEmail(
                cameraMsg.devId,
                groupNum,
                mViewModel.email.get(),
                isGpsOpen,
                cameraMsg.nickName,
                mViewModel.message.get()
            )
        } else {
            mViewModel.apply {
                email.set("")
                isShowErrorTip.set(true)
            }
        }
    }

    //创建DataBind观察者
    override fun createObserver() {
        super.createObserver()
        requestViewModel.apply {
            mSendShareEmailResult.observe(this@CameraShareInviteEmailActivity, Observer { resultState ->
                parseState(resultState, {
                    showToast(R.string.s_invite_success)
                    // On success, AppManager is asked to finish the visitor and group manager
                    // screens before this one closes.
                    AppManager.getAppManager().finishActivity(CameraShareInviteVisitorActivity::class.java)
                    AppManager.getAppManager().finishActivity(CameraShareGroupManagerActivity::class.java)
                    finish()
                }, {
                    showNetworkMsg(it)
                })
            })
        }
    }
}
