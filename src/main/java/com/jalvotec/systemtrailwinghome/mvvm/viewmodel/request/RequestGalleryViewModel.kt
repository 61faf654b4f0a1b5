/*
 * Loads the gallery list in one call without the usual result-state wrapping, and publishes a
 * mutable copy of it to observers of mGalleryResult.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailcamera.mvvm.data.repository.request.httpRequestCoroutine
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

//请求相册信息
class RequestGalleryViewModel : BaseViewModel() {

    var mGalleryResult :MutableLiveData<MutableList<HxgalleryType>> = MutableLiveData()

    fun getGallery(){
        requestNoCheck(
            {
                httpRequestCoroutine.getGallery()
            },
            {
                // postValue lets this callback run off the main thread, and observers receive a
                // mutable list.
                mGalleryResult.postValue(it.toMutableList())
            }
        )
    }
}
