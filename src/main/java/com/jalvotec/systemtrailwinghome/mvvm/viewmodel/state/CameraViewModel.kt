/*
 * Keeps the full camera list and derives from it the subset shown by the adapter. notifyCount is
 * separate bindable state.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class CameraViewModel : BaseViewModel() {
    var mAdapterData = MutableLiveData<List<CameraBean>>()
    var allCameraList = MutableLiveData<List<CameraBean>>()
    var notifyCount = IntObservableField(0)

    /**
     * 获取所要显示的设备列表
     */
    fun getCameraListData(currentCameraType: Int) {
        // Type 1 keeps every camera, type 2 keeps shareType 2 and type 3 keeps shareType 1, since
        // && binds tighter than ||. Any other type yields an empty list. With no full list yet,
        // the result is an empty mutable list.
        mAdapterData.value =
            (allCameraList.value?.filter { currentCameraType == 1 || currentCameraType == 2 && it.shareType == 2 || currentCameraType == 3 && it.shareType == 1 }
                ?: mutableListOf()).toMutableList()
    }

}
