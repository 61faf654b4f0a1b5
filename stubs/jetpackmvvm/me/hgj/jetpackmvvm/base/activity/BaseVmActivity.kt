// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.base.activity.BaseVmActivity: creates the screen's ViewModel from
// the generic type, shows its layout, then initView / createObserver, and shows/dismisses its loading events.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.base.viewModelClass

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()

    /** Sets the content view; the data-binding subclass binds it instead. */
    open fun initDataBind() {
        setContentView(layoutId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBind()
        mViewModel = ViewModelProvider(this).get(viewModelClass<VM>(this))
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }
}
