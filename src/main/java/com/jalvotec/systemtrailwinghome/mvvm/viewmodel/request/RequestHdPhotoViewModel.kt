/*
 * Loads a paged list of UserDeviceImage records from the device service and posts every outcome as
 * a ListDataUiState on mListDeviceImageResult. pageNow holds the page to request next. A full
 * refresh resets it to 1, a data-only refresh steps it back one page, and each successful response
 * carrying content advances it. The success, server-error and thrown-failure paths all post a
 * non-null list, which is empty when nothing usable arrived.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.util.DateUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.demo.app.network.getDeviceService
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.network.AppException

class RequestHdPhotoViewModel : BaseViewModel() {
    /**获取预约事件的返回结果*/
    var mListDeviceImageResult = MutableLiveData<ListDataUiState<UserDeviceImage>>()

    /**
     * Starts at 1 and is shared across calls, so the order of refresh and load-more calls decides
     * which page is fetched.
     */
    var pageNow = 1
    fun getListUserDeviceImage(isRefresh: Boolean, justRefreshData: Boolean = false) {
        // After a load, pageNow already points one past the loaded page, so stepping back reloads
        // it; e.g. pageNow 3 becomes 2, while 1 stays 1.
        if (justRefreshData) {
            if (pageNow != 1) {
                pageNow--
            }
        }
        if (isRefresh && !justRefreshData) {
            pageNow = 1
        }
        requestNoCheck({
            getDeviceService().getAppointSuccess(12, pageNow, DateUtil.getLocalTimeOffset().toString())
        }, { response ->
            val isMore = response.pageSize * response.pageNow < response.countSize
            if (response.isSuccess()) {
                //页数+1
                if (isNotNull(response.content)) {
                    // Only advances when content is non-null, so a null page is requested again
                    // next time.
                    ++pageNow
                }

                mListDeviceImageResult.value = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = response.content.isNullOrEmpty(),
                    hasMore = isMore,
                    listData = response.content.takeUnless { it.isNullOrEmpty() } ?: arrayListOf<UserDeviceImage>()
                )
            } else {
                mListDeviceImageResult.value = ListDataUiState(
                    isSuccess = false,
                    AppException(response.errCode, response.msg),
                    isRefresh = isRefresh,
                    hasMore = isMore,
                    listData = arrayListOf<UserDeviceImage>()
                )

            }
        }, {
            // A thrown failure posts hasMore false, so no further page is reported.
            mListDeviceImageResult.value = ListDataUiState(
                isSuccess = false,
                it,
                isRefresh = isRefresh,
                hasMore = false,
                listData = arrayListOf<UserDeviceImage>()
            )
        })

    }
}
