/*
 * Shows the user's cameras in a three-tab list and sends each row action to the screen that
 * handles it: picture files, settings, sharing, data plans or group chat. Requests go through
 * RequestCameraViewModel. Their results come back through the LiveData observers registered in
 * createObserver, and most of those observers are separate classes that receive this fragment.
 * Data is reloaded on resume, when the fragment is unhidden and on pull-to-refresh. QR codes can
 * arrive from the zxing result in onActivityResult or from a gallery EventBus event, and both
 * paths end in scanCode. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.AddCameraActivity
import com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity
import com.jalvotec.systemtrailwinghome.activity.GroupChatActivity
import com.jalvotec.systemtrailwinghome.activity.MainActivity
import com.jalvotec.systemtrailwinghome.customview.CommonDialog
import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.EventBusTag
import com.jalvotec.systemtrailwinghome.mvvm.app.ext.apply
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraViewModel
import com.jalvotec.systemtrailwinghome.util.AppManager
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import java.text.SimpleDateFormat
import me.hgj.jetpackmvvm.demo.app.base.BaseFragment
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.startActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class CameraFragment : BaseFragment<CameraViewModel, FragmentCameraBinding>() {

    internal val requestCameraViewModel: RequestCameraViewModel by viewModels()

    /**
     * One-based camera type matching the selected tab: tab position 0 gives 1, position 2 gives 3.
     * It starts at 1 because the first tab is added already selected.
     */
    var currentCameraType = 1


    /**
     * Created on first use and shared with the layout through mDatabind.adapter, so the list and
     * the click callbacks work on the same instance.
     */
    internal val mAdapter: CameraAdapter by lazy { CameraAdapterInitializer.invoke() }

    /**
     * Inflated once with no parent, so the same instance is added and removed as the list header;
     * invokeServerUpdateHead depends on it being the same object each time.
     */
    private val serverUpdateView: View by lazy {
        layoutInflater.inflate(R.layout.head_view_camera_home_server_update, null)
    }

    /**
     * Steps run in a set order: the layout gets its click proxy and adapter, then the title bar,
     * tabs and list listeners are wired. Version control and the free-plan notice are fetched only
     * here, while pull-to-refresh and resume rerun only the requests in requestData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.click = ProxyClick()
        mDatabind.adapter = mAdapter
        initTop()
        initView()
        initListViewClickListener()
        mDatabind.smartRefreshLayout.setOnRefreshListener {
            requestData()
        }

        requestCameraViewModel.getVersionControl()
        requestCameraViewModel.getFreePlanNoti()
    }

    /**
     * Does anything only when hosted by MainActivity. It reconfigures that activity's shared
     * titleBar2 with add-camera, shop-cart and share-message buttons. Because the bar belongs to
     * the activity, onHiddenChanged calls this again whenever the fragment becomes visible.
     */
    private fun initTop() {
        if (activity is MainActivity) {
            (activity as MainActivity).titleBar2.apply {
                setTitleText(R.string.cameras_cameras)
                ivTitleRight.visible()
                ivTitleRight.setImageResource(R.drawable.btn_nav_add2)
                ivTitleRight.setOnClickListener(AddCameraTypeClickListener(requireActivity(), this@CameraFragment))
                ivTitle.gone()

                ivBack.visible()
                rlLeftView.visible()
                ivBack.setImageResource(R.drawable.btn_nav_shopcart)
                rlLeftView.setOnClickListener(MallUrlClickListener(requireActivity(), this@CameraFragment))

                rlMessageRight.visible()
                rlMessageRight.setOnClickListener(ShareNotificationClickListener(requireActivity(), this@CameraFragment))
            }
        }
    }

    private fun initView() {
        mDatabind.tb.apply {
            addTab(
                newTab().setText(getString(R.string.s_camera_type1)),
                true
            )
            addTab(newTab().setText(getString(R.string.s_camera_type2)))
            addTab(newTab().setText(getString(R.string.s_camera_type3)))
            // The listener is attached after the first tab was selected, so that initial selection
            // triggers no load from here; only later tab changes call getCameraListData.
            addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        currentCameraType = it.position + 1
                        mViewModel.getCameraListData(currentCameraType)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        // The iv view gets a listener that hides the tip it belongs to.
        mDatabind.iv.setOnClickListener(HideTipClickListener(this))

    }

    /**
     * Starts four independent requests; each result is handled by its observer in createObserver,
     * not here.
     */
    private fun requestData() {
        requestCameraViewModel.queryBalance() // 查询云存储余额
        requestCameraViewModel.queryServerUpdateTime() // 查询限时服务信息
        requestCameraViewModel.shareCameraTip()
        requestCameraViewModel.getShareNotify()
    }


    private fun initListViewClickListener() {
        // The list has no paging, so only pull-to-refresh is enabled.
        mDatabind.smartRefreshLayout.setEnableLoadMore(false)

        //列表item点击
        mDatabind.lv.setOnItemClickListener { parent, view, position, id ->
            var cur = position
            // ListView positions count header views. With the server-update header shown, tapping
            // the first camera gives position 1, which becomes index 0.
            if (mDatabind.lv.headerViewsCount > 0) {
                cur -= mDatabind.lv.headerViewsCount
            }
            // A tap on the header itself gives a negative index and is ignored, as is any position
            // past the adapter data.
            if (cur >= 0 && cur < mAdapter.data.size) {
                mAdapter.getItem(cur)?.let {
                    // Closed shared cameras cannot be opened.
                    if (it.isCloseShareCamera()) return@setOnItemClickListener
                    toCameraPicture(mAdapter.getItem(cur))
                }

            }
        }
        //网点设置点击
        mAdapter.moreClick = {
            if (it.shareType == 2) {
                toCameraSettingList(it)
            } else {
                // 退出分享弹窗
                showQuitShareCameraDialog(it)
            }

        }

        // The chosen camera reaches the next screen only through the CameraManageCurrentCameraMsg
        // singleton, with no intent extras, so it is stored before startActivity.
        mAdapter.toShareClick = {
            CameraManageCurrentCameraMsg.getInstance().apply(it)
            startActivity<CameraShareActivity>()
        }

        mAdapter.toDataPlanClick = {
            CameraManageCurrentCameraMsg.getInstance()
                .apply(it)

            startActivity<DataPlanSubActivity>()
        }


        // Marks the notice read locally by setting isRead to 2 and redraws at once, without
        // waiting for the request.
        mAdapter.onOkClick = {
            requestCameraViewModel.readShareCameraTip(it.subNoti?.id.toString())
            it.subNoti?.isRead = 2
            mAdapter.notifyDataSetChanged()
        }

        // Same as onOkClick, then also opens the data plan screen for this camera.
        mAdapter.onChangeClick = {
            requestCameraViewModel.readShareCameraTip(it.subNoti?.id.toString())
            it.subNoti?.isRead = 2
            mAdapter.notifyDataSetChanged()
            CameraManageCurrentCameraMsg.getInstance()
                .apply(it)
            startActivity<DataPlanSubActivity>()
        }


        // Opens a group chat whose name and id come from fixed TUIKit constants, not from the
        // clicked camera.
        mAdapter.onContactCustomerClick = {
            val info = ChatInfo()
            info.chatName = TUIKitConstants.WING_HOME
            info.type = V2TIMConversation.V2TIM_GROUP //群聊
            info.id = TUIKitConstants.GROUP_ID
            GroupChatActivity.start(context, info)
        }

        // Unlike onOkClick, the read request is sent only when subNoti is present.
        mAdapter.onCloseFreeTipClick = {
            it.subNoti?.isRead = 2 // 本地修改一次，等请求结果返回再次刷新
            mAdapter.notifyDataSetChanged()
            it.subNoti?.let {  info ->
                requestCameraViewModel.readShareCameraTip(info.id.toString())
            }
        }
    }

    /**
     * Returns early when the fragment is detached. The XXX and YYY placeholders in the tip text
     * are replaced by the owner's email and the point name. Confirming calls outGroupShare, and
     * its outcome arrives through mQuitShareResult.
     */
    private fun showQuitShareCameraDialog(bean: CameraBean) {
        context ?: return
        CommonDialog(context).apply {
            creteDialog(
                getString(R.string.s_quit_share_tip)
                    .replace("XXX", bean.masterEmail)
                    .replace("YYY", bean.pointname)
            );
            setPositiveOnClickListener(R.string.public_ok) { _: DialogInterface?, _: Int ->
                requestCameraViewModel.outGroupShare(bean)
            }
            setNegativeOnClickListener(R.string.public_cancel, null)
            showTipDialog()
        }
    }


    private fun toCameraPicture(item: CameraBean?) {
        if (item != null) {
            CameraManageCurrentCameraMsg.getInstance()
                .apply(item)

            startActivity<CameraCloudFileActivity>()
        }
    }

    /**
     * Stores the camera in the singleton and also passes its photo count as "pictureNum". Request
     * code 6 comes back through onActivityResult, where IntentIntegrator does not recognise it and
     * it falls through to super.
     */
    private fun toCameraSettingList(item: CameraBean?) {
        if (item != null) {
            CameraManageCurrentCameraMsg.getInstance()
                .apply(item)

            val intent = Intent(activity, CameraLoginServerSettingActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(
                "pictureNum", item.photoNum
            )
            intent.putExtras(bundle) //用Intent传递数据

            startActivityForResult(
                intent, 6
            )
        }
    }

    override fun createObserver() {
        requestCameraViewModel.mQueryServerUpdateTimeResult.observe(this, CameraFragmentNotiListObserver<Any>(this))
        requestCameraViewModel.mQueryBalanceResult.observe(this, CameraBalanceObserver(this))

        requestCameraViewModel.mCameraBeanResult.observe(this, CameraListObserver(this))

        //首页
        mViewModel.mAdapterData.observe(
            this
        ) {
            // The adapter list is replaced in place rather than swapped, and the empty-state
            // layout is shown only when the new list is empty.
            mAdapter.data.clear()
            mAdapter.data.addAll(it)
            mAdapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                mDatabind.layoutGo.visibility = View.VISIBLE

            } else {
                mDatabind.layoutGo.visibility = View.GONE
            }

        }

        // A device refresh event only reloads the balance, not the list.
        eventViewModel.refreshDeviceEvent.observeInFragment(
            this
        ) {
            requestCameraViewModel.queryBalance()
        }

        requestCameraViewModel.mQuitShareResult.observe(this, ShareResultObserver(this))

        //分享相机提示
        requestCameraViewModel.mShareCameraTip.observe(this, NotiDialogObserver(this))


        //分享相机结果
        requestCameraViewModel.mAddShareCameraResult.observe(this, ShareApplyObserver(this))

        requestCameraViewModel.msSendScanApplyResult.observe(
            this, ShareTipObserver(this)
        )


        requestCameraViewModel.mCameraShareNotifyResult.observe(this, CameraFragmentShareNotifyObserver<Any>(this))

        // Pushes every change of notifyCount to the title bar badge, but only when hosted by
        // MainActivity.
        mViewModel.notifyCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                if (activity is MainActivity) {
                    (activity as MainActivity).titleBar2.setShareMessageCount(mViewModel.notifyCount.get())
                }
            }
        })


        requestCameraViewModel.mGetMallUrlResult.observe(this, CameraFragmentUrlObserver<Any>(this))

        requestCameraViewModel.mAppVersionResult.observe(this, CameraFragmentAppVersionObserver<Any>(this))

        requestCameraViewModel.mFreePlanNotiResult.observe(this, CameraFragmentFreePlanObserver<Any>(this))
    }

    /**
     * Expects info as two comma-separated epoch-millisecond values, start then end. Null or empty
     * input, an end already past, or any parse failure (one value only, non-numeric text) removes
     * the header. Otherwise both times are formatted as "yyyy-MM-dd HH:mm" and shown. The start is
     * never compared to now, so the notice also appears before the window opens.
     */
    fun invokeServerUpdateHead(info: String?) {
        if (TextUtils.isEmpty(info)) {
            if (mDatabind.lv.headerViewsCount > 0) {
                mDatabind.lv.removeHeaderView(serverUpdateView)
            }
        } else {
            try {
                val strings = info!!.split(",".toRegex()).toTypedArray()

                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")

                val startTime = strings[0].toLong()

                val endTime = strings[1].toLong()
                if (endTime < System.currentTimeMillis()) {
                    if (mDatabind.lv.headerViewsCount > 0) {
                        mDatabind.lv.removeHeaderView(serverUpdateView)
                    }
                    Timber.tag("yedona").d("invokeServerUpdateHead: 时间过了，不显示")
                    return
                }
                val startTimeNew = formatter.format(startTime)
                val endTimeNew = formatter.format(endTime)
                val tip = (getString(R.string.server_update_tip_1)
                        + " ") + startTimeNew + " " + getString(R.string.server_update_tip_2) + " " + endTimeNew
                // Adds the header only when the list has none, which keeps this single view from
                // being added twice.
                if (mDatabind.lv.headerViewsCount == 0) {
                    mDatabind.lv.addHeaderView(serverUpdateView)
                }
                serverUpdateView.findViewById<TextView>(R.id.tv).text = tip
            } catch (e: Exception) {
                e.printStackTrace()
                if (mDatabind.lv.headerViewsCount > 0) {
                    mDatabind.lv.removeHeaderView(serverUpdateView)
                }
            }
        }
    }

    /**
     * 处理从相册识别出的二维码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCodeFormGallery(eventBusTag: EventBusTag) {
        // Ignored while AddCameraSelectTypeActivity is on the activity stack; otherwise the event
        // object's text goes through the same scanCode path as a camera scan.
        if ("TAG_GET_CODE_FROM_GALLERY" == eventBusTag.tag) {
            if (AppManager.getAppManager()
                    .contains(AddCameraSelectTypeActivity::class.java)
            ) return

            requestCameraViewModel.scanCode(eventBusTag.`object`.toString())
        }
        // Logs every received EventBusTag, whatever its tag.
        Timber.tag("yedona")
            .d("eeeeeeee:" + Gson().toJson(eventBusTag))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDeviceList(eventBusTag: EventBusTag) {
        // After a camera is added, only the free-plan notice is fetched again.
        if ("TAG_ADD_CAMERA_SUCCESS" == eventBusTag.tag) {
            requestCameraViewModel.getFreePlanNoti()
        }
    }

    /**
     * Bound to the layout as mDatabind.click; its methods are the layout's click targets.
     */
    inner class ProxyClick {
        val fragment get() = this@CameraFragment
        fun toAddCamera() {
            startActivity<AddCameraActivity>()
        }

        fun toAddShareCamera() {
            activity ?: return
            // The permission result is handled by a listener that holds this proxy.
            RequestPermissionsUtils.requestCameraPermissions(activity, CameraFragmentProxyClickPermissionListener(this))
        }

        /**
         * Opens the store page for this app's own package name through a market: URI, starting it
         * in a new task.
         */
        fun toUpdate() {
            context?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("market://details?id=" + it.packageName)
                startActivity(intent)
            }
        }

        fun closeUpdateTip() {
            // Hides the update banner for this view only; nothing records that it was closed.
            mDatabind.llUpdateTip.gone()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent returns here, so a scan that comes back without data shows
        // no error toast.
        data ?: return
        try {
            //zxing回传的内容
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            // A zxing result with null contents shows the QR error toast. A result that is not
            // from zxing goes to super a second time.
            if (result != null) {
                if (result
                        .contents == null
                ) {
                    showToast(R.string.addcameras_qrerr)
                } else {
                    Timber.tag("yedona")
                        .d("获取到的二维码为11111111111111:" + result.contents)
                    requestCameraViewModel.scanCode(result.contents)
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads balance, server notice, share tip and share notifications whenever the fragment
        // resumes.
        requestData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing and hiding a fragment does not call onResume, so the reload and title bar setup
        // are repeated here when it becomes visible.
        if (!isHidden) {
            requestData()
            initTop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId() = R.layout.fragment_camera
}
