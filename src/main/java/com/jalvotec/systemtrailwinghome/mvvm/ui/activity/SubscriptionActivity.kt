/*
 * Shows the user's camera subscription plans as a grouped list, with a customer-service link
 * beneath it. Each onResume asks RequestSubscriptionViewModel to query plans by uid. The observer
 * registered in createObserver receives the result, and initData flattens every plan into a header
 * entry followed by its item entries before replacing the adapter's data. Tapping an entry writes
 * its did into the CameraManageCurrentCameraMsg singleton and then opens DataPlanSubActivity.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.GroupChatActivity
import com.jalvotec.systemtrailwinghome.databinding.ActivitySubscriptionBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraPlanInfo
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraPlanInfoItem
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.SubscriptionBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.SubscriptionAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestSubscriptionViewModel
import com.jalvotec.systemtrailwinghome.util.ScreenUtil
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class SubscriptionActivity : BaseActivity<BaseViewModel, ActivitySubscriptionBinding>() {

    private val requestViewModel by viewModels<RequestSubscriptionViewModel>()

    private val mAdapter by lazy { SubscriptionAdapter() }

    override fun layoutId(): Int {
        return R.layout.activity_subscription
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
    }

    override fun onResume() {
        super.onResume()
        // Requesting here rather than in initView reloads the plans each time the screen returns
        // to the foreground, such as after coming back from DataPlanSubActivity.
        requestData()
    }

    private fun requestData() {
        requestViewModel.queryPlanByUid()
    }

    private fun initTop() {
        getTitleBar(this)?.setTitleText(R.string.account_subscription)
    }

    private fun initRecycleView() {
        mDatabind.rv.init(mAdapter)
        // The device id is written to the shared singleton before the activity starts, so that id
        // is already set when DataPlanSubActivity is launched.
        mAdapter.onChange = {
            CameraManageCurrentCameraMsg.getInstance().devId = it.did
            startActivity(Intent(this, DataPlanSubActivity::class.java).putExtras())
        }
        initFootView()
    }

    /**
     * 底部客户按钮
     */
    private fun initFootView() {
        val context = this@SubscriptionActivity
        val textView = TextView(context)
        textView.setText(R.string.contact_customer)
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_two))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.compoundDrawablePadding = ScreenUtil.dip2px(context, 12f)
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon_service)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size; a null drawable simply leaves the left slot empty.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        textView.setCompoundDrawables(drawable, null, null, null)
        textView.setOnClickListener{
            val info = ChatInfo()
            //设置会话名
            info.chatName = TUIKitConstants.WING_HOME
            //设置聊天类型
            info.type = 2
            //设置指定id
            info.id = TUIKitConstants.GROUP_ID
            GroupChatActivity.start(this , info)
        }
        val layout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val bottom = ScreenUtil.dip2px(context, 30f)
        // Adds a 30dp margin above and below the centred footer so the link stands apart from the
        // last list entry.
        params.setMargins(0, bottom, 0, bottom)
        params.gravity = Gravity.CENTER
        layout.layoutParams = params
        layout.gravity = Gravity.CENTER
        layout.addView(textView)
        mAdapter.addFooterView(layout)
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mQueryPlanByUidResult.observe(this){
            // On success, null data is ignored and the list keeps its current entries; on failure,
            // the message is shown instead.
            parseState(it, { data ->
                data?.let { initData(it) }
            } , { msg ->
                showNetworkMsg(msg)
            })
        }
    }

    private fun initData(planInfo: CameraPlanInfo) {
        val dataList = mutableListOf<SubscriptionBean<Any>>()
        planInfo.forEach {
            // A header entry (flag true) carries an empty item list plus the plan's name and
            // number. For example, plans with 3 items and 1 item produce 6 entries: header, item,
            // item, item, header, item.
            dataList.add(SubscriptionBean(true , CameraPlanInfoItem(arrayListOf() , it.planName , it.planNum)))
            it.planInfo.forEach { info ->
                dataList.add(SubscriptionBean(false , info))
            }
        }
        // The whole list is replaced rather than appended, so repeated onResume loads do not
        // duplicate entries.
        mAdapter.setNewInstance(dataList)
    }
}
