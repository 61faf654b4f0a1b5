/*
 * Exposes four server calls for photo files and their tags: fetching one photo's details by device
 * id, listing a user's tag groups, creating a tag and assigning tags to images. Each method hands
 * a suspend call to the shared request helper, which publishes a ResultState into that method's
 * own LiveData, so observers of one result never see another's.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailcamera.mvvm.data.repository.request.httpRequestCoroutine
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.HdBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.deviceService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestFileOperationViewModel : BaseViewModel() {

    // 照片数据
    val mHdResult = MutableLiveData<ResultState<HdBean>>()

    // 标签组数据
    val mTagResult = MutableLiveData<ResultState<List<TagBean>>>()

    val mAddTagResult = MutableLiveData<ResultState<Any>>()

    val mSetTagResult = MutableLiveData<ResultState<Any>>()

    fun getHdInfo(did: String) {
        request(
            {
                // Photo details come from httpRequestCoroutine, while the tag calls below use
                // deviceService.
                httpRequestCoroutine.getHdBean(did)
            },
            mHdResult,
            true
        )
    }

    fun getTagList(uid: String) {
        request(
            {
                deviceService.getTagList(uid)
            },
            mTagResult,
            true
        )
    }

    fun addTag(tagName: String) {
        request(
            {
                // The result type is Any, so observers learn only whether the call succeeded.
                deviceService.addTag(tagName)
            },
            mAddTagResult,
            true

        )
    }

    fun setTag(tagIds: String, imgIds: String) {
        request(
            {
                // The service takes image ids first and tag ids second, the reverse of this
                // method's parameter order, so keep the arguments in this order.
                deviceService.setImgTag(imgIds, tagIds)
            },
            mSetTagResult,
            true
        )
    }


}
