/*
 * Shows the settings for one shared device group passed in through the intent: a sharing switch, a
 * rename action and a delete action. Taps go through ProxyClick, which either calls the request
 * view model at once or opens a confirmation dialog first. Results come back through two LiveData
 * observers set up in createObserver. When a switch change succeeds, the screen sets an OK result
 * carrying the new state, 2 for on and 1 for off. When a delete succeeds, it closes itself and
 * CameraShareGroupManagerActivity.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.MemberRechargeActivity
import com.jalvotec.systemtrailwinghome.customview.CameraShareCloseShareDialog
import com.jalvotec.systemtrailwinghome.customview.CameraShareDeleteGroupDialog
import com.jalvotec.systemtrailwinghome.customview.InsufficientBalanceDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareGroupSettingBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareGroupSettingViewModel
import com.jalvotec.systemtrailwinghome.util.AppManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.putExtras

class CameraShareGroupSettingActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareGroupSettingBinding>() {

    companion object {

        /**
         * Starts the screen for a result. The callback gets the returned Intent, which holds
         * "isCheck" only after a successful switch change.
         */
        fun start(
            context: FragmentActivity,
            bean: DeviceGroupVOS,
            callback: ((data: Intent?) -> Unit),
        ) = ActivityMessenger.startActivityForResult(
            context,
            CameraShareGroupSettingActivity::class.java,
            "bean" to bean,
            callback = callback
        )

    }

    var bean: DeviceGroupVOS? = null

    private val requestViewModel by viewModels<RequestCameraShareGroupSettingViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, bean stays null and every ProxyClick action does nothing,
        // because each one is guarded by bean?.let.
        bean = intent.getSerializableExtra("bean") as DeviceGroupVOS?
        mDatabind.click = ProxyClick()
        iniTop()
        // A shareSwitch value of 2 shows the switch on. Any other value, or a null bean, shows it
        // off.
        mDatabind.btnSwitch.isChecked = bean?.shareSwitch == 2
    }

    private fun iniTop() {
        getTitleBar(this)?.setTitleText(R.string.s_groupmanage_title)
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mChangeGroupSet.observe(this) {
            parseState(it, {
                val intent = Intent()
                // The result comes from the switch's current state, not from the request value.
                // For example, a switch now on gives isCheck = 2.
                intent.putExtra("isCheck", if (mDatabind.btnSwitch.isChecked) 2 else 1)
                setResult(Activity.RESULT_OK, intent)
            }, {
                // The request failed, so the switch is flipped back to the state it had before the
                // tap.
                mDatabind.btnSwitch.isChecked = !mDatabind.btnSwitch.isChecked
                showNetworkMsg(it)
            })
        }
        requestViewModel.mDelDeviceGroupResult.observe(this) {
            parseState(it, {
                this.showToast(R.string.s_groupmanage_deletesuccess)
                finish()
                // Besides this screen, any open CameraShareGroupManagerActivity tracked by
                // AppManager is finished too.
                AppManager.getAppManager().finishActivity(CameraShareGroupManagerActivity::class.java)
            }, {
              showNetworkMsg(it)
            })
        }
    }

    inner class ProxyClick {

        /**
         * By the time this runs, the switch has already toggled, so isChecked is the new state.
         * Turning it on sends 2 right away. Turning it off asks for confirmation first.
         */
        fun shareSwitch() {
            bean?.let {
                if (mDatabind.btnSwitch.isChecked)
                    requestViewModel.changeGroupSet(it, 2)
                else
                    showCameraShareCloseShareDialog(it)
            }
        }

        fun deleteGroup() {
            bean?.let {
                showCameraShareDeleteGroupDialog(it)
            }
        }

        fun rename() {
            bean?.let {
                // Only the group id, converted to a string, is passed to the rename screen.
                CameraShareRenameGroupActivity.start(this@CameraShareGroupSettingActivity,
                    it.groupId.toString())
            }
        }

    }

    private fun showInsufficientBalanceDialog(balance: Double) {
        InsufficientBalanceDialog(this) {
            startActivity(
                Intent(this, MemberRechargeActivity::class.java).putExtras("isShowTariff" to false)
            )
        }.apply {
            setBalance(balance.toString())
            show()
        }
    }

    private fun showCameraShareCloseShareDialog(bean: DeviceGroupVOS) {
        CameraShareCloseShareDialog(this).apply {
            this.bean = bean
            onConfirmClick = {
                dismiss()
                requestViewModel.changeGroupSet(bean, 1)
            }
            // Cancelling the close-share dialog puts the switch back on, matching the server
            // state, since no request was sent.
            onCloseClick = {
                mDatabind.btnSwitch.isChecked = true
            }
            show()
        }
    }

    private fun showCameraShareDeleteGroupDialog(bean: DeviceGroupVOS) {
        CameraShareDeleteGroupDialog(this).apply {
            this.bean = bean
            onDeleteClick = {
                dismiss()
                requestViewModel.delDeviceGroup(it)
            }
            show()
        }
    }

    override fun layoutId(): Int = R.layout.activity_camera_share_group_setting

}
