package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailcamera.mvvm.data.repository.local.LocalDataManger
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean

class CameraListSuccess(private val observer: CameraListObserver) :
    (List<CameraBean>) -> Unit {
    /**
     * Stops the refresh spinner with zero delay. Local records are updated from the server list
     * before allCameraList is assigned and getCameraListData runs.
     */
    override fun invoke(it: List<CameraBean>) {
        observer.fragment.mDatabind.smartRefreshLayout.finishRefresh(0)
        LocalDataManger.instance.updateCameraIsExist(it)
        LocalDataManger.instance.deleteInvalidCamera(it)
        observer.fragment.mViewModel.allCameraList.value = it
        observer.fragment.mViewModel.getCameraListData(observer.fragment.currentCameraType)
    }
}
