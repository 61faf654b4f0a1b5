// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData: observers get only values set
// after they start observing (no replay of the last value).
package me.hgj.jetpackmvvm.callback.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner, Observer { if (version > start) observer.onChanged(it) })
    }
}
