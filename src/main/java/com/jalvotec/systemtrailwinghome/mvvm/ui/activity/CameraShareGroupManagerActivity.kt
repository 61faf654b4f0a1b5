/*
 * Manages one share group for the current camera. The screen reads the group passed in the intent
 * and loads its guest list through the request view model. It shows the members in a list whose
 * per-row action opens a visitor dialog for toggling the GPS check or deleting the guest. Results
 * arrive through observers registered in createObserver: a successful guest delete reloads the
 * list, and a successful group delete closes the screen. The QR invite first fetches the user's
 * details to get a nickname, asking for one when it is empty, and only then opens the share-code
 * screen.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotec.systemtrailcamera.mvvm.app.ext.adapterShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.customview.CameraShareVisitorMangerDialog
import com.jalvotec.systemtrailwinghome.customview.DeleteShareVisitorDialog
import com.jalvotec.systemtrailwinghome.customview.SetNickNameDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareGroupManagerBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroupMember
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.DeviceGroupVOS
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareGroupMemberAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareGroupManagerViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @description :群组分享-群组管理
 */
class CameraShareGroupManagerActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareGroupManagerBinding>() {

    companion object {
        /**
         * Passes the group as a Serializable extra under the key "bean", and initView reads it
         * back with that same key, so both must change together.
         */
        fun start(context: Context, bean: DeviceGroupVOS) {
            val intent = Intent(context, CameraShareGroupManagerActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

    //群组数据
    var bean: DeviceGroupVOS? = null

    //ViewModel数据
    private val requestViewModel: RequestCameraShareGroupManagerViewModel by viewModels()

    //Adapter
    private val mAdapter: CameraShareGroupMemberAdapter by lazy { CameraShareGroupMemberAdapter() }

    //邀请二维码时的昵称
    private var nickName = "";


    override fun layoutId(): Int = R.layout.activity_camera_share_group_manager

    override fun initView(savedInstanceState: Bundle?) {
        //群组对象
        bean = intent.getSerializableExtra("bean") as DeviceGroupVOS?
        //顶部
        iniTop()
        //recycleView
        iniRecycleView()
        //请求群组数据
        requestData()
    }

    //recycleView
    private fun iniRecycleView() {
        mDatabind.rv.init(LinearLayoutManager(this), mAdapter)
        //adapter点击
        mAdapter.onMoreClick = {
            showVisitorMangerDialog(it)
        }

    }

    /**
     * Loads the guest list only when both the group and the current-camera singleton are present,
     * using the camera's devId and the group's groupNum. It runs again after a guest delete
     * succeeds, which refreshes the list.
     */
    private fun requestData() {
        val cameraBean = CameraManageCurrentCameraMsg.getInstance()
        bean?.let {
            cameraBean?.let {
                // Inside the inner let, "it" is the camera, so the outer bean is cast again to
                // read groupNum.
                requestViewModel.getGroupGuestList(it.devId,(bean as DeviceGroupVOS).groupNum)
            }
        }
    }

    private fun iniTop() {
        getTitleBar()?.run {
            setTitleText(R.string.s_groupmanage_title)
            ivTitleRight.visibility = View.VISIBLE
            ivTitleRight.setImageResource(R.drawable.btn_nav_more)
            // Opens the settings for this group. The callback copies the returned "isCheck" extra
            // into shareSwitch, defaulting to 1 when the extra is absent, and ignores a null
            // result.
            ivTitleRight.setOnClickListener {
                bean?.let { groupBean ->
                    CameraShareGroupSettingActivity.start(this@CameraShareGroupManagerActivity, groupBean) {
                        it?.let { groupBean.shareSwitch = it.getIntExtra("isCheck", 1) }
                    }
                }
            }
        }
    }

    /**
     * ViewModel数据监听
     */
    override fun createObserver() {
        super.createObserver()
        //群组-visitor列表成功数据
        requestViewModel.mGroupMemberResult.observe(this) { resultState ->
            parseState(resultState, {
                // Replaces the adapter's whole list with the fetched members rather than appending
                // to it.
                mAdapter.setNewInstance(it?.toMutableList())
            }, {
                showNetworkMsg(it)
            })
        }
        requestViewModel.mDelGroupGuestResult.observe(this) { resultState ->
            parseState(resultState, {
                showToast(R.string.s_delete_visitor)
                requestData()
            }, {
                showNetworkMsg(it)
            })
        }

        requestViewModel.mDelDeviceGroupResult.observe(this) { resultState ->
            parseState(resultState, {
              showToast(R.string.s_groupmanage_deletesuccess)
              finish()
            }, {
                showNetworkMsg(it)
            })
        }
        // Success is ignored here, and only failures of group setting changes are reported.
        requestViewModel.mChangeGroupSet.observe(this) { resultState ->
            parseState(resultState, {

            }, {
                showNetworkMsg(it)
            })
        }

        //user-detail数据-获取昵称
        requestViewModel.mUserDetailResult.observe(this) { resultState ->
            parseState(resultState, {
             // A non-empty nickname goes straight to the share-code screen, while an empty one
             // prompts the user for a nickname first.
             it?.let {
                 if (!TextUtils.isEmpty(it.nickName)){
                     nickName = it.nickName
                     toCameraShareCode()
                 } else{
                     showSetNickNameDialog()
                 }

             }

            }, {
                showNetworkMsg(it)
            })
        }
        requestViewModel.mSetUserDetailResult.observe(this) { resultState ->
            parseState(resultState, {
                // tempNickName becomes the nickname once the save succeeds, then is cleared so a
                // stale value is not reused by a later save.
                nickName = requestViewModel.tempNickName
                requestViewModel.tempNickName = ""
                toCameraShareCode()
            }, {
                showNetworkMsg(it)
            })
        }

    }

    private fun showSetNickNameDialog() {
        val dialog = SetNickNameDialog(this)
        // Cancelling still opens the share-code screen, with nickName left as it was, which is
        // empty when the profile had none.
        dialog.onCancelClick = {

            toCameraShareCode()
        }
        // Confirming saves the typed name, and the share-code screen opens only after
        // mSetUserDetailResult reports success.
        dialog.onConfirmClick = {
            requestViewModel.setUserDetailInfo(it)
        }
        dialog.adapterShow()
    }

    private fun toCameraShareCode() {
        CameraShareCodeActivity.start(this,nickName)
    }


    /**
     * 邀请查看-扫描二维码
     */
    fun inviteQr(view: View) {
        // Starts the QR invite chain, whose result is handled by the mUserDetailResult observer.
        requestViewModel.getUserDetailInfo()
    }

    /**
     * 邀请查看-邮箱注册
     */
    fun inviteEmail(view: View) {
        bean?.let {
            CameraShareInviteEmailActivity.start(this, it.groupNum)
        }
    }

    /**
     * 点击展示visitor管理弹窗
     */
    private fun showVisitorMangerDialog(bean: CameraShareGroupMember) {
        val dialog = CameraShareVisitorMangerDialog(this)
        // A checked box sends "1" and an unchecked one an empty string, for the member passed back
        // by the dialog rather than the outer parameter.
        dialog.onGpsCheckChangeListener = {isCheck,bean->
            requestViewModel.modifyGroupGuest(bean,if (isCheck) "1" else "")
        }
        // The management dialog closes before the delete confirmation opens, so only one dialog is
        // shown at a time.
        dialog.onDeleteVisitorClick = {
            dialog.dismiss()
            showDeleteShareVisitorDialog(it)
        }
        dialog.show()
        dialog.bean = bean
    }

    /**
     * 点击展示删除visitor弹窗
     */
    private fun showDeleteShareVisitorDialog(bean: CameraShareGroupMember) {
        val dialog = DeleteShareVisitorDialog(this)
        dialog.bean = bean
        // Deletion happens only on this confirmation, and success shows a toast and reloads the
        // list through requestData.
        dialog.onDeleteVisitorClick = {
            dialog.dismiss()
            requestViewModel.delGroupGuest(it)
        }
        dialog.show()

    }


}
