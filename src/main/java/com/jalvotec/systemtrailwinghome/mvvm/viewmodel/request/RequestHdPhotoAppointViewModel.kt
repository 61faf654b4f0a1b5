/*
 * Pages through a device's image list twelve items at a time. pageNow holds the next page to
 * request and is adjusted before each call for refreshes. It moves forward after each successful
 * response. Every outcome, whether success, server error or request failure, becomes a
 * ListDataUiState in mListDeviceImageResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.BaseListResponse
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.util.DateUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.network.AppException

class RequestHdPhotoAppointViewModel : BaseViewModel() {

    var mListDeviceImageResult :MutableLiveData<ListDataUiState<UserDeviceImage>> = MutableLiveData()


    /**
     * This is the next page to fetch. It starts at 1 and is shared across calls, so overlapping
     * calls can skip or repeat pages.
     */
    var pageNow: Int = 1

    fun getListUserDeviceImage(isRefresh: Boolean, justRefreshData: Boolean = false) {
        // Steps back to reload the last fetched page. After pages 1 and 2 load, pageNow is 3, so
        // this reloads page 2.
        if (justRefreshData && pageNow != 1) {
            pageNow--
        }
        if (isRefresh && !justRefreshData) {
            pageNow = 1
        }
        // The page size is 12, and the local time offset is sent as a string.
        requestNoCheck(
            { deviceService.getAppointImgList(12,pageNow, DateUtil.getLocalTimeOffset().toString()) },
            { data: BaseListResponse<List<UserDeviceImage>> ->
                //已加载条数达到总条数，说明没有更多了，hasMore 为false
                val hasMore = data.pageSize * data.pageNow < data.countSize
                // Example: pageSize 12, pageNow 2, countSize 30 gives 24 < 30, so there are more
                // items.
                if (data.isSuccess) {
                    var listData = data.content
                    // The page counter moves on only when isNotNull accepts the content.
                    if (isNotNull(listData)) {
                        pageNow++
                    }
                    mListDeviceImageResult.value = ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = listData.isNullOrEmpty(),
                        hasMore = hasMore,
                        listData = if (listData.isNullOrEmpty()) ArrayList() else listData
                    )
                } else {
                    mListDeviceImageResult.value = ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        hasMore = hasMore,
                        errMessage = AppException(data.errCode, data.msg),
                        listData = ArrayList()
                    )
                }
            },
            {
                // If the request itself fails, pageNow stays the same and hasMore is forced to
                // false.
                mListDeviceImageResult.value = ListDataUiState(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    hasMore = false,
                    listData = ArrayList(),
                    errMessage = it
                )
            }

        )
    }

}
