/*
 * Shows the user's account balance. initView sets up the title bar and asks
 * RequestBalanceViewModel for the balance. The observer registered in createObserver then writes a
 * successful result into tvBalance, or shows the error message. The title bar's right button opens
 * MyBillAccountActivity, and contactCustomer opens a group chat built from fixed constants.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.GroupChatActivity
import com.jalvotec.systemtrailwinghome.databinding.ActivityBalanceBinding
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestBalanceViewModel
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class BalanceActivity  : BaseActivity<BaseViewModel, ActivityBalanceBinding>()  {
    /**
     * The balance request uses its own activity-scoped ViewModel rather than the generic
     * BaseViewModel type parameter.
     */
    private val requestViewModel:RequestBalanceViewModel by viewModels()
    override fun layoutId(): Int {
        return R.layout.activity_balance
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        // This only starts the fetch; the value reaches the screen through the mBalanceResult
        // observer.
        requestViewModel.getBalance()
    }

    private fun initTop() {
        getTitleBar()?.apply {
            setTitleText(R.string.s_account_balance)
            tvTitleRight.visibility = View.VISIBLE
            tvTitleRight.setText(R.string.cameras_order_bill)
            tvTitleRight.setOnClickListener {
                startActivity(Intent(this@BalanceActivity,MyBillAccountActivity::class.java).putExtras())
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mBalanceResult.observe(this,{
            parseState(it, { balance ->
                balance?.let {
                    mDatabind.tvBalance.text = balance.balance.toString()
                }

            },{errorMsg ->
                showNetworkMsg(errorMsg)
            })
        })
    }

    // Opens the customer service group chat
    fun contactCustomer(view: View) {
        // The chat name, group type and id all come from constants, so every caller opens the same
        // group.
        val info = ChatInfo()
        info.chatName = TUIKitConstants.WING_HOME
        info.type = V2TIMConversation.V2TIM_GROUP
        info.id = TUIKitConstants.GROUP_ID
        GroupChatActivity.start(this, info)
    }
}
