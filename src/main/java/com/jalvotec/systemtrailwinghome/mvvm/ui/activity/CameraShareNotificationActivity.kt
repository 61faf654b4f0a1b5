/*
 * Shows a camera-share notification screen with pending counts, one coupon card and the latest
 * system and subscription notices. initView wires the layout's data binding, sets the title and
 * attaches the three lists' adapters. Each onResume sends two requests through requestViewModel.
 * The observers registered in createObserver copy the results into the observable fields of
 * mViewModel, which the layout reads, and reload the adapters. ProxyClick's methods are called
 * from the layout and open the detail screens.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareNotificationBinding
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareCouponAdapter
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.SubscriptionSystemNotifyAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareNotificationViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareNotificationViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.ext.util.copyToClipboard
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class CameraShareNotificationActivity :BaseActivity<CameraShareNotificationViewModel, ActivityCameraShareNotificationBinding>() {

    /**
     * Holds the request results, while mViewModel (the state view model from BaseActivity) holds
     * what the layout displays.
     */
    private val requestViewModel by viewModels<RequestCameraShareNotificationViewModel>()
    override fun layoutId(): Int = R.layout.activity_camera_share_notification

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        initTop()
        initRecycleView()
    }

    /**
     * The two SubscriptionSystemNotifyAdapter fields are separate instances, so the system and
     * subscription lists each keep their own data.
     */
    private val mCouponAdapter by lazy { CameraShareCouponAdapter() }
    private val mSystemAdapter by lazy{ SubscriptionSystemNotifyAdapter() }
    private val mSubAdapter by lazy { SubscriptionSystemNotifyAdapter() }
    private fun initRecycleView() {
        mDatabind.rv.init(mCouponAdapter)
        // Opens the coupon's url with an ACTION_VIEW intent. The browser application-id extra
        // carries this app's package name.
        mCouponAdapter.onToAmzClick = {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(it.url))
                intent.putExtra("com.android.browser.application_id", packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        // Copies the coupon code, then confirms it with a toast.
        mCouponAdapter.onCopyClick = {
                copyToClipboard(it.code)
                showToast(getString(R.string.s_coupons_copysuccess))
            }


        mDatabind.rvSystem.init(mSystemAdapter)
        mDatabind.rvSubscription.init(mSubAdapter)


    }

    private fun initTop() {
        getTitleBar(this)?.setTitleText(getString(R.string.s_noti_title))
    }

    /**
     * Requesting here rather than in initView refreshes the counts and lists each time the user
     * comes back from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        requestViewModel.getShareNotify()
        requestViewModel.getNotiBellList()
    }

    override fun createObserver() {
        super.createObserver()
        // On success with non-null data, all six counts are replaced together. Null data leaves
        // the previous values. A failure shows the network message instead.
        requestViewModel.mCameraShareNotifyResult.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                data?.apply {
                    mViewModel.inviteCount.set(inviteCount)
                    mViewModel.myApplyCount.set(myApplyCount)
                    mViewModel.otherCount.set(otherCount)
                    mViewModel.receiveApplyCount.set(receiveCount)
                    mViewModel.sysCount.set(sysCount)
                    mViewModel.subCount.set(subCount)

                }
            }, {
                showNetworkMsg(it)
            })
        })

        // Only a success callback is passed to parseState here.
        requestViewModel.mBellResult.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                data?.apply {
                    // The response carries at most one coupon, system notice and subscription
                    // notice. Each is wrapped in a list of zero or one item, so the adapter can
                    // show it or nothing. The matching visibility flag comes from isNotNull
                    // applied to that list.
                    val mCouponList=ArrayList<CouponInfo>()
                    coupon?.let {
                        mCouponList.add(it)
                    }
                    mViewModel.isShowCoupon.set(isNotNull(mCouponList))
                    mCouponAdapter.setNewInstance(mCouponList)
                    // Fills the "xxx" placeholder in the resource text with newNum. For example, a
                    // newNum of 3 puts "3" where xxx stood.
                    mViewModel.newCouponCount.set(getString(R.string.s_noti_new).replace("xxx",newNum.toString()))


                    val mSysList=ArrayList<QueryNotiByTypeBean>()
                    system?.let {
                        mSysList.add(it)
                    }
                    mViewModel.isShowSystem.set(isNotNull(mSysList))
                    mSystemAdapter.setNewInstance(mSysList)

                    val mSubList=ArrayList<QueryNotiByTypeBean>()
                    subscription?.let {
                        mSubList.add(it)
                    }
                    mViewModel.isShowSub.set(isNotNull(mSubList))
                    mSubAdapter.setNewInstance(mSubList)
                }
            })
        })
    }

    /**
     * Set as mDatabind.click in initView, so the layout binds its click handlers to these methods.
     * Every method except toSystem and toSub starts its screen with the extras produced by
     * putExtras().
     */
    inner class ProxyClick {
        //申请列表
        fun toApplyList() {
            startActivity(Intent(this@CameraShareNotificationActivity, CameraShareApplyListActivity::class.java).putExtras())
        }

        //收到的邀请
        fun toReceiveInvite() {
            startActivity(Intent(this@CameraShareNotificationActivity, CameraShareReceiveInviteActivity::class.java).putExtras())
        }

        //我的申请
        fun toMyApply() {
            startActivity(Intent(this@CameraShareNotificationActivity, CameraShareMyApplyActivity::class.java).putExtras())
        }

        //邀请别人
        fun toOther() {
            startActivity(Intent(this@CameraShareNotificationActivity, CameraShareOtherActivity::class.java).putExtras())
        }
        //所有的优惠券
        fun toAllCoupon() {
            startActivity(Intent(this@CameraShareNotificationActivity, CameraShareCouponActivity::class.java).putExtras())
        }
        //系统通知
        fun toSystem() {
            // toSystem and toSub open the same activity. They differ only in the title resource
            // and the number passed, 1 here and 2 for subscriptions.
            SubscriptionSystemNotifyActivity.start(this@CameraShareNotificationActivity,R.string.s_coupons_system,1)
        }
        //订阅通知
        fun toSub() {
            SubscriptionSystemNotifyActivity.start(this@CameraShareNotificationActivity,R.string.s_coupons_subscription,2)
        }
    }

}
