// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData: an event LiveData that
// doesn't hand an old value to a new observer, observed for a fragment's view.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class EventLiveData<T> : UnPeekLiveData<T>() {
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) =
        observe(fragment.viewLifecycleOwner, observer)
}
