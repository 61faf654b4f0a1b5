/*
 * Second step of approving a camera share application. `start` passes the chosen application and
 * group numbers as intent extras. `addGroup` reads them back with the switch state and calls
 * `agreeApply` on the request view model. `createObserver` watches `mAgreeApplyResult`. On success
 * it shows a toast, closes `CameraShareApplyOneActivity` through `AppManager` and finishes itself.
 * On failure it shows the network message. The activity should be opened through `start`, or
 * `addGroup` finds no extras and sends nothing.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareApplyTwoBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareApplyListResp
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareApplyViewModel
import com.jalvotec.systemtrailwinghome.util.AppManager
import java.io.Serializable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState

class CameraShareApplyTwoActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareApplyTwoBinding>() {

    private val requestViewModel: RequestCameraShareApplyViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
    }

    private fun initTop() {
        getTitleBar()?.setTitleText(R.string.s_agreeapply_title)
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mAgreeApplyResult.observe(this) { resultState ->
            parseState(resultState, {
                showToast(R.string.s_agreeapply_success)
                // Closes the first step too, so going back after approving does not return to it.
                AppManager.getAppManager().finishActivity(CameraShareApplyOneActivity::class.java)
                finish()
            }, {
                showNetworkMsg(it)
            })
        }
    }

    /**
     * Returns without sending a request when either extra is missing.
     */
    fun addGroup(view: View) {
        val bean = intent?.getSerializableExtra("bean") ?: return
        val groupNums: Array<String> = intent?.getStringArrayExtra("groupNums") ?: return
        val isRead = mDatabind.btnSwitch.isChecked
        // A checked switch sends "1"; an unchecked one sends an empty string, not "0".
        val state = if (isRead) "1" else ""
        // The cast matches the type `start` stored under "bean"; any other Serializable under that
        // key throws ClassCastException here.
        requestViewModel.agreeApply(bean as CameraShareApplyListResp.Apply, groupNums, state)
    }

    override fun layoutId(): Int {
        return R.layout.activity_camera_share_apply_two
    }

    companion object {
        fun start(context: Context, bean: CameraShareApplyListResp.Apply, groupNums: Array<String>) {
            val intent = Intent(context, CameraShareApplyTwoActivity::class.java)
            // Casting to Serializable picks the Serializable overload of `putExtra`, which
            // `addGroup` reads back with `getSerializableExtra`.
            intent.putExtra("bean", bean as Serializable)
            intent.putExtra("groupNums", groupNums)
            context.startActivity(intent)
        }
    }
}
