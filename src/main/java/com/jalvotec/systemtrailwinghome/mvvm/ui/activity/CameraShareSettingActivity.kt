/*
 * Lets the user switch sharing and monthly auto-settle on or off for the camera held by the
 * CameraManageCurrentCameraMsg singleton, where 2 means on and 1 means off. The toggles start from
 * the singleton's values. Turning a toggle off goes through a confirmation dialog first. Each
 * change is sent through RequestCameraShareSettingViewModel. The observers then store the new
 * value in the singleton on success, or reset the toggles from it on failure, so the singleton
 * always holds the last confirmed state.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.customview.CameraShareCloseMonthlyDialog
import com.jalvotec.systemtrailwinghome.customview.CameraShareCloseShareDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareSettingBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareSettingViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState

class CameraShareSettingActivity : BaseActivity<BaseViewModel, ActivityCameraShareSettingBinding>() {
    /**
     * Holds the request calls and the result LiveData that createObserver watches for both
     * settings.
     */
    private val requestViewModel : RequestCameraShareSettingViewModel by viewModels()
    override fun layoutId(): Int = R.layout.activity_camera_share_setting

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initView()
    }

    private fun initView() {
        val cameraBean = CameraManageCurrentCameraMsg.getInstance()
        // With no current camera, the toggles keep their layout defaults and get no listeners.
        if (cameraBean != null) {
            mDatabind.tgMonthly.isChecked = cameraBean.autoSettle == 2
            mDatabind.tgShare.isChecked = cameraBean.shareSwitch == 2
            mDatabind.tgShare.setOnClickListener {
                // A cleared toggle is not sent at once. The dialog decides whether the request
                // goes out.
                if(!mDatabind.tgShare.isChecked){
                    showCameraShareCloseShareDialog(cameraBean.devId)
                    return@setOnClickListener
                }
                // Only reached while the toggle is checked, so this always sends 2.
                requestViewModel.changeDeviceShareSet(cameraBean.devId,if(mDatabind.tgShare.isChecked) 2 else 1)
            }
            mDatabind.tgMonthly.setOnClickListener {
                if(!mDatabind.tgMonthly.isChecked){
                    showCameraShareCloseMonthDialog(cameraBean.devId)
                    return@setOnClickListener
                }
                requestViewModel.changeDeviceAutoSettle(cameraBean.devId,if(mDatabind.tgMonthly.isChecked) 2 else 1)
            }
        }
    }

    private fun showCameraShareCloseShareDialog(devId: Int) {
        CameraShareCloseShareDialog(this).apply {
            bean = DeviceGroupVOS()
            // Reads the toggle again at confirm time, which is still cleared, so this normally
            // sends 1.
            onConfirmClick = {
                dismiss()
                requestViewModel.changeDeviceShareSet(devId,if(mDatabind.tgShare.isChecked) 2 else 1)
            }
            // Cancelling re-checks the toggle without a request, matching the singleton, which
            // still records the setting as on.
            onCloseClick = {
                mDatabind.tgShare.isChecked = true
            }
            show()
        }
    }

    private fun showCameraShareCloseMonthDialog(devId: Int) {
        CameraShareCloseMonthlyDialog(this).apply {
            onConfirmClick = {
                dismiss()
                requestViewModel.changeDeviceAutoSettle(devId,if(mDatabind.tgMonthly.isChecked) 2 else 1)
            }
            onCloseClick = {
                mDatabind.tgMonthly.isChecked = true
            }
            show()
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mChangeDeviceAutoSettleResult.observe(this, Observer {
            parseState(it, { data ->
                val cameraBean = CameraManageCurrentCameraMsg.getInstance()
                if (cameraBean != null)
                    // The stored value comes from the toggle at the moment the result arrives, not
                    // from the response data.
                    cameraBean.autoSettle = if(mDatabind.tgMonthly.isChecked) 2 else 1
                if(!mDatabind.tgMonthly.isChecked)
                    showToast(getString(R.string.s_shareset_closecountfinish))
            },{
                val cameraBean = CameraManageCurrentCameraMsg.getInstance()
                if (cameraBean != null)
                    // On failure, the monthly toggle is reset to the last value stored in the
                    // singleton.
                    mDatabind.tgMonthly.isChecked = cameraBean.autoSettle == 2
                showNetworkMsg(it)
            })
        })
        requestViewModel.mChangeDeviceShareSetResult.observe(this, Observer {
            parseState(it, { data ->
                val cameraBean = CameraManageCurrentCameraMsg.getInstance()
                if (cameraBean != null) {
                    // Turning sharing on also marks auto-settle as on and checks its toggle, with
                    // no separate auto-settle request.
                    if(mDatabind.tgShare.isChecked){
                        cameraBean.shareSwitch = 2
                        cameraBean.autoSettle = 2
                        mDatabind.tgMonthly.isChecked = true
                    }else {
                        cameraBean.shareSwitch = 1
                        showToast(getString(R.string.s_shareset_closesharesuccess))
                    }
                }
            },{
                //这里设置为初始值不再发送接口
                val cameraBean = CameraManageCurrentCameraMsg.getInstance()
                if (cameraBean != null) {
                    // Both toggles are reset because a successful share-on would also have changed
                    // the monthly state.
                    mDatabind.tgMonthly.isChecked = cameraBean.autoSettle == 2
                    mDatabind.tgShare.isChecked = cameraBean.shareSwitch == 2
                }
                showNetworkMsg(it)
            })
        })
    }
    /**
     * Sets the title only when getTitleBar returns a bar. With null, nothing happens.
     */
    private fun initTop() {
        // 修改文字
        getTitleBar(this)?.setTitleText(R.string.s_shareset_title)
    }

}
