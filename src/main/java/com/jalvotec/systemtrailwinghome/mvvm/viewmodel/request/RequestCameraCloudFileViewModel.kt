/*
 * Backs a camera's cloud image gallery. It pages through device images, either unfiltered or for
 * one calendar day, with an optional tag. It also sends cycle-day, delete, HD-mark, HD-count and
 * tag-list requests, and each outcome is posted to a LiveData the UI observes. Paging state is
 * shared: getListImage or getDayImage set loadType and reset pageNow on refresh, loadMoreData
 * repeats the last mode, and each successful response with non-null content advances pageNow.
 * Image and time-list requests use a host built from masterIp when the current camera's shareType
 * is not 2 and masterIp is non-empty; otherwise they use the default device service.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailcamera.mvvm.app.network.service.DeviceService
import com.jalvotec.systemtrailwinghome.customview.date.DateItem
import com.jalvotec.systemtrailwinghome.entity.BaseListResponse
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdCountBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import com.jalvotec.systemtrailwinghome.util.DateUtil
import java.util.Calendar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.demo.app.network.NetworkApi
import me.hgj.jetpackmvvm.demo.app.network.getDeviceService
import me.hgj.jetpackmvvm.demo.app.network.stateCallback.ListDataUiState
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

class RequestCameraCloudFileViewModel : BaseViewModel() {
    /**
     * Each posted state carries isRefresh so the observer can tell a first page from an appended
     * one; listData is never null, and it is an empty list on every failure.
     */
    private var mListDeviceImageResult = MutableLiveData<ListDataUiState<UserDeviceImage>>()
    private var mTimeListForNewImgUIResult =
        MutableLiveData<ResultState<List<DateItem?>?>>()
    private val mCycleDayResult = MutableLiveData<ResultState<Any?>>()
    private val mDeleteResult = MutableLiveData<ResultState<Any?>>()
    private val mMarkHdResult = MutableLiveData<ResultState<Any?>>()
    /**
     * Starts at 0 and is overwritten only by getHdImgList with the response's countSize.
     */
    private var mAppointmentCountSize = MutableLiveData<Int?>(0)
    private val mHdCountResult = MutableLiveData<ResultState<HdCountBean>>()
    private val mTagResult = MutableLiveData<ResultState<List<TagBean>>>()
    /**
     * Stays -1 until setCycleDay(did, day) or the plain setter assigns it.
     */
    private var cycleDay = -1

    /**
     * Mode values that loadMoreData compares against loadType; a new instance starts in the
     * normal, undated mode.
     */
    private var LOAD_NORMAL = 0
    private val LOAD_DAY = 1
    private var loadType = LOAD_NORMAL
    /**
     * 1-based page sent with the next list or HD-list request; it is reset only on refresh and
     * advanced in the list success path.
     */
    private var pageNow = 1
    private var mCalendar: Calendar = Calendar.getInstance()
    /**
     * A null tag is sent as an empty string through orEmpty.
     */
    private var currentTag :String? = null

    fun getMListDeviceImageResult(): MutableLiveData<ListDataUiState<UserDeviceImage>> {
        return mListDeviceImageResult
    }

    /**
     * Observers attached to the previous instance receive nothing posted to the replacement, so
     * any swap must happen before observing.
     */
    fun setMListDeviceImageResult(mListDeviceImageResult: MutableLiveData<ListDataUiState<UserDeviceImage>>) {
        this.mListDeviceImageResult = mListDeviceImageResult
    }

    fun getMTimeListForNewImgUIResult(): MutableLiveData<ResultState<List<DateItem?>?>> {
        return mTimeListForNewImgUIResult
    }

    fun setMTimeListForNewImgUIResult(mTimeListForNewImgUIResult: MutableLiveData<ResultState<List<DateItem?>?>>) {
        this.mTimeListForNewImgUIResult = mTimeListForNewImgUIResult
    }

    fun getMCycleDayResult(): MutableLiveData<ResultState<Any?>> {
        return mCycleDayResult
    }

    fun getMDeleteResult(): MutableLiveData<ResultState<Any?>> {
        return mDeleteResult
    }

    fun getMMarkHdResult(): MutableLiveData<ResultState<Any?>> {
        return mMarkHdResult
    }

    fun getMAppointmentCountSize(): MutableLiveData<Int?> {
        return mAppointmentCountSize
    }

    fun setMAppointmentCountSize(mAppointmentCountSize: MutableLiveData<Int?>) {
        this.mAppointmentCountSize = mAppointmentCountSize
    }

    fun getMHdCountResult(): MutableLiveData<ResultState<HdCountBean>> {
        return mHdCountResult
    }

    fun getMTagResult(): MutableLiveData<ResultState<List<TagBean>>> {
        return mTagResult
    }

    fun getCycleDay(): Int {
        return cycleDay
    }

    fun setCycleDay(cycleDay: Int) {
        this.cycleDay = cycleDay
    }

    fun getLOAD_NORMAL(): Int {
        return LOAD_NORMAL
    }

    fun getLOAD_DAY(): Int {
        return LOAD_DAY
    }

    fun getLoadType(): Int {
        return loadType
    }

    fun setLoadType(loadType: Int) {
        this.loadType = loadType
    }

    fun getPageNow(): Int {
        return pageNow
    }

    fun setPageNow(pageNow: Int) {
        this.pageNow = pageNow
    }

    fun getMCalendar(): Calendar {
        return mCalendar
    }

    fun setMCalendar(mCalendar: Calendar) {
        this.mCalendar = mCalendar
    }

    fun getCurrentTag(): String? {
        return currentTag
    }

    fun setCurrentTag(currentTag: String?) {
        this.currentTag = currentTag
    }

    /**
     * Continues whichever mode ran last, without resetting pageNow; day mode reuses the Calendar
     * stored by getDayImage. Any other loadType value does nothing.
     */
    fun loadMoreData(did: String) {
        if (loadType == LOAD_NORMAL) {
            getListImage(did, false)
        } else if (loadType == LOAD_DAY) {
            getDayImage(did, false, mCalendar)
        }
    }

    /**
     * Sends empty start and end times, so no day range is passed to the service.
     */
    fun getListImage(did: String, isRefresh: Boolean) {
        loadType = LOAD_NORMAL
        if (isRefresh) {
            pageNow = 1
        }
        getListUserDeviceImage(isRefresh, did, "", "")
    }

    fun getDayImage(did: String, isRefresh: Boolean, calendar: Calendar) {
        loadType = LOAD_DAY
        if (isRefresh) {
            pageNow = 1
        }
        // Keeps the caller's Calendar object itself, so changing it later also changes the day
        // that loadMoreData requests.
        mCalendar = calendar
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1 // Java月份从0开始算
        val day = calendar[Calendar.DAY_OF_MONTH]
        // No zero padding is applied: month index 2 and day 5 become "-3-5" after the year.
        val startTime = "$year-$month-$day"
        // Built from the same year, the 1-based month and the day.
        val endTime: String = DateUtil.getTomorrowDate(year, month, day)
        getListUserDeviceImage(isRefresh, did, startTime, endTime)
    }

    private fun getListUserDeviceImage(
        isRefresh: Boolean,
        did: String,
        startTime: String,
        endTime: String
    ) {
        // The success lambda gets the raw response and checks isSuccess itself. The third lambda
        // handles thrown errors and always reports hasMore false.
        requestNoCheck({ getImageListService(did, startTime, endTime) }, { it: BaseListResponse<List<UserDeviceImage>> ->
            // 列表数据是否还有更多
            val hasMore: Boolean = it.pageSize * it.pageNow < it.countSize
            // pageNow advances whenever content is non-null, even if the list is empty, but not
            // when content is null.
            if (it.isSuccess) {
                // 成功回调
                if (it.content.isNotNull()) {
                    //更新当前请求的page
                    pageNow++
                }
                // A null or empty content counts as empty, and an empty ArrayList replaces it so
                // observers never get null.
                mListDeviceImageResult.value = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.content == null || it.content.isEmpty(),
                    hasMore = hasMore,
                    listData = if (it.content == null || it.content.isEmpty()) ArrayList() else it.content
                )
            } else {
                // 失败回调
                mListDeviceImageResult.value = ListDataUiState(
                    isSuccess = false,
                    errMessage = AppException(it.errCode, it.msg), isRefresh = isRefresh,
                    hasMore = hasMore, listData = ArrayList()
                )
            }
        }, {
            // 失败回调
            mListDeviceImageResult.value = ListDataUiState(
                isSuccess = false,
                isRefresh = isRefresh,
                hasMore = false,
                listData = ArrayList(),
                errMessage = it
            )
        })
    }

    /**
     * Runs inside the request coroutine and reads pageNow and currentTag at call time, so changes
     * made before the call takes effect are included.
     */
    private suspend fun getImageListService(
        did: String,
        startTime: String,
        endTime: String
    ): BaseListResponse<List<UserDeviceImage>> {
        return if (CameraManageCurrentCameraMsg.getInstance().shareType != 2 && !TextUtils.isEmpty(
                CameraManageCurrentCameraMsg.getInstance().masterIp
            )
        ) {
            // The share host is masterIp with every "DeviceConsumer" removed. Both branches send
            // page size 12 and the local time offset as a string.
            NetworkApi.INSTANCE.getApi(
                DeviceService::class.java,
                CameraManageCurrentCameraMsg.getInstance().masterIp.replace("DeviceConsumer", "")
            ).getListUserDeviceImageForShare(
                did,
                12,
                pageNow,
                startTime,
                endTime,
                DateUtil.getLocalTimeOffset().toString(),
                currentTag.orEmpty()
            )
        } else {
            getDeviceService().getListUserDeviceImage(
                did,
                12,
                pageNow,
                startTime,
                endTime,
                DateUtil.getLocalTimeOffset().toString(),
                currentTag.orEmpty()
            )
        }
    }

    /**
     * Uses the same host choice as getImageListService; request posts the outcome into
     * mTimeListForNewImgUIResult.
     */
    fun getTimeListForNewImgUI(did: String) {
        request({
            if (CameraManageCurrentCameraMsg.getInstance().shareType != 2
                && !TextUtils.isEmpty(CameraManageCurrentCameraMsg.getInstance().masterIp)
            ) {
                NetworkApi.INSTANCE.getApi(
                    DeviceService::class.java,
                    CameraManageCurrentCameraMsg.getInstance().masterIp.replace(
                        "DeviceConsumer",
                        ""
                    )
                ).getNewImgUIByTime(
                    did,
                    DateUtil.getLocalTimeOffset().toString()
                )
            } else {
                getDeviceService().getTimeListForNewImgUI(
                    did,
                    DateUtil.getLocalTimeOffset().toString()
                )
            }
        }, mTimeListForNewImgUIResult)
    }

    fun setCycleDay(did: String, day: String) {
        // cycleDay changes before the request runs and stays changed if the request fails; a
        // non-numeric day throws from toInt before any request is sent.
        cycleDay = day.toInt()
        request({
            // Always uses the default device service, whatever the share state of the camera.
            getDeviceService().cycleImages(did, day)
        }, mCycleDayResult, true)
    }

    /**
     * ids is passed on as a single string together with the device id.
     */
    fun deleteUserDeviceImage(ids: String, did: String) {
        request({
            getDeviceService().deleteUserDeviceImage(ids, did)
        }, mDeleteResult, true)
    }

    fun sethdImg(ids: String, did: String) {
        request({
            // The service takes the device id first, the reverse of this method's parameter order.
            getDeviceService().sethdImg(did, ids)
        }, mMarkHdResult, true)

    }

    fun getHdImgList(did: String) {
        // Uses the shared pageNow with page size 12. The success lambda does not check isSuccess
        // and only copies countSize into mAppointmentCountSize.
        requestNoCheck({
            getDeviceService().getHdImgList(
                did, 12, pageNow, DateUtil.getLocalTimeOffset().toString()
            )
        }, { mAppointmentCountSize.value = it.countSize }
        )
    }

    fun getHdCount(did: String) {
        // Goes only to the default device service; the result state lands in mHdCountResult.
        request({ getDeviceService().getHdCount(did) }, mHdCountResult)
    }

    fun getTagList(uid: String) {
        // Keyed by a user id rather than a device id.
        request({ getDeviceService().getTagList(uid) }, mTagResult, true)
    }
}
