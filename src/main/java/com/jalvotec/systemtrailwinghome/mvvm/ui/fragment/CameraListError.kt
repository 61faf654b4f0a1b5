/*
 * Handles a failed camera-list request for CameraListObserver. One error code clears the list and
 * reloads it, and any other code shows a toast.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailcamera.mvvm.data.repository.local.LocalDataManger
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import me.hgj.jetpackmvvm.network.AppException

class CameraListError(private val observer: CameraListObserver) :
    (AppException) -> Unit {
    override fun invoke(error: AppException) {
        when {
            // Code 20023 is treated like an empty result: deleteInvalidCamera gets an empty list,
            // allCameraList is emptied, and the list is reloaded.
            error.errCode == 20023 -> {
                LocalDataManger.instance.deleteInvalidCamera(ArrayList())
                observer.fragment.mViewModel.allCameraList.value = ArrayList()
                observer.fragment.mViewModel.getCameraListData(observer.fragment.currentCameraType)
            }
            else -> {
                observer.fragment.showToast(ErrorMsg.getErrorMsg(error.errCode, error.errorMsg))
            }
        }
        // Sits outside the when, so the refresh stops after either branch.
        observer.fragment.mDatabind.smartRefreshLayout.finishRefresh(0)
    }
}
