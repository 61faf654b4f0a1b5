/*
 * Lets the user invite a visitor to a camera group by QR share code or by email. The group number
 * comes in as the "groupNum" intent extra that start sets, and the screen finishes without it. The
 * QR path first loads the user's details through the request view model. A non-empty nickname
 * opens the share-code screen at once; otherwise a dialog asks for a nickname, saves it through
 * the view model, and moves on once the save result arrives.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.jalvotec.systemtrailcamera.mvvm.app.ext.adapterShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.customview.SetNickNameDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareInviteVisitorBinding
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareInviteVisitorViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState

class CameraShareInviteVisitorActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareInviteVisitorBinding>() {

    /**
     * Read from the intent in initData. It stays null only if the extra was missing, and then
     * inviteEmail does nothing.
     */
    private var groupNum: String? = null

    /**
     * Nickname passed to the share-code screen; it stays empty until a fetched or newly saved
     * nickname fills it.
     */
    private var nickName = ""

    override fun layoutId(): Int {
        return R.layout.activity_camera_share_invite_visitor
    }

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setTitleText(R.string.s_invitation_title)
        initData()
    }

    private fun initData() {
        groupNum = intent.getStringExtra("groupNum")
        if (groupNum == null) {
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Result of the fetch started by inviteQr. An error state goes to showNetworkMsg, and a
        // null bean on success does nothing.
        requestViewModel.mUserDetailResult.observe(this@CameraShareInviteVisitorActivity) {
            parseState(it, { bean ->
                bean?.let {
                    if (!TextUtils.isEmpty(bean.nickName)) {
                        nickName = bean.nickName
                        toCameraShareCode()
                    } else {
                        showSetNickNameDialog()
                    }
                }
            }, {
                showNetworkMsg(it)
            })
        }

        requestViewModel.mSetUserDetailResult.observe(this@CameraShareInviteVisitorActivity) {
            parseState(it, { bean ->
                nickName = requestViewModel.tempNickName
                requestViewModel.tempNickName = ""
                toCameraShareCode()
            }, {
                showNetworkMsg(it)
            })
        }
    }

    private fun showSetNickNameDialog() {
        SetNickNameDialog(this@CameraShareInviteVisitorActivity).apply {
            // Cancelling skips the save and still opens the share-code screen, with nickName
            // unchanged.
            onCancelClick = {
                this@CameraShareInviteVisitorActivity.toCameraShareCode()
            }
            onConfirmClick = { nickName ->
                requestViewModel.setUserDetailInfo(nickName)
            }
            adapterShow()
        }
    }

    private fun toCameraShareCode() {
        CameraShareCodeActivity.start(
            this@CameraShareInviteVisitorActivity,
            nickName,
        )
    }

    fun inviteQr(view: View) {
        requestViewModel.getUserDetailInfo()
    }

    fun inviteEmail(view: View) {
        groupNum?.let { it ->
            CameraShareInviteEmailActivity.start(
                this@CameraShareInviteVisitorActivity,
                it,
            )
        }
    }

    /**
     * This is a lazy delegate, so createObserver can use it even though it is declared later in
     * the class.
     */
    private val requestViewModel: RequestCameraShareInviteVisitorViewModel by viewModels()


    companion object {
        fun start(
            context: Context,
            groupNum: String,
        ) {
            val intent = Intent(context, CameraShareInviteVisitorActivity::class.java)
            // This key must match the one initData reads back.
            intent.putExtra("groupNum", groupNum)
            context.startActivity(intent)
        }
    }
}
