package me.hgj.jetpackmvvm.demo.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events (got from the Application's view model provider). */
class EventViewModel : BaseViewModel() {
    /** The camera list must be loaded again. */
    val refreshDeviceEvent = EventLiveData<Boolean>()
}
