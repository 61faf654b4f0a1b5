/*
 * Base class for data-binding activities that adds a toast helper, shared view models, loading
 * dialogs and network-error toasts. `appViewModel` and `eventViewModel` are both created on first
 * access from the provider of the Application, which must be a `BaseApp`, so every screen reads
 * the same instances. Toasts go through one lazily built `ToastUtil`, which is stopped again in
 * `onStop`. `onDestroy` hides the soft keyboard after the superclass teardown.
 */
package me.hgj.jetpackmvvm.demo.app.base

import android.content.res.Resources
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.ToastUtil

import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.event.AppViewModel
import me.hgj.jetpackmvvm.demo.app.event.EventViewModel
import me.hgj.jetpackmvvm.demo.app.ext.hideSoftKeyboard
import me.hgj.jetpackmvvm.demo.app.ext.dismissLoadingExt
import me.hgj.jetpackmvvm.demo.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.network.AppException

/**
 * 描述　: 以databind方式实现基类
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {


    /**
     * 全局的Toast
     */
    val toastUtil by lazy { ToastUtil(this) }

    /**
     * 通过此属性可快速获取一个由Application提供的全局ViewModel
     */
    val  appViewModel: AppViewModel by lazy {
        (application as? BaseApp)?.run {
            // Runs on first access only. If the Application is not a `BaseApp`, `run` is skipped
            // and the elvis branch throws `NullPointerException`.
            getAppViewModelProvider()[AppViewModel::class.java]
        }
            ?: throw this.let { NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法") }

    }

    /**
     * 通过此属性可快速获取一个由Application提供的全局ViewModel
     */
    val  eventViewModel: EventViewModel by lazy {
        (application as? BaseApp)?.run {
            // Looked up through the same application-scoped provider as `appViewModel`, so
            // fragments and activities share this instance.
            getAppViewModelProvider()[EventViewModel::class.java]
        }
            ?: throw this.let { NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法") }

    }


    /**
     * 初始化 View
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 创建 observer
     */
    override fun createObserver() {
    }

    /**
     * 布局 layout 的 id
     */
    abstract override fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after `super.onDestroy()`, so the keyboard is hidden as the activity finishes.
        hideSoftKeyboard(this)
    }

    override fun showLoading(message: String) {
        // Passes this activity to the extension.
        showLoadingExt(this)
    }

    fun showToast(id: Int) {
        // Stops the current toast through `toastStop` before showing the new one. The String
        // overload does the same.
        toastUtil.toastStop()
        toastUtil.showToast(id)
    }

    fun showToast(msg: String) {
        toastUtil.toastStop()
        toastUtil.showToast(msg)
    }

    override fun onStop() {
        super.onStop()
        //当界面处于后台时，停止toast
        toastUtil.let {
            // Same stop call `showToast` makes, applied when the activity leaves the foreground.
            it.toastStop()
        }
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }
    /**
     * 显示网络请求错误Toast，可直接调用
     */
    fun showNetworkMsg(e: AppException) {
        // Builds the text from the exception's `errCode` and `errorMsg` through `ErrorMsg`. It
        // then goes through `showToast(String)`, so any earlier toast is stopped first.
        val error: String = ErrorMsg.getErrorMsg(e.errCode, e.errorMsg)
        showToast(error)
    }


}
