/*
 * Loads the FAQ video list for the device's language and posts it, wrapped in a ResultState, to
 * mFaqVideoResult for observers to react to.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean
import com.jalvotec.systemtrailwinghome.util.Constant
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.network.socialService
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import java.util.Locale

class RequestCameraShareFaqModel :BaseViewModel() {

    var mFaqVideoResult = MutableLiveData<ResultState<MutableList<CameraShareBannerBean>>>()
    var title = ""
    fun getFaqVedioList(s: String) {
        title = s
        // Locale language codes are lowercase, so uppercasing lets them match "DE"; for example
        // "fr" becomes "FR" and then "EN".
        var language = Locale.getDefault().language.uppercase(Locale.getDefault())
        // Any language other than German falls back to English
        if(language!="DE"){
            language = "EN"
        }
        request(
            { socialService.getFaqVedioList(Constant.APP_TYPE, language) },
            mFaqVideoResult,
            true
        )
    }
}
