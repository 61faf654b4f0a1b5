/*
 * Shows the current camera's share groups and a promotional banner, and lets the user create a
 * group if their plan allows another watch party. On every resume it sends two requests for the
 * device id held by CameraManageCurrentCameraMsg. Observers registered in createObserver pass the
 * results to the view model, the group list adapter and the banner. The create-group button first
 * queries the plan, and that observer then shows either a limit dialog or the add-group screen.
 * Adapter callbacks send invite and more-options taps to other activities.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.customview.InsufficientBalanceDialog
import com.jalvotec.systemtrailwinghome.customview.WatchPartyLimitDialog
import com.jalvotec.systemtrailwinghome.activity.MemberRechargeActivity
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareBannerAdapter
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraShareGroupAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraShareViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraShareViewModel
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

/**
 *<pre>
 *@Description: 分享Activity
 *</pre>
 */
class CameraShareActivity : BaseActivity<CameraShareViewModel, ActivityCameraShareBinding>() {
    /**
     * Scoped to this activity and separate from the base class's mViewModel, it sends every
     * network request and exposes the result LiveData observed in createObserver.
     */
    private val requestViewModel: RequestCameraShareViewModel by viewModels()
    private val mAdapter: CameraShareGroupAdapter by lazy { CameraShareGroupAdapter() }
    override fun layoutId(): Int = R.layout.activity_camera_share


    inner class ProxyClick {
        // 创建分享组
        fun crateGroup() {
            // The reply arrives in the mQueryPlanByDidResult observer, which decides between the
            // limit dialog and the add-group screen.
            requestViewModel.queryPlanByUid()
        }

        fun toShareSetting() {
            startActivity(Intent(this@CameraShareActivity, CameraShareSettingActivity::class.java).putExtras())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmdel = mViewModel
        // Bound to the layout, so layout click handlers call these ProxyClick methods.
        mDatabind.click = ProxyClick()
        initTop()
        iniView()
    }

    /**
     * The two requests run independently, and each result is handled only by its own observer.
     */
    private fun requestData() {
        val instance = CameraManageCurrentCameraMsg.getInstance()
        requestViewModel.getGroupList(instance.devId)
        requestViewModel.getPromotionList()
    }

    override fun onResume() {
        super.onResume()
        // Requesting here rather than in initView means that returning from the add-group or group
        // manager screens shows the updated groups and banner.
        requestData()
    }

    private fun initTop() {
        getTitleBar()?.apply {
            setTitleText(R.string.s_share_title)
            ivTitleRight.visibility = View.VISIBLE
            ivTitleRight.setImageResource(R.drawable.btn_nav_faq)
            ivTitleRight.setOnClickListener {
                startActivity(Intent(this@CameraShareActivity, CameraShareFaqActivity::class.java).putExtras())
            }
        }
    }

    private fun iniView() {
        mDatabind.lcv.apply {
            nameText.setTextColor(Color.WHITE)
        }
        mDatabind.rv.init(LinearLayoutManager(this), mAdapter)
        // The tapped group item is passed in, and only its groupNum goes to the invite screen.
        mAdapter.onInviteClick = {
            CameraShareInviteVisitorActivity.start(this, it.groupNum)
        }
        // Here the whole group item is handed to the manager screen.
        mAdapter.onMoreClick = {
            CameraShareGroupManagerActivity.start(this, it)
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mShareCameraResult.observe(this) { resultState ->
            parseState(resultState, { mShareCameraBean ->
                mViewModel.initData(mShareCameraBean)
                // Replaces the whole list, and a null deviceGroupVOS passes a null list.
                mAdapter.setNewInstance(mShareCameraBean?.deviceGroupVOS?.toMutableList())
            }, {
                showNetworkMsg(it)
            })
        }
        requestViewModel.mQueryPlanByDidResult.observe(this) {
            parseState(it, { member ->
                member?.apply {
                    // 99999 代表无限
                    if ((partyCount != 99999) && (partyCount - usedParty <= 0)) {
                        WatchPartyLimitDialog(this@CameraShareActivity).apply {
                            // Confirming the limit dialog opens DataPlanSubActivity.
                            onConfirmClick = {
                                startActivity(Intent(this@CameraShareActivity, DataPlanSubActivity::class.java).putExtras())
                            }
                        }.fullScreenShow()
                    } else {
                        CameraShareAddGroupActivity.start(this@CameraShareActivity)
                    }
                }
            }, {
                showNetworkMsg(it)
            })
        }
        requestViewModel.mGetGroupListResult.observe(this) {
            parseState(it, { banners ->
                banners?.apply {
                    // Runs on every successful result, so each resume sets the banner's adapter
                    // and listener again.
                    initBanner(banners)
                }
            })
        }
    }


    /**
     * Banner初始化操作
     */
    fun initBanner(banners: List<CameraShareBannerBean>) {
        // Indicator sizes are converted from dp to pixels. Both colors are white, so the selected
        // dot stands out only by its width, 16 dp against 6 dp.
        mDatabind.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(CameraShareBannerAdapter(banners))
            .setOnBannerListener { data, _ ->
                val banner = data as CameraShareBannerBean
                // Type 0 always opens CameraSharePoliteActivity and ignores info. Any other type
                // needs a non-empty info containing "http" somewhere, or the tap does nothing.
                if (banner.type == 0) {
                    startActivity(Intent(this, CameraSharePoliteActivity::class.java).putExtras())
                } else if (!TextUtils.isEmpty(banner.info)) {
                    banner.info?.apply {
                        if (contains("http")) {
                            val uri = Uri.parse(banner.info)
                            val topIntent = Intent(Intent.ACTION_VIEW, uri)
                            // Passing the package name as EXTRA_APPLICATION_ID lets the browser
                            // reuse one window for this app's links.
                            topIntent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(topIntent)
                        }
                    }
                }
            }
            .setIndicator(RectangleIndicator(this))
            .setIndicatorSelectedWidth(BannerUtils.dp2px(16f).toInt())
            .setIndicatorNormalWidth(BannerUtils.dp2px(6f).toInt())
            .setIndicatorSelectedColor(Color.WHITE)
            .setIndicatorRadius(BannerUtils.dp2px(6f).toInt())
            .setIndicatorHeight(BannerUtils.dp2px(6f).toInt())
            .setIndicatorSpace(BannerUtils.dp2px(8f).toInt())
            .setIndicatorNormalColor(Color.WHITE)
    }

    /**
     * Confirming the dialog opens MemberRechargeActivity with isShowTariff false and isAddGroup
     * true.
     */
    private fun showInsufficientBalanceDialog(balance: Double) {
        InsufficientBalanceDialog(this) {
            startActivity(
                Intent(
                    this,
                    MemberRechargeActivity::class.java
                ).putExtras(Pair("isShowTariff", false), Pair("isAddGroup", true))
            )
        }.apply {
            // The balance is shown in Double's default text form, for example 12.5 becomes "12.5".
            setBalance(balance.toString())
        }.show()
    }

}
