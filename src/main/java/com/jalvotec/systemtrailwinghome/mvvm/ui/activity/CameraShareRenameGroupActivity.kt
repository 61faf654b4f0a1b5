/*
 * Screen for renaming a camera-share group. It reads the group id from the launching intent and
 * limits the name field with a custom filter plus a 20-character cap. The submit handler sends the
 * id and the entered name through the request view model. The observer then finishes the screen on
 * success. For error 70023 it clears the name and shows an inline tip; any other error goes to the
 * network message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareRenameGroupBinding
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareRenameGroupViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareAddGroupViewModel
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.hideSoftKeyboard
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class CameraShareRenameGroupActivity:BaseActivity<CameraShareAddGroupViewModel, ActivityCameraShareRenameGroupBinding>() {

    private val requestViewModel by viewModels<RequestCameraShareRenameGroupViewModel>()


    var groupId:String? = null

    companion object {
        /**
         * Stores the id under "groupId", the key initData reads back; the id must be numeric,
         * because modifyGroupName converts it with toInt.
         */
        fun start(context: FragmentActivity,groupId:String) {
            context.startActivity(Intent(context, CameraShareRenameGroupActivity::class.java).putExtras(
                "groupId" to groupId))
        }
    }


    override fun layoutId(): Int = R.layout.activity_camera_share_rename_group

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel

        initTop()
        initData()
    }

    private fun initTop() {

        getTitleBar()?.run {
            setTitleText(R.string.s_groupname_title)
            tvTitleRight.visibility = View.VISIBLE
        }

        //输入过滤，最长20个字符
        mDatabind.et.filters = arrayOf(InputFilterUtil().inputFilter, InputFilter.LengthFilter(20));
    }

    private fun initData() {
        // Without the extra, groupId stays null and modifyGroupName never sends a request.
        groupId = intent.getStringExtra("groupId")
    }


    /**
     * Hides the keyboard first, then reads the name bound to groupName at the moment of the tap.
     */
    fun modifyGroupName(view: View) {
        hideSoftKeyboard()
        groupId?.also {
            requestViewModel.modifyGroupName(it.toInt(),mViewModel.groupName.get())
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mModifyGroupNameResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                showToast(R.string.s_groupname_changesuccess)
                finish()
            },{
                //70023：清空名称并显示错误提示
                if (it.errCode == 70023) {
                    // Clearing the name and setting isShowErrorTip lets the layout show the error
                    // instead of a toast.
                    mViewModel.groupName.set("")
                    mViewModel.isShowErrorTip.set(true)
                }else{
                    showNetworkMsg(it)
                }
            })
        })
    }

}
