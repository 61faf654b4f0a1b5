/*
 * Lets the user add a camera in one of three ways: open the add-camera screen, scan a QR code for
 * a shared camera, or open the support group chat. A scanned code arrives either through
 * onActivityResult from the scanner or as an EventBus event from the gallery, and both go to
 * dealScanResult. A successful lookup opens an apply dialog, and a successful apply posts a
 * success tag and closes the screen. The activity is registered on EventBus in initView and
 * unregistered in onDestroy.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.jalvotec.systemtrailcamera.mvvm.app.ext.adapterShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.AddCameraActivity
import com.jalvotec.systemtrailwinghome.activity.CustomScanActivity
import com.jalvotec.systemtrailwinghome.activity.GroupChatActivity
import com.jalvotec.systemtrailwinghome.customview.CameraShareSendApplyDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityAddCameraSelectTypeBinding
import com.jalvotec.systemtrailwinghome.entity.EventBusTag
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestAddCameraShareViewModel
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils
import com.jalvotec.systemtrailwinghome.util.ToastUtil
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class AddCameraSelectTypeActivity:
    BaseActivity<BaseViewModel, ActivityAddCameraSelectTypeBinding>() {


    /**
     * Activity-scoped view model that runs the code lookup and the share apply; its two LiveData
     * results drive the observers in createObserver.
     */
    val requestViewModel: RequestAddCameraShareViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {
        // Binds ProxyClick to the layout's click variable so the layout's buttons call its
        // methods.
        mDatabind.click = ProxyClick()
        //注册
        EventBus.getDefault().register(this)
        //初始化顶部
        initTop()

    }

    private fun initTop() {
        //设置标题
        getTitleBar()?.setTitleText(R.string.addcameras_cameras)
        //关闭顶部提示
        mDatabind.iv.setOnClickListener {
            // Hides the tip banner; nothing in this class shows it again.
            mDatabind.rlTip.visibility = View.GONE
        }
    }

    override fun createObserver() {
        super.createObserver()

        requestViewModel.mAddShareCameraResult.observe(this){
            // On success with non-null data, the dialog hands back the user's message, and
            // sendScanApply gets that message together with the same lookup data.
            parseState(it, {
                it?.apply {
                    CameraShareSendApplyDialog(this@AddCameraSelectTypeActivity, this){message->
                        requestViewModel.sendScanApply(message, this)
                    }.adapterShow()
                }
            },{
                // ErrorMsg maps the error code and server message to the text that is shown.
                val msg = ErrorMsg.getErrorMsg(it.errCode,it.errorMsg)
                this@AddCameraSelectTypeActivity.showToast(msg)
            })

        }

        requestViewModel.msSendScanApplyResult.observe(this){

            parseState(it, {

                this@AddCameraSelectTypeActivity.showToast(R.string.addcamera_addshare_tip)
                // Posted on the main thread, so this activity's own addCameraSuccess receives it
                // at once and sets RESULT_OK before this finish runs.
                EventBus.getDefault().post(EventBusTag("TAG_ADD_CAMERA_SUCCESS"))
                finish()
            },{
                val msg = ErrorMsg.getErrorMsg(it.errCode,it.errorMsg)
                this@AddCameraSelectTypeActivity.showToast(msg)
            })
        }

    }

    inner class ProxyClick() {

        //跳转到添加摄像头的界面
        fun toAddCamera() {
            startActivity(Intent(this@AddCameraSelectTypeActivity,AddCameraActivity::class.java).putExtras())

        }
        //申请相机权限后扫码添加分享摄像头
        fun toAddShareCamera() {
            RequestPermissionsUtils.requestCameraPermissions(this@AddCameraSelectTypeActivity,object : RequestPermissionsUtils.OnRequestPermissionsListener {
                override fun onRequestPermissionSuccess() {
                    // The scanner starts only after the camera permission is granted; its result
                    // comes back through onActivityResult, and the "pic" extra goes to
                    // CustomScanActivity.
                    IntentIntegrator(this@AddCameraSelectTypeActivity)
                        .setOrientationLocked(false)
                        .setPrompt("")
                        .addExtra("pic",true)
                        .setCaptureActivity(CustomScanActivity::class.java)
                        .initiateScan()
                }

            })



        }

        /**
         * Opens a group chat with the fixed support group id, using chat type 2.
         */
        fun toContactCustomer() {
            val info = ChatInfo()
            info.chatName = TUIKitConstants.WING_HOME
            info.type = 2
            info.id = TUIKitConstants.GROUP_ID
            GroupChatActivity.start(this@AddCameraSelectTypeActivity, info)
        }
    }




    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when a result has no intent, for example a scan that was cancelled without
        // data.
        if (data == null) {
            return
        }
        try {
            // parseActivityResult returns null when the request code does not belong to the
            // scanner.
            val result =
                IntentIntegrator.parseActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            if (result != null) {
                // Null contents means the scan read nothing, so the user sees the QR error toast
                // and no request is made.
                if (result.contents == null) {
                    ToastUtil(this)
                        .showToast(this, R.string.addcameras_qrerr)
                } else {
                    val scanResult: String = result.contents
                    dealScanResult(scanResult)
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {

            // Any failure while parsing or handling the result is only printed, and the screen
            // stays open.
            e.printStackTrace()
        }

    }

    /**
     * Camera scans and gallery codes both come through here, so the lookup request is sent from
     * one place.
     */
    private fun dealScanResult(scanResult: String) {
        Timber.tag("yedona").d("获取到的二维码为:"+scanResult)


       requestViewModel.scanCode(scanResult)

    }

    /**
     * 获取到从相册里面获取的信息
     */
      @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCodeFormGallery(eventBusTag: EventBusTag){

          if("TAG_GET_CODE_FROM_GALLERY" == eventBusTag.tag){
              // The event's object is turned into text with toString and used as the code.
              dealScanResult(eventBusTag.`object`.toString())
          }
          // Runs for every EventBusTag this activity receives, not only gallery codes.
          Timber.tag("yedona").d("eeeeeeee:"+Gson().toJson(eventBusTag))




    }

    /**
     * 添加摄像头成功，关闭该界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCameraSuccess(eventBusTag: EventBusTag){
        // Only this tag closes the screen; RESULT_OK tells the caller that a camera was added.
        if("TAG_ADD_CAMERA_SUCCESS" == eventBusTag.tag){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_add_camera_select_type
    }


}
