/*
 * Shows a list of subscription notifications. The start helper puts a title int and a notify type
 * into the Intent, and initView reads them back to set the title bar and to ask the view model for
 * the list. createObserver then puts each successful result into the adapter, or shows the error
 * message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivitySubscriptionSystemNotifyBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.SubscriptionSystemNotifyAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestSubscriptionSystemViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState

/*
 * 订阅通知
 */
class SubscriptionSystemNotifyActivity : BaseActivity<BaseViewModel, ActivitySubscriptionSystemNotifyBinding>() {

    /**
     * Scoped to this activity by viewModels(); its mNotifyListResult LiveData is what
     * createObserver listens to.
     */
    private val requestViewModel: RequestSubscriptionSystemViewModel by viewModels()

    private val mAdapter: SubscriptionSystemNotifyAdapter by lazy { SubscriptionSystemNotifyAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
        // A missing notifyType extra gives -1, and that value is passed on to the request
        // unchanged.
        requestViewModel.getNotifyList(intent.getIntExtra("notifyType", -1))
    }

    private fun initTop() {
        getTitleBar(this)?.apply {
            val index = intent.getIntExtra("title", -1)
            // -1 means the extra is absent, and then the title bar keeps whatever text it already
            // had.
            if (index != -1) setTitleText(index)
        }
    }

    private fun initRecycleView() {
        mDatabind.rv.init(mAdapter)
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mNotifyListResult.observe(this, Observer {
            // On success a null list is ignored and the current rows stay; a non-null list is
            // copied into a mutable list that replaces the adapter data. On failure the message
            // goes to showNetworkMsg.
            parseState(it, { notifyList ->
                notifyList?.let { resList ->
                    mAdapter.setNewInstance(resList.toMutableList())
                }
            }, { msg ->
                this.showNetworkMsg(msg)
            })
        })
    }

    override fun layoutId(): Int = R.layout.activity_subscription_system_notify

    companion object {

        /**
         *  @param notifyType 通知类型
         */
        fun start(context: Context, title: Int, notifyType: Int) {
            val intent = Intent(context, SubscriptionSystemNotifyActivity::class.java)

            // These keys must match the ones read back in initView and initTop.
            intent.putExtra("title", title)
            intent.putExtra("notifyType", notifyType)

            context.startActivity(intent)
        }
    }
}
