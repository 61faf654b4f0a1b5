/*
 * Shows the data plans for the current camera as pages in a banner, lets the user pick one, and
 * pays for it with the account balance or through GooglePayHelper. initView sets up the banner and
 * the pay listener, and requestData asks for the plan list and the device's current plan. The
 * observers in createObserver split the returned plans into monthly and yearly lists in the state
 * view model. Changing currentType refills the banner, and each page change writes the chosen plan
 * and its price back into the view model. Confirming a plan first asks for its timing and shows a
 * tip dialog, then takes the balance or in-app path, and both paths end in paySuccess or
 * payFailure.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.Observable
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.GroupChatActivity
import com.jalvotec.systemtrailwinghome.activity.MainActivity
import com.jalvotec.systemtrailwinghome.activity.UserAgreeActivity
import com.jalvotec.systemtrailwinghome.customview.DataPlanChangesFailureDialog
import com.jalvotec.systemtrailwinghome.customview.DataPlanChangesSuccessDialog
import com.jalvotec.systemtrailwinghome.customview.DataPlanTipDialog
import com.jalvotec.systemtrailwinghome.customview.PaymentMethodDialog
import com.jalvotec.systemtrailwinghome.customview.WelfareFailureDialog
import com.jalvotec.systemtrailwinghome.customview.WelfareOldUserDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityDataPlanSubBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.CommodityBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanItem
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanTimeResp
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlaySuccessResp
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.DataPlanSubAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestDataPlanSubViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.DataPlanSubViewModel
import com.jalvotec.systemtrailwinghome.util.AppManager
import com.jalvotec.systemtrailwinghome.util.AreaUtils
import com.jalvotec.systemtrailwinghome.util.Constant
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.GooglePayHelper
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras
import timber.log.Timber
import java.util.Date
import java.util.Locale

/**
 * The layout binds to the state view model, and the request view model's LiveData results are
 * handled in createObserver.
 */
class DataPlanSubActivity :
    BaseActivity<DataPlanSubViewModel, ActivityDataPlanSubBinding>() {

    /**
     * Holds the network calls. Their results arrive only through the LiveData observed in
     * createObserver, separate from the UI state kept in mViewModel.
     */
    private val requestViewModel: RequestDataPlanSubViewModel by viewModels()

    /**
     * Starts empty and is refilled by banner.setDatas. The pricing and purchase code read it with
     * getData on the banner's current page, so that page must index into its present list.
     */
    private val mAdapter by lazy { DataPlanSubAdapter(mutableListOf()) }


    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        // The span runs from 0 to the length of the same resource string, so every character of
        // the rule link is underlined.
        val strSpannableStringBuilder = SpannableString(getString(R.string.dataplan_use_rule))
        val string = getString(R.string.dataplan_use_rule)
        strSpannableStringBuilder.setSpan(
            UnderlineSpan(),
            0,
            string.length,
            0
        )
        mDatabind.tvPlanTerm.text = strSpannableStringBuilder


        // Auto-loop is off and paging starts at 0, so the first plan is on screen until the user
        // swipes.
        mDatabind.banner.addBannerLifecycleObserver(this)
            .setStartPosition(0)
            .setAdapter(mAdapter)
            .isAutoLoop(false)
            .setIndicator(mDatabind.indicator, false)
            .setIndicatorSelectedWidth(BannerUtils.dp2px(16f).toInt())
            .setIndicatorNormalWidth(BannerUtils.dp2px(6f).toInt())
            .setIndicatorSelectedColor(-0x1)
            .setIndicatorRadius(BannerUtils.dp2px(6f).toInt())
            .setIndicatorHeight(BannerUtils.dp2px(6f).toInt())
            .setIndicatorSpace(BannerUtils.dp2px(8f).toInt())
            .setIndicatorNormalColor(-0x1)

        // Only page selection is handled; it keeps the selected plan and price in step with the
        // visible page.
        mDatabind.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                setPriceText(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        requestData()
        // Registered on every creation. It is removed in onDestroy, and also by the listener
        // itself after a successful purchase.
        GooglePayHelper.getInstance().addOnGooglePayListener(onGooglePayListener)
    }

    /**
     * If there is no title bar, none of the help-button setup happens.
     */
    private fun initTop() {
        val currentTitleBar = getTitleBar()
        if (currentTitleBar != null) {
            currentTitleBar.setTitleText(R.string.dataplan_sub_title)
            currentTitleBar.ivTitleRight.visibility = View.VISIBLE
            currentTitleBar.ivTitleRight.setImageResource(R.drawable.btn_nav_help)
            currentTitleBar.ivTitleRight.setOnClickListener {
                var url = Constant.GOOGLE_PAY_HELP_US
                // The default locale's language is compared in upper case, so only German picks
                // the DE help page and every other language gets the US page.
                if ("DE".uppercase() == Locale.getDefault().language.uppercase()) {
                    url = Constant.GOOGLE_PAY_HELP_DE
                }
                UserAgreeActivity.start(this@DataPlanSubActivity, url)
            }

        }
    }

    /**
     * position must be valid for the adapter's current list. A plan with discountType 1 uses
     * price; any other value uses discountPrice. For example, discountType 0, discountPrice 7.99
     * and symbol "$" give a price of 7.99 and the text "$7.99" followed by the dataplan_ensure
     * string.
     */
    private fun setPriceText(position: Int) {
        val planItem = mAdapter.getData(position)
        mViewModel.selectPlan.set(planItem)
        val discountType = planItem.discountType
        val planPrice = if (discountType == 1) planItem.price else planItem.discountPrice
        mViewModel.selectPlanPrice.set(planPrice)
        mViewModel.selectPlanPriceText.set(planItem.symbol + planPrice + getString(R.string.dataplan_ensure))

    }


    /**
     * The plan list is always requested. The device's current plan is queried only when a current
     * camera instance exists, with its devId as a string.
     */
    private fun requestData() {
        requestViewModel.getPlanList()
        CameraManageCurrentCameraMsg.getInstance()?.also {
            requestViewModel.queryPlanBydid(it.devId.toString())
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Stores the balance, then sorts the plans: planType 1 goes to monthly, 2 goes to yearly,
        // and any other type is dropped.
        requestViewModel.mPlanResult.observe(this) { result ->
            parseState(result, {
                if (it != null) {
                    mViewModel.balance.set(it.balance)
                    val yearData = mutableListOf<PlanItem>()
                    val monthlyData = mutableListOf<PlanItem>()
                    if (it.planItems.isNotNull()) {
                        for (planItem in it.planItems) {
                            if (planItem.planType == 1) {
                                monthlyData.add(planItem)
                            }
                            if (planItem.planType == 2) {
                                yearData.add(planItem)
                            }
                        }
                        mViewModel.yearData.set(yearData)
                        mViewModel.monthlyData.set(monthlyData)
                        // Switches currentType to yearly, which fires the property callback below
                        // and fills the banner with yearly plans by default.
                        mDatabind.click?.selectYear()
                    }
                    // If a welfare plan is returned, it is stored and its dialog pops up at once,
                    // and the welfare entry is shown; otherwise the entry is hidden.
                    if (null != it.welfarePlan) {
                        mViewModel.welfarePlan.set(it.welfarePlan)
                        showOldWelfareDialog()
                        mViewModel.isShowWelfarePlan.set(true)
                    } else {
                        mViewModel.isShowWelfarePlan.set(false)
                    }
                }
            }, {
                showNetworkMsg(it)
            })
        }
        requestViewModel.mDeviceDataPlanResult.observe(this) { result ->
            parseState(result, {
                if (it != null) {
                    mViewModel.currentPlan.set(it.name)
                }
            }, {
                showNetworkMsg(it)
            })
        }
        // A failed coin purchase is mapped to text by ErrorMsg and shown in the failure dialog,
        // not as a network message.
        requestViewModel.mBuyPlanByCoinsResult.observe(this) { result ->
            parseState(result, {
                if (it != null) {
                    paySuccess(it)
                }
            }, {
                val errorMsg = ErrorMsg.getErrorMsg(it.errCode, it.errorMsg)
                payFailure(errorMsg)
            })
        }
        // Both ensureSub and the welfare dialog request plan timing. This result opens the tip
        // dialog, which picks its branch from isClickWelfare.
        requestViewModel.mPlanTimeResult.observe(this) { result ->
            parseState(result, {
                if (it != null) {
                    showDataPlanTipDialog(it)
                }
            }, {
                showNetworkMsg(it)
            })
        }

        // Runs on each change of currentType. The adapter list is cleared first, then the banner
        // gets the monthly list for 1 or the yearly list for 2; if that list is null, the banner
        // stays empty.
        mViewModel.currentType.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mAdapter.list.clear()
                if (mViewModel.currentType.get() == 1) {
                    val monthlyData = mViewModel.monthlyData.get()
                    if (monthlyData != null)
                        mDatabind.banner.setDatas(monthlyData)
                }
                if (mViewModel.currentType.get() == 2) {
                    val yearData = mViewModel.yearData.get()
                    if (yearData != null)
                        mDatabind.banner.setDatas(yearData)
                }
                // With no plans loaded there is no item at the current page to price, so the price
                // update is skipped.
                if (mAdapter.realCount > 0) {
                    setPriceText(mDatabind.banner.currentItem)
                }
            }
        })

    }

    /**
     * When isClickWelfare is true, confirming buys the welfare plan with coins (type 0) and
     * closing shows the welfare failure dialog. Otherwise confirming leads to payment.
     */
    fun showDataPlanTipDialog(planTimeResp: PlanTimeResp) {
        val dataPlanTipDialog = DataPlanTipDialog(this@DataPlanSubActivity, planTimeResp)
        if (mViewModel.isClickWelfare.get()) {
            dataPlanTipDialog.setOnConfirmClick {
                mViewModel.welfarePlan.get()?.also {
                    val id = it.id
                    buyPlanByCoins(0, id)
                }
            }

            dataPlanTipDialog.setOnCloseClick {
                WelfareFailureDialog(this@DataPlanSubActivity).fullScreenShow()
            }
            dataPlanTipDialog.fullScreenShow()

        } else {
            dataPlanTipDialog.setOnConfirmClick {
                // A positive balance offers a choice between balance and in-app payment; with zero
                // or negative balance the in-app purchase starts at once.
                if (mViewModel.balance.get() > 0) {
                    showPaymentMethodDialog()
                } else {
                    startGooglePay()
                }
            }

            dataPlanTipDialog.setOnCloseClick {

            }
        }
        dataPlanTipDialog.fullScreenShow()
    }

    //----------内购功能----------------
    private val onGooglePayListener: GooglePayHelper.OnGooglePayListener =
        object : GooglePayHelper.OnGooglePayListener {
            // On success the listener unregisters itself, so later purchase callbacks no longer
            // reach this screen; the failure callbacks leave it registered.
            override fun onSuccess(plan: PlaySuccessResp) {
                dismissLoading()
                paySuccess(plan)
                Timber.tag("yedona").d("onSuccess: ")
                GooglePayHelper.getInstance().removeOnGooglePayListener(this)
            }

            // The helper's message is not used here; the same timeout text is shown as for a
            // network error.
            override fun onFailure(errorMsg: String) {
                dismissLoading()
                payFailure(getString(R.string.in_apppurchase_timeout))
            }

            override fun onUserCancel() {
                dismissLoading()
                payFailure(getString(R.string.in_apppurchase_cancel))
            }

            override fun onNetworkError() {
                dismissLoading()
                payFailure(getString(R.string.in_apppurchase_timeout))
            }

            // Server failures show a toast built by ErrorMsg instead of the failure dialog.
            override fun onServerFailure(errCode: Int, msg: String) {
                dismissLoading()
                val errorMsg = ErrorMsg.getErrorMsg(errCode, msg)
                toastUtil.showToast(errorMsg)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the singleton helper no longer calls back into this destroyed activity.
        GooglePayHelper.getInstance().removeOnGooglePayListener(onGooglePayListener)
    }

    /**
     * Bound to the layout as click, so data binding calls these methods. createObserver also calls
     * selectYear through the binding.
     */
    inner class ProxyClick {
        fun selectYear() {
            // Yearly is type 2 and monthly is type 1, matching the planType split in
            // createObserver.
            mViewModel.currentType.set(2)
        }

        fun selectMonth() {
            mViewModel.currentType.set(1)
        }

        fun setAgree() {
            mViewModel.isAgree.set(!mViewModel.isAgree.get())
        }

        /**
         * Opens the support group chat, using type 2 with the group id and name constants.
         */
        fun toContactCustomer() {
            val chatInfoWing = ChatInfo()
            chatInfoWing.chatName = TUIKitConstants.WING_HOME
            chatInfoWing.type = 2
            chatInfoWing.id = TUIKitConstants.GROUP_ID
            GroupChatActivity.start(this@DataPlanSubActivity, chatInfoWing)
        }

        fun welfarePlan() {
            showOldWelfareDialog()
        }

        fun toPlanWebView() {
            // The starting value is always overwritten below. The URL depends on both the locale
            // language and AreaUtils.isDEAccount; for example, German language with a non-DE
            // account gives SUBSCRIPTION_RULES_DE_DOLLAR.
            var url = Constant.SUBSCRIPTION_RULES_US_DOLLAR
            if ("DE".uppercase() == Locale.getDefault().language.uppercase()) {
                url = if (AreaUtils.isDEAccount()) {
                    Constant.SUBSCRIPTION_RULES_DE_EURO
                } else {
                    Constant.SUBSCRIPTION_RULES_DE_DOLLAR
                }
            } else {
                url = if (AreaUtils.isDEAccount()) {
                    Constant.SUBSCRIPTION_RULES_US_EURO
                } else {
                    Constant.SUBSCRIPTION_RULES_US_DOLLAR
                }
            }
            UserAgreeActivity.start(
                this@DataPlanSubActivity, url,
                R.string.dataplan_use_rule
            )
        }

        /**
         * Clearing the welfare flag makes the tip dialog take the normal payment branch. With no
         * plan selected, the id passed becomes the string "null", because Kotlin's toString on
         * null returns "null".
         */
        fun ensureSub() {
            mViewModel.isClickWelfare.set(false)
            requestViewModel.getPlanTime(mViewModel.selectPlan.get()?.id.toString())
        }
    }

    /**
     * The dialog gets the balance as a Double and the stored welfare plan, which may be null.
     */
    fun showOldWelfareDialog() {
        WelfareOldUserDialog(
            this@DataPlanSubActivity,
            mViewModel.balance.get().toDouble(),
            mViewModel.welfarePlan.get()
        ).apply {
            // The flag is set before the timing request so that, when the result arrives, the tip
            // dialog takes its welfare branch.
            onConfirmClick = {
                mViewModel.isClickWelfare.set(true)
                requestViewModel.getPlanTime(mViewModel.welfarePlan.get()?.id.toString())
            }
            onInfoClick = {
                this@DataPlanSubActivity.startActivity(
                    Intent(this@DataPlanSubActivity, BalanceActivity::class.java).putExtras()
                )
            }
        }.fullScreenShow()
    }


    override fun layoutId(): Int {
        return R.layout.activity_data_plan_sub
    }

    /**
     * Loading stays on until a pay listener callback dismisses it. The product name is the num of
     * the plan on the current banner page, and did comes from the current camera.
     */
    fun startGooglePay() {
        showLoading()
        val commodityBean = CommodityBean()
        commodityBean.name = mAdapter.getData(mDatabind.banner.currentItem).num
        commodityBean.did = CameraManageCurrentCameraMsg.getInstance().devId
        GooglePayHelper.getInstance().start(commodityBean, this@DataPlanSubActivity)
    }

    /**
     * Shows the selected plan's symbol and price against the balance, so the user can pick balance
     * or in-app payment.
     */
    fun showPaymentMethodDialog() {
        PaymentMethodDialog(
            this@DataPlanSubActivity,
            mViewModel.selectPlan.get()?.symbol,
            mViewModel.selectPlanPrice.get().toDouble(),
            mViewModel.balance.get().toDouble()
        ).apply {
            onGooglePayClick = {
                startGooglePay()
            }

            // Pays by coins with type 1, using the id of the plan on the current banner page.
            onBalanceClick = {
                buyPlanByCoins(1, mAdapter.getData(mDatabind.banner.currentItem).id)
            }

            onInfoClick = {
                this@DataPlanSubActivity.startActivity(
                    Intent(this@DataPlanSubActivity, BalanceActivity::class.java).putExtras()
                )
            }

        }.fullScreenShow()
    }

    /**
     * All values are sent as strings. When there is no current camera instance, no request is made
     * and no result follows. Type 0 comes from the welfare path and 1 from the balance path.
     */
    fun buyPlanByCoins(type: Int, planId: Int) {
        CameraManageCurrentCameraMsg.getInstance()?.also {
            requestViewModel.buyPlanByCoins(it.devId.toString(), planId.toString(), type.toString())
        }

    }

    /**
     * The Date values are built from the start and expiry timestamps as milliseconds, formatted,
     * and joined with "-" to show the plan period.
     */
    fun paySuccess(it: PlaySuccessResp) {
        dismissLoading()
        val text = DateTimeUtil.getCouponTimeFormatText(Date(it.startTimeStamp)) + "-" +
                DateTimeUtil.getCouponTimeFormatText(Date(it.expireTimeStamp))
        val dialog = DataPlanChangesSuccessDialog(
            this@DataPlanSubActivity,
            it.planName, text
        )
        // Confirming closes every activity except MainActivity through AppManager.
        dialog.onConfirmClick = {
            AppManager.getAppManager()
                .finishActivityExclude(MainActivity::class.java)
        }
        dialog.fullScreenShow()
    }

    /**
     * For an empty message only the loading indicator is dismissed and no dialog is shown.
     */
    fun payFailure(msg: String) {
        dismissLoading()
        if (!TextUtils.isEmpty(msg)) {
            DataPlanChangesFailureDialog(this@DataPlanSubActivity, msg).fullScreenShow()
        }
    }
}
