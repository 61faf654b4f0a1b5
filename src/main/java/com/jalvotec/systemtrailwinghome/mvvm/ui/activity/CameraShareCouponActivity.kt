/*
 * Shows the user's coupons in a list split across three tabs. On start it sets the title, builds
 * the tabs and the list, asks the view model to load the coupons, and logs an event. When the load
 * result arrives, the whole list is stored in the view model's allCouponList and then filtered for
 * the selected tab. Changing tabs runs the same filter with the new position. Each filtered list
 * from mAdapterData replaces the adapter's items, and the adapter's callbacks copy a code or open
 * a coupon link.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareCouponBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CouponInfo
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareCouponAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareCouponViewModel
import com.jalvotec.systemtrailwinghome.util.MobclickAgentUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.demo.app.ext.titleBar
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.copyToClipboard

class CameraShareCouponActivity : BaseActivity<BaseViewModel, ActivityCameraShareCouponBinding>() {
    private val mAdapter by lazy {
        CameraShareCouponAdapter()
    }

    internal val requestViewModel: RequestCameraShareCouponViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initView()
        requestData()
        MobclickAgentUtils.singClick("CameraShareCoupon")
    }

    private fun requestData() {
        requestViewModel.readMyCouponList()
    }

    private fun initView() {
        // The first tab is added as selected, so selectedTabPosition starts at 0. The listener is
        // attached only after all three tabs exist, so this first selection does not trigger a
        // filter call.
        mDatabind.tb.addTab(
            mDatabind.tb.newTab().setText(getString(R.string.s_coupons_nooverdue)),
            true
        )
        mDatabind.tb.addTab(mDatabind.tb.newTab().setText(getString(R.string.s_coupons_used)))
        mDatabind.tb.addTab(mDatabind.tb.newTab().setText(getString(R.string.s_coupons_overdue)))

        mDatabind.tb.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The position (0, 1 or 2) goes straight to getCouponListData, so the order of
                    // the addTab calls above decides which position means which tab.
                    requestViewModel.getCouponListData(it.position)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Tapping the tab that is already selected does nothing, so the list is not filtered
            // again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        mDatabind.rv.init(mAdapter)
        mAdapter.onCopyClick = {
            copyToClipboard(it.code)
            showToast(getString(R.string.s_coupons_copysuccess))
        }
        mAdapter.onToAmzClick = {

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
            intent.putExtra(
                Browser.EXTRA_APPLICATION_ID,
                packageName
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }
    }

    private fun initTop() {
        titleBar?.setTitleText(getString(R.string.s_coupons_title))
    }

    override fun layoutId() = R.layout.activity_camera_share_coupon

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mMyCouponResult.observe(this, Observer {
            parseState(it, { data ->
                val couponInfos = mutableListOf<CouponInfo>()
                data?.let {
                    if (it.couponInfos.isNotEmpty()) {
                        couponInfos.addAll(it.couponInfos)
                    }
                }
                requestViewModel.allCouponList.value = couponInfos
                // The list is filtered again for the current tab, so the tab on screen matches the
                // newly loaded data.
                requestViewModel.getCouponListData(mDatabind.tb.selectedTabPosition)
            },
                { netMsg ->
                    showNetworkMsg(netMsg)
                })
        })
        requestViewModel.mAdapterData.observe(this, Observer {
            mAdapter.setNewInstance(it.toMutableList())
        })
    }
}
