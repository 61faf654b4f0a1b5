/*
 * Shows a paged two-column grid of device images loaded through RequestHdPhotoViewModel, where
 * pull-to-refresh asks for the first page and load-more asks for the next. Each response arrives
 * through mListDeviceImageResult and either replaces or extends the adapter's list. An
 * application-wide PictureStateViewModel carries edits made on other screens: HD appointment
 * flags, tags, HD flags and deletions. Those edits are patched into the already loaded items by
 * id, without a new request. Tapping an item stores its device in the CameraManageCurrentCameraMsg
 * singleton before the preview opens.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.PictureInfoActivity
import com.jalvotec.systemtrailwinghome.databinding.ActivityHdPhotoBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.HdPhotoAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestHdPhotoViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.PictureStateViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.util.putExtras
import timber.log.Timber

class HdPhotoActivity : BaseActivity<BaseViewModel, ActivityHdPhotoBinding>() {

    private val requestViewModel: RequestHdPhotoViewModel by viewModels()
    /**
     * Taken from the application's ViewModel provider rather than this activity's, so its LiveData
     * lists are shared with other activities and outlive this one.
     */
    private val changeViewModel =  MyApplication.getInstance().getAppViewModelProvider().get(PictureStateViewModel::class.java)

    private val mAdapter: HdPhotoAdapter by lazy { HdPhotoAdapter() }

    override fun layoutId(): Int = R.layout.activity_hd_photo

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
        // true marks a refresh, so the first result replaces the adapter list instead of appending
        // to it.
        requestViewModel.getListUserDeviceImage(true)
    }

    private fun initTop() {
        getTitleBar()?.apply {
            setTitleText(R.string.file_list_hd_photo)
            ivTitleRight.visibility = View.VISIBLE
            ivTitleRight.setImageResource(R.drawable.nav_icon_reservation)
            ivTitleRight.setOnClickListener {
                startActivity(Intent(this@HdPhotoActivity, HdPhotoAppointActivity::class.java).putExtras())
            }
        }
    }

    private fun initRecycleView() {
        mDatabind.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestViewModel.getListUserDeviceImage(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestViewModel.getListUserDeviceImage(true)
            }
        })
        mDatabind.rv.init(GridLayoutManager(this,2), mAdapter)
        // Load-more stays off until a result reports hasMore, which the observer applies to every
        // response.
        mDatabind.smartRefreshLayout.setEnableLoadMore(false)
        // The tapped image's device id and name go into the singleton before startForPreview,
        // which also sets shareType, so the preview reads the current device from there.
        mAdapter.itemClickListener = { userDeviceImage ->
            CameraManageCurrentCameraMsg.getInstance().devId = userDeviceImage.did
            CameraManageCurrentCameraMsg.getInstance().nickName = userDeviceImage.deviceName
            startForPreview(userDeviceImage.id)
        }
    }

    private fun startForPreview(id: Int) {
        CameraManageCurrentCameraMsg.getInstance().shareType = 2
        // Passes the adapter's whole loaded list along with the tapped image's id, not just the
        // single item.
        PictureInfoActivity.start(this, mAdapter.data, id, 1,false)
    }

    private fun finishLoad() {
        mDatabind.smartRefreshLayout.finishLoadMore()
        mDatabind.smartRefreshLayout.finishRefresh()
    }

    override fun createObserver() {
        super.createObserver()

        requestViewModel.mListDeviceImageResult.observe(this){
            // Both finish calls run because one result may answer either a refresh or a load-more,
            // and finishing the gesture that isn't active is harmless to the layout.
            finishLoad()
            // Applied before the success check, so a failed response also sets whether more pages
            // can be requested.
            mDatabind.smartRefreshLayout.setEnableLoadMore(it.hasMore)
            if (it.isSuccess){
                if (it.isRefresh){
                    // On refresh the page replaces the list; on load-more it is appended.
                    mAdapter.setNewInstance(it.listData)
                }else{
                    mAdapter.addData(it.listData)
                }
            }else{
                // Error 20022 only clears the list on refresh; other errors are shown
                if (it.error.errCode == 20022){
                    // With this code on a load-more, nothing changes: the list is kept and no
                    // message is shown.
                    if (it.isRefresh){
                        mAdapter.setNewInstance(arrayListOf())
                        showNetworkMsg(it.error)
                    }
                }else{
                    showNetworkMsg(it.error)
                }

            }
        }
        changeViewModel.appointmentChangeList.observe(this) {
            Timber.tag("trace").d("appointmentChangeList:${Gson().toJson(it)}")
            if (it.isNullOrEmpty()) return@observe
            // Each incoming state is matched against every loaded image by id, so the cost is list
            // size times change count; unmatched ids are ignored.
            mAdapter.data.forEach { image ->
                it.forEach { state ->
                    if (image.id == state.id) {
                        image.hdImgFlag = state.hdImgFlag
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        changeViewModel.tagChangeList.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            mAdapter.data.forEach { image ->
                it.forEach { tags ->
                    if (image.id == tags.id) {
                        // The tag list is replaced wholesale with the one from the change entry,
                        // not merged.
                        image.imgTags = tags.tags
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        changeViewModel.hdChangeList.observe(this) {
            Timber.tag("trace").d("hdChangeList:${Gson().toJson(it)}")
            if (it.isNullOrEmpty()) return@observe
            mAdapter.data.forEach { image ->
                it.forEach { id ->
                    if (image.id == id) {
                        // Only sets the flag to 1; an id here never clears it.
                        image.high_flag = 1
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        changeViewModel.deleteList.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            // Removal goes through the iterator so the list can shrink while it is being walked.
            val iterator = mAdapter.data.iterator()
            while (iterator.hasNext()) {
                val value =  iterator.next()
                it.forEach { id ->
                    if (value.id == id) {
                        iterator.remove()
                    }
                }
            }
            // One full refresh after all removals, since positions of later items shift.
            mAdapter.notifyDataSetChanged()
        }
    }
}
