/*
 * Shows a two-column grid of device images loaded page by page through
 * RequestHdPhotoAppointViewModel, and keeps that grid in step with changes shared through
 * PictureStateViewModel. initView sets the title and grid, then requests the first page as a
 * refresh. Pull-to-refresh and load-more send the same request with true or false. Each result
 * reaches the mListDeviceImageResult observer, which stops the spinners, sets load-more from
 * hasMore, and replaces or appends adapter data. Four shared lists then patch or remove adapter
 * items by id.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.PictureInfoActivity
import com.jalvotec.systemtrailwinghome.databinding.ActivityHdPhotoAppointBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.HdPhotoAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestHdPhotoAppointViewModel
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.PictureStateViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar
import me.hgj.jetpackmvvm.demo.app.ext.init
import timber.log.Timber

class HdPhotoAppointActivity :
    BaseActivity<BaseViewModel, ActivityHdPhotoAppointBinding>() {

    private val requestViewModel: RequestHdPhotoAppointViewModel by viewModels()
    /**
     * Obtained through MyApplication's provider instead of viewModels(), so this instance is not
     * scoped to this activity the way requestViewModel is.
     */
    private val changeViewModel = MyApplication.getInstance()
        .getAppViewModelProvider()[PictureStateViewModel::class.java]

    private val mAdapter: HdPhotoAdapter by lazy { HdPhotoAdapter() }

    override fun layoutId() = R.layout.activity_hd_photo_appoint

    override fun initView(savedInstanceState: Bundle?) {
        initTop()
        initRecycleView()
        // true marks a refresh, so the first page replaces the adapter contents in createObserver.
        requestViewModel.getListUserDeviceImage(true)
    }

    private fun initTop() {
        getTitleBar()?.apply {
            setTitleText(R.string.file_list_appointmenting)
        }
    }

    private fun initRecycleView() {
        //刷新
        mDatabind.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestViewModel.getListUserDeviceImage(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestViewModel.getListUserDeviceImage(true)
            }
        })
        mDatabind.rv.init(GridLayoutManager(this,2),mAdapter)
        // Load-more stays off until a result reports hasMore, so no next page is requested before
        // the first one arrives.
        mDatabind.smartRefreshLayout.setEnableLoadMore(false)
        // Stores the tapped item's did and deviceName on the CameraManageCurrentCameraMsg
        // singleton, so both are in place before the preview screen starts.
        mAdapter.itemClickListener = {
            com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg.getInstance().devId= it.did
            com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg.getInstance().nickName=it.deviceName
            startForPreview(it.id)
        }
    }

    private fun startForPreview(id: Int) {
        CameraManageCurrentCameraMsg.getInstance().shareType=2
        // Passes every loaded item together with the tapped id. The arguments 1 and false are
        // passed through as given.
        PictureInfoActivity.start(this,mAdapter.data,id,1,false)
    }

    /**
     * Called for every result, success or failure, so whichever spinner is running stops.
     */
    private fun finishLoad() {
        mDatabind.smartRefreshLayout.finishLoadMore()
        mDatabind.smartRefreshLayout.finishRefresh()
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mListDeviceImageResult.observe(this, Observer { resultState ->
            finishLoad()
            // Each result decides whether another page may be pulled. For example, hasMore false
            // on the last page turns load-more off.
            mDatabind.smartRefreshLayout.setEnableLoadMore(resultState.hasMore)
            if (resultState.isSuccess) {
                if (resultState.isRefresh) {
                    mAdapter.setNewInstance(resultState.listData)
                } else {
                    mAdapter.addData(resultState.listData)
                }
            } else {
                // For code 20022, a refresh empties the grid and shows the message, while a
                // load-more with that code changes nothing. Any other error only shows the message
                // and keeps the current items.
                if (resultState.error.errCode == 20022) {
                    if (resultState.isRefresh) {
                        mAdapter.setNewInstance(arrayListOf())
                        showNetworkMsg(resultState.error)
                    }
                } else {
                    showNetworkMsg(resultState.error)
                }
            }
        })

        changeViewModel.appointmentChangeList.observe(this){
            Timber.tag("yedona").d("appointmentChangeList:${Gson().toJson(it)}")
            // Null or empty lists are ignored, so no redraw happens.
            if(it.isNullOrEmpty()) return@observe
            // Compares every adapter item with every change by id, and writes the flag in place on
            // the existing item objects.
            for (item in mAdapter.data){
                for (ite in it){
                    if(item.id==ite.id){
                        item.setHdImgFlag(ite.hdImgFlag)
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }

        // Only imgTags is replaced on matching items; their other fields stay as loaded.
        changeViewModel.tagChangeList.observe(this){
            if(it.isNullOrEmpty()) return@observe
            for (item in mAdapter.data){
                for (ite in it){
                    if(item.id==ite.id){
                        item.imgTags=ite.tags
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        }


        // This list holds plain ids rather than objects, and each matching item gets high_flag set
        // to 1.
        changeViewModel.hdChangeList.observe(this){
            Timber.tag("yedona").d("hdChangeList:${Gson().toJson(it)}")
            if(it.isNullOrEmpty()) return@observe
            for (item in mAdapter.data){
                for (ite in it){
                    if(item.id==ite){
                        item.setHigh_flag(1)
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }

        changeViewModel.deleteList.observe(this){
            if(it.isNullOrEmpty()) return@observe
            // An iterator lets matching items be removed while walking the adapter's own list.
            // Removing inside a for loop over the same list would throw
            // ConcurrentModificationException.
            val iterator = mAdapter.data.iterator()
            while (iterator.hasNext()){
                val next = iterator.next()
                for (ite in it){
                    if(next.id==ite){
                        iterator.remove()
                    }
                }
            }
            // A full refresh is used because removals shift the positions of the remaining items.
            mAdapter.notifyDataSetChanged()
        }
    }


}
