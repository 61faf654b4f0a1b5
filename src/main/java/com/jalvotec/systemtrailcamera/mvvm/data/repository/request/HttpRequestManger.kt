/*
 * Builds data for screens from remote services on the IO dispatcher, and for the gallery from
 * local storage as well. Each method starts one request with async and awaits it before starting
 * the next, so the requests run in sequence, not at the same time. shareCameraTip merges two
 * notification types and filters them; getHdBean copies the status of one response and pairs its
 * content with the first item of another; getGallery adds one built entry to the stored gallery
 * types. The methods share no state and need no call order.
 */
package com.jalvotec.systemtrailcamera.mvvm.data.repository.request

import android.text.TextUtils
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.entity.BaseResponse
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdBean
import com.jalvotec.systemtrailwinghome.util.DateUtil
import com.jalvotec.systemtrailwinghome.util.MyPreference
import com.jalvotec.systemtrailcamera.mvvm.data.repository.local.LocalDataManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.demo.app.network.transactionService

class HttpRequestManger {
    /**
     * If type "25" fails, the result is an empty list. If "25" succeeds and "26" fails, only the
     * "25" entries are filtered, and null "25" content then gives null.
     */
    suspend fun shareCameraTip(): List<QueryNotiByTypeBean>? {
        return withContext(Dispatchers.IO) {
            val taskOne = async { deviceService.queryNotiByType("25") }
            val bean25 = taskOne.await()

            // This starts only after the "25" request has returned, because of the await just
            // above.
            val taskTwo = async { deviceService.queryNotiByType("26") }
            val bean26 = taskTwo.await()

            if (bean25.isSuccess) {
                if (bean26.isSuccess) {
                    if (bean25.content == null) {
                        bean25.content = ArrayList<QueryNotiByTypeBean>()
                    }
                    if (bean26.content == null) {
                        bean26.content = ArrayList<QueryNotiByTypeBean>()
                    }
                    // Both contents are non-null here, so the sum is a new list: for example, 2
                    // entries of "25" and 3 of "26" give 5 before filtering.
                    bean25.content = bean25.content + bean26.content!!
                }
                // This filtered list is the value of the withContext block; only entries with
                // isRead equal to 1 are kept.
                bean25.content?.filter { it.isRead == 1 }
            } else {
                ArrayList<QueryNotiByTypeBean>()
            }
        }
    }

    /**
     * The status, errCode and msg always come from the count response, even when the picture list
     * fails. content stays unset unless both succeed, the count content is non-null and the list
     * has at least one item.
     */
    suspend fun getHdBean(did: String): BaseResponse<HdBean> {
        return withContext(Dispatchers.IO) {
            val hdBeanBaseResponse = BaseResponse<HdBean>()
            val taskHdCount = async {  deviceService.getHdCount(did)}
            val hdCountBaseResponse = taskHdCount.await()
            hdBeanBaseResponse.statu = hdCountBaseResponse.statu
            hdBeanBaseResponse.errCode = hdCountBaseResponse.errCode
            hdBeanBaseResponse.msg = hdCountBaseResponse.msg
            val taskHdPicList = async {transactionService.getHdPicList(MyPreference.getInstance().userID.toString())}
            val hdPicListResponse = taskHdPicList.await()
            if (hdCountBaseResponse.isSuccess && hdPicListResponse.isSuccess) {
                if (hdCountBaseResponse.content != null && hdPicListResponse.content.isNotNull() && hdPicListResponse.content!!.isNotEmpty()) {
                    // Only the first entry of the picture list is used.
                    val hdBean = HdBean(hdCountBaseResponse.content!!, hdPicListResponse.content!![0])
                    hdBeanBaseResponse.content = hdBean
                }
            }
            return@withContext hdBeanBaseResponse
        }
    }

    suspend fun getGallery(): MutableList<HxgalleryType> {
        return withContext(Dispatchers.IO) {
            val hxgalleryTypeList = mutableListOf<HxgalleryType>()
            val hxgalleryTypes = async {
                val hxgdao = LocalDataManger.instance.findAllHxGalleryType()
                hxgdao
            }.await()
            hxgalleryTypeList.addAll(hxgalleryTypes)
            var hxgalleryType = HxgalleryType()
            val appointSuccessResponse = async { deviceService.getAppointSuccess(1, 1, DateUtil.getLocalTimeOffset().toString()) }.await()
            hxgalleryType.name = MyApplication.getInstance().getString(R.string.file_list_hd_photo)
            hxgalleryType.pictureNumber = 0
            hxgalleryType.id = -10086
            if (appointSuccessResponse.isSuccess) {
                appointSuccessResponse.content?.apply {
                    // The count comes from countSize, not from the size of content. The image
                    // comes from the first item, using hdUrl when url is empty.
                    hxgalleryType.pictureNumber = appointSuccessResponse.countSize
                    if (this.size > 0) {
                        hxgalleryType.imagePath =
                            if (TextUtils.isEmpty(this[0].url)) this[0].hdUrl else this[0].url
                    }
                }
            }
            // Second, after the first local album; alone when there is none.
            hxgalleryTypeList.add(minOf(1, hxgalleryTypeList.size), hxgalleryType)
            hxgalleryTypeList
        }
    }
}
