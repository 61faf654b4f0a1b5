// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.base.BaseApp: an Application owning an app-wide ViewModelStore.
package me.hgj.jetpackmvvm.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** The running Application, set when the BaseApp is attached. */
lateinit var appContext: Application

open class BaseApp : Application(), ViewModelStoreOwner {
    private val mAppViewModelStore = ViewModelStore()
    private val mFactory by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(this) }

    override fun getViewModelStore(): ViewModelStore = mAppViewModelStore

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        appContext = this
    }

    /** Provider of view models shared by the whole app (one instance per class). */
    fun getAppViewModelProvider(): ViewModelProvider = ViewModelProvider(this, mFactory)
}
