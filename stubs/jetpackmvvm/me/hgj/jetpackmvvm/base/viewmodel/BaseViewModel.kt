// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel: carries the loading events.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

open class BaseViewModel : ViewModel() {
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /** Show (message) / dismiss requests, observed by the owning activity or fragment. */
    class UiLoadingChange {
        val showDialog = UnPeekLiveData<String>()
        val dismissDialog = UnPeekLiveData<Boolean>()
    }
}
