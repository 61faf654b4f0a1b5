/*
 * Lets the user enter a name and create a share group for the camera held in the current-camera
 * singleton. The name is bound through the state view model, while the create call goes through a
 * separate request view model whose result LiveData is observed in createObserver. On success this
 * screen and the two apply screens are closed. On failure, one error code resets the name and
 * shows an inline tip, and any other error is shown as a network message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareAddGroupBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareAddGroupViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel
import com.jalvotec.systemtrailwinghome.util.AppManager
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.hideSoftKeyboard
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 功能：设置群分享名称
 */
class CameraShareAddGroupActivity : BaseActivity<CameraShareAddGroupViewModel, ActivityCameraShareAddGroupBinding>() {

    /**
     * Holds the create-group request and its result, kept apart from the layout-bound state view
     * model.
     */
    private val requestViewModel: RequestCameraShareAddGroupViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CameraShareAddGroupActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_camera_share_add_group


    override fun initView(savedInstanceState: Bundle?) {
        // Binding the view model first lets the layout read and write groupName and
        // isShowErrorTip.
        mDatabind.viewmodel = mViewModel
        initTop()
        initData()
    }

    /**
     * 初始化top
     */
    private fun initTop() {
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.setTitleText(R.string.s_creat_title)
            val tvTitleRight = titleBar.tvTitleRight
            tvTitleRight.visibility = View.VISIBLE
        }

        val et = mDatabind.et
        // Filters run in array order, so the custom filter applies before the 20-character length
        // cap.
        et.filters =
            arrayOf(InputFilterUtil().inputFilter as InputFilter, InputFilter.LengthFilter(20))
    }

    /**
     * 创建群
     */
    fun createGroup(view: View) {
        hideSoftKeyboard()
        val groupName = mViewModel.groupName.get()
        val instance = CameraManageCurrentCameraMsg.getInstance()
        // Sends the device id of the currently selected camera; the outcome arrives later through
        // mCreateGroupResult rather than as a return value.
        requestViewModel.createGroup(instance.devId,groupName)

    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mCreateGroupResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                showToast(R.string.s_add_group_success)
                // Closes the earlier screens of the share flow so going back after success does
                // not return to them.
                AppManager.getAppManager().finishActivity(CameraShareApplyOneActivity::class.java)
                AppManager.getAppManager().finishActivity(CameraShareApplyTwoActivity::class.java)
                finish()
            }, {
                if (it.errCode == 70023){
                    //错误码70023：清空群名称并显示错误提示
                    mViewModel.groupName.set("")
                    mViewModel.isShowErrorTip.set(true)
                }else{
                    showNetworkMsg(it)
                }

            })
        })
    }

    /**
     * Left empty; initView calls it after initTop each time.
     */
    private fun initData() {

    }


}
