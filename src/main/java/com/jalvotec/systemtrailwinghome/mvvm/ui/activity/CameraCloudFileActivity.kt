/*
 * Shows one camera's cloud photos in a two-column grid, grouped under date headers, with
 * pull-to-refresh, paging, a tag filter, a day picker and edit actions. Requests go out through
 * RequestCameraCloudFileViewModel, and the results come back through the LiveData observers
 * registered in createObserver, which fill CameraCloudFileAdapter and then clear the sticky-header
 * cache. The device id and the sharing flags come from the CameraManageCurrentCameraMsg singleton,
 * while the per-day photo counts live in CurrentCameraMsg.dateItems, which the date picker checks
 * before it requests a day. Edits made on the preview screen come back two ways: as an activity
 * result listing deleted ids, and through the app-scoped PictureStateViewModel, which is cleared
 * when this activity is destroyed.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.PictureInfoActivity
import com.jalvotec.systemtrailwinghome.customview.CameraCloudEditDialog
import com.jalvotec.systemtrailwinghome.customview.HdSuccessDialog
import com.jalvotec.systemtrailwinghome.customview.SelectFilterDialog
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraCloudFileBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraCloudFileAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraCloudFileViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.CameraCloudFileViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.PictureStateViewModel
import java.util.Calendar
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.startActivity
import timber.log.Timber

class CameraCloudFileActivity : BaseActivity<CameraCloudFileViewModel, ActivityCameraCloudFileBinding>() {
    /**
     * Built in initView; whenever the adapter's data changes, clearCache must be called so the
     * headers are worked out again from the new positions.
     */
    lateinit var decoration: PowerfulStickyDecoration
    /**
     * Request codes for the preview screen; onActivityResult accepts either of them.
     */
    private val PITURE_CHANGE = 4
    private val PITURE_CHANGE2 = 5

    private val datePickerDialog: DatePickerDialog by lazy { DatePickerDialog.newInstance() }
    internal val requestViewViewModel: RequestCameraCloudFileViewModel by viewModels()
    /**
     * Taken from the application-wide provider, so the same instance is shared beyond this
     * activity; onDestroy clears its data.
     */
    private val changeViewModel =
        MyApplication.getInstance().getAppViewModelProvider().get(PictureStateViewModel::class.java)
    internal val mAdapter: CameraCloudFileAdapter by lazy(MAdapterFactory)
    private val operationFragment: FileOperationFragment by lazy {
        OperationFragmentFactory(this).invoke()
    }

    /**
     * The operation fragment is attached and the list and decoration are set up before the first
     * request, so the observers have a decoration and an adapter ready when results arrive.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        supportFragmentManager.beginTransaction().replace(R.id.flOperation, operationFragment).commitAllowingStateLoss()
        initTop()
        initView()
        requestNewAllData()
    }

    /**
     * Reloads from the first page and refreshes the per-day counts; it is called on start, on
     * pull-to-refresh, after a tag filter is confirmed and after the cycle days are saved. If
     * reading the singleton throws, the error is printed and the request still goes ahead.
     */
    internal fun requestNewAllData() {
        try {
            if (CameraManageCurrentCameraMsg.getInstance().shareType != 2) {
                // Any camera whose shareType is not 2 is handled as not owned in the operation
                // fragment.
                operationFragment.isOwnerCamera = false
                // 分享开关打开时不允许刷新和加载更多
                if (CameraManageCurrentCameraMsg.getInstance().shareSwitch == 1) {
                    mDatabind.smartRefreshLayout.setEnableRefresh(false)
                    mDatabind.smartRefreshLayout.setEnableLoadMore(false)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CameraManageCurrentCameraMsg.getInstance()?.let {
            requestViewViewModel.getListImage(it.devId.toString(), true)
            requestViewViewModel.getTimeListForNewImgUI(it.devId.toString())
        }

    }

    private fun initView() {
        mDatabind.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Only the device id is passed here; no page number comes from this screen.
                requestViewViewModel.loadMoreData(CameraManageCurrentCameraMsg.getInstance().devId.toString())
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestNewAllData()
            }
        })
        // The same layout manager is handed to resetSpan and then set on the list, so the
        // decoration and the grid work from one span setup.
        val layoutManager = GridLayoutManager(this, 2)
        decoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
            // The group key is the date part of ctime, before the first space, so "yyyy-MM-dd
            // HH:mm:ss" gives "yyyy-MM-dd". Adjacent items with the same key share one header.
            override fun getGroupName(position: Int): String? {
                return (mAdapter.getItem(position) as UserDeviceImage).ctime.split(" ")[0]
            }

            override fun getGroupView(position: Int): View {
                val view = LayoutInflater.from(this@CameraCloudFileActivity).inflate(R.layout.header_time, null)
                val tvTitle = view.findViewById<TextView>(R.id.tv)
                tvTitle.text = (mAdapter.getItem(position) as UserDeviceImage).ctime.split(" ")[0]
                return view
            }

        })
            .setSticky(false)
            .setDivideHeight(0)
            .resetSpan(mDatabind.rv, layoutManager)
            .build()
        mDatabind.rv.layoutManager = layoutManager
        mDatabind.rv.addItemDecoration(decoration)
        mDatabind.rv.adapter = mAdapter
        // Any exception here is swallowed; for instance, if the animator is not a
        // DefaultItemAnimator the cast fails and the change animations stay on.
        try {
            mAdapter.setHasStableIds(true)
            (mDatabind.rv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        } catch (e: Exception) {
        }
        // The preview is opened by the photo's id, not its grid position.
        mAdapter.itemClickListener = { pos ->
            startForPreview(pos.id)
        }
        mAdapter.onDeleteLimitListener = {
            showToast(R.string.select_phone_picture_only_eight3)
        }
        // Each change in the selection is passed to the operation fragment so it can update its
        // actions.
        mAdapter.onSelectChange = {
            operationFragment.onSelectChange(it)
        }
        mAdapter.onHdLimitListener = {
            showToast(getString(R.string.cloud_maximum_pics))
        }
        initDatePickerDialog()
    }

    private fun initTop() {
        getTitleBar()?.run {
            setTitleText(R.string.cameras_filelist_cloud)
            // The filter icon starts the tag request; the tag list comes back through the tag
            // observer, which opens showSelectTagDialog.
            ivTitleRight2.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.nav_icon_screen)
                setOnClickListener(TagListClickListener(this@CameraCloudFileActivity))
            }

            ivTitleRight.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.icon_a7_time)
                setOnClickListener {
                    // dateItems is filled by the time-list result, so the picker opens only after
                    // at least one day with photos has been loaded.
                    if (CurrentCameraMsg.getInstance().dateItems.size > 0) {
                        showDatePickerDialog(it)
                    } else {
                        showToast(R.string.no_picture)
                    }
                }
            }
        }
    }

    /**
     * The confirmed tags are joined into a comma string and stored as the current tag, and the
     * list is then reloaded from the first page with that filter.
     */
    fun showSelectTagDialog(list: List<TagBean>) {
        val dialog = SelectFilterDialog(this@CameraCloudFileActivity)
        dialog.setNewData(list.toMutableList())
        dialog.onConfirmClick = {
            var temp = StringBuilder()
            for (item in it) {
                temp.append(item.id).append(",")
            }
            // This drops the trailing comma, so ids 3 and 7 become "3,7"; no tag gives "", all photos.
            if (temp.isNotEmpty()) temp.delete(temp.length - 1, temp.length)
            requestViewViewModel.setCurrentTag(temp.toString())
            requestNewAllData()
        }
        dialog.fullScreenShow()
    }

    /**
     * Both animations are ended because the result observer cannot tell whether a refresh or a
     * load-more produced the result.
     */
    private fun finishLoad() {
        mDatabind.smartRefreshLayout.finishLoadMore()
        mDatabind.smartRefreshLayout.finishRefresh()
    }

    override fun createObserver() {
        super.createObserver()
        requestViewViewModel.getMListDeviceImageResult().observe(this, Observer {
            finishLoad()
            // hasMore switches load-more on or off after every result, whether it succeeded or
            // failed.
            mDatabind.smartRefreshLayout.setEnableLoadMore(it.hasMore)
            if (it.isSuccess) {
                // A refresh replaces the whole list and a load-more appends to it; either way the
                // header cache is cleared because the positions have changed.
                if (it.isRefresh) {
                    mAdapter.setNewInstance(it.listData)
                    decoration.clearCache()
                } else {
                    mAdapter.addData(it.listData)
                    decoration.clearCache()
                }
                if (it.listData.isNotNull()) {
                    // This reads the first item of the whole list, so after a load-more the title
                    // still shows the top photo's date. For example, "yyyy-MM-dd" is split into
                    // year, month and day; the month is 1-based here and initDatePickerDialog
                    // subtracts one from it.
                    val item = mAdapter.getItemOrNull(0) as UserDeviceImage?
                    item?.ctime?.split(" ")?.let { list ->
                        mViewModel.timeText.set(list[0])
                        val dayList = list[0].split("-")
                        initDatePickerDialog(dayList[0].toInt(), dayList[1].toInt(), dayList[2].toInt())
                    }
                } else {
                    // An empty result gets one message for the normal list and another for a
                    // single-day query.
                    if (requestViewViewModel.getLoadType() == requestViewViewModel.getLOAD_NORMAL()) {
                        showToast(R.string.no_picture)
                    } else {
                        showToast(R.string.day_no_picture)
                    }
                }
            } else {
                // Error 20022 clears the grid and shows a message only on a refresh; on a
                // load-more it is dropped without a message.
                if (it.error.errCode == 20022) {
                    if (it.isRefresh) {
                        mAdapter.setNewInstance(ArrayList())
                        decoration.clearCache()
                        showNetworkMsg(it.error)
                    }
                } else {
                    showNetworkMsg(it.error)
                }
            }
        })
        requestViewViewModel.getMTimeListForNewImgUIResult().observe(this, Observer { resultState ->
            CurrentCameraMsg.getInstance().dateItems.clear()
            parseState(resultState, {
                DateItemsLoaded(it)
            })
        })
        requestViewViewModel.getMCycleDayResult().observe(this, Observer { resultState ->
            parseState(resultState, {
                requestNewAllData()
                // On success the list is reloaded, and the cycle days from the request model are
                // copied into the singleton.
                CameraManageCurrentCameraMsg.getInstance().cycleDays = requestViewViewModel.getCycleDay()
            }, {
                showNetworkMsg(it)
            })
        })
        requestViewViewModel.getMDeleteResult().observe(this, Observer { resultState ->
            parseState(resultState, {
                deleteFileFromRecycleView()
            }, {
                showNetworkMsg(it)
            })
        })
        requestViewViewModel.getMMarkHdResult().observe(this, Observer { resultState ->
            parseState(resultState, {
                hdSuccess()
            }, {
                showNetworkMsg(it)
            })
        })
        // Copies hdImgFlag from each changed entry to the loaded photo with the same id, then
        // redraws the whole list; ids that are not loaded are ignored.
        changeViewModel.appointmentChangeList.observe(this, Observer {
            Timber.tag("cloudfile").d("appointmentChangeList:" + Gson().toJson(it))
            if (it.isNullOrEmpty()) return@Observer
            for (data in mAdapter.data) {
                for (state in it) {
                    if (data.id == state.id) {
                        data.hdImgFlag = state.hdImgFlag
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        })
        // Works like the flag sync above, but copies the tags onto matching photos.
        changeViewModel.tagChangeList.observe(this, Observer {
            if (it.isNullOrEmpty()) return@Observer
            for (data in mAdapter.data) {
                for (state in it) {
                    if (data.id == state.id) {
                        data.imgTags = state.tags
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        })
        // This list holds only ids; each loaded photo with a matching id gets high_flag set to 1.
        changeViewModel.hdChangeList.observe(this, Observer {
            Timber.tag("cloudfile").d("hdChangeList:" + Gson().toJson(it))
            if (it.isNullOrEmpty()) return@Observer
            for (data in mAdapter.data) {
                for (s in it) {
                    if (data.id == s) {
                        data.high_flag = 1
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        })
        requestViewViewModel.getMTagResult().observe(this, Observer { resultState ->
            parseState(resultState, {
                showSelectTagDialog(it)
            })
        })
    }

    /**
     * 获取指定日期的图片数目
     */
    private fun getCalenderPicNum(mYear: Int, mMonth: Int, mDayOfMonth: Int): Int {
        // Scans dateItems in order and returns the count of the first entry that matches all of
        // year, month and day, or 0 when none does. The month is compared exactly as the picker
        // delivers it.
        for (i in CurrentCameraMsg.getInstance().dateItems.indices) {
            if (mMonth == CurrentCameraMsg.getInstance().dateItems[i].month &&
                mYear == CurrentCameraMsg.getInstance().dateItems[i].year &&
                mDayOfMonth == CurrentCameraMsg.getInstance().dateItems[i].day
            ) {
                return CurrentCameraMsg.getInstance().dateItems[i].count
            }
        }
        return 0
    }

    /**
     * Only days with a non-zero count start a query; any other day shows a toast and sends no
     * request.
     */
    val listener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            if (getCalenderPicNum(year, monthOfYear, dayOfMonth) > 0) {
                val calendar = Calendar.getInstance()
                // Kotlin's indexed set calls Calendar.set(year, month, date), so the hour and
                // minute fields keep the current time.
                calendar[year, monthOfYear] = dayOfMonth
                requestViewViewModel.getDayImage(
                    CameraManageCurrentCameraMsg.getInstance().devId.toString(),
                    true,
                    calendar
                )
            } else {
                showToast(R.string.day_no_picture)
            }
        }
    }

    /**
     * A year of 0 means first-time setup: the cycle listener is attached, the cycle option is
     * shown only when shareType is not 1 and simId is 0, and the picker opens on today. Otherwise
     * the picker is moved to the given day, converting the 1-based month from ctime to Calendar's
     * 0-based month.
     */
    private fun initDatePickerDialog(year: Int = 0, month: Int = 0, day: Int = 0) {
        if (year == 0) {
            datePickerDialog.setOnCycleTimeClickListener(CycleDayClickListener(this))
            if (CameraManageCurrentCameraMsg.getInstance().shareType != 1 &&
                CameraManageCurrentCameraMsg.getInstance().simId == 0
            ) {
                datePickerDialog.setCycleTimeVisivle(true)
            }
            val strs = ArrayList<String>()
            for (i in 1..30) {
                strs.add(i.toString())
            }
            val calendar = Calendar.getInstance()
            datePickerDialog.initialize(listener, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], false)
        } else {
            datePickerDialog.initialize(listener, year, month - 1, day, false)
        }
    }

    private fun startForPreview(id: Int) {
        // The whole loaded list goes to the preview together with the tapped id, and ids deleted
        // there come back in onActivityResult.
        PictureInfoActivity.start(this, mAdapter.data, id,PITURE_CHANGE)
    }

    /**
     * Called after a successful delete request; the selected items are removed through the
     * iterator so that changing the list during the pass does not throw.
     */
    internal fun deleteFileFromRecycleView() {
        val iterator = mAdapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (mAdapter.selectItem.contains(next)) {
                iterator.remove()
            }
        }
        decoration.clearCache()
        mAdapter.isEdit = false
        operationFragment.cancelEditModel()
    }

    /**
     * Called after a successful HD request; each selected item is marked locally so the grid
     * agrees with the server without a reload, and then edit mode is left.
     */
    internal fun hdSuccess() {
        val dialog = HdSuccessDialog(this)
        dialog.onGoClick = {
            startActivity<HdPhotoActivity>()
        }
        dialog.fullScreenShow()
        mAdapter.selectItem.forEach {
            it.hdImgFlag = 1
        }
        operationFragment.cancelEditModel()
    }

    /**
     * 显示时间日历
     */
    fun showDatePickerDialog(view: View) {
        // If the dialog is not added, any pending instance is removed before it is shown under an
        // empty tag; if it is already added, it is only made visible.
        datePickerDialog.setVibrate(false)
        datePickerDialog.setYearRange(1985, 2090)
        datePickerDialog.setCloseOnSingleTapDay(false)
        if (!datePickerDialog.isAdded) {
            supportFragmentManager.beginTransaction().remove(datePickerDialog).commit()
            datePickerDialog.show(supportFragmentManager, "")
        } else {
            supportFragmentManager.beginTransaction().show(datePickerDialog).commit()
        }
    }

    /**
     * Choosing delete puts the adapter into edit mode with an unlimited selection and sets the
     * view model's mode value to 0.
     */
    private fun showEditDialog() {
        val dialog = CameraCloudEditDialog(this)
        dialog.onDeleteClick = {
            mViewModel.mModel.set(0)
            mAdapter.isEdit = true
            mAdapter.selectModel = CameraCloudFileAdapter.SELECT_UN_LIMIT_MODE
        }
        dialog.show()
    }

    fun showCameraFileListTypeWindow(view:View)
    {

    }

    /**
     * Only results from either preview request code that carry a non-empty "deleteList" remove
     * items; each loaded item is compared against every returned id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && (requestCode == PITURE_CHANGE || requestCode == PITURE_CHANGE2) && data != null) {
            val deleteList = data.getIntegerArrayListExtra("deleteList")
            if (deleteList != null && deleteList.size > 0) {
                val iterator = mAdapter.data.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    for (integer in deleteList) {
                        if (item.id == integer) {
                            iterator.remove()
                        }
                    }
                }
                decoration.clearCache()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    fun setAdapterSelectModel(model:Int)
    {
        // Changes how many items the adapter lets the user select.
        mAdapter.selectModel = model
    }

    override fun onDestroy() {
        // Clearing the shared lists matters because LiveData replays its last value to new
        // observers, so the next screen would otherwise apply stale changes.
        super.onDestroy()
        changeViewModel.clearData()
    }

    override fun layoutId() = R.layout.activity_camera_cloud_file
}
