/*
 * Applies a fetched camera list: stops the refresh, syncs LocalDataManger with the list, publishes
 * it, then reloads cameras for the fragment's current type.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailcamera.mvvm.data.repository.local.LocalDataManger
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean

class CameraListSuccess(private val observer: CameraListObserver) :
    (List<CameraBean>) -> Unit {
    override fun invoke(cameras: List<CameraBean>) {
        // The refresh ends first, before any data work, and it ends at once because the delay is
        // zero.
        observer.fragment.mDatabind.smartRefreshLayout.finishRefresh(0)
        LocalDataManger.instance.updateCameraIsExist(cameras)
        LocalDataManger.instance.deleteInvalidCamera(cameras)
        // allCameraList is assigned before getCameraListData runs with currentCameraType.
        observer.fragment.mViewModel.allCameraList.value = cameras
        observer.fragment.mViewModel.getCameraListData(observer.fragment.currentCameraType)
    }
}
