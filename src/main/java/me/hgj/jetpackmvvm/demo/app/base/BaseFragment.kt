/*
 * Fragment counterpart of the activity base class, with the same toast helper, shared view models,
 * loading dialogs and network-error toast. Both view models are reached through
 * `requireActivity().application`, so first access before the fragment is attached throws.
 * `toastUtil` is built from `context` on first use. `lazyLoadData`, `createObserver` and
 * `initData` are empty defaults that subclasses override. `onPause` hides the soft keyboard.
 */
package me.hgj.jetpackmvvm.demo.app.base

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.ToastUtil

import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.event.AppViewModel
import me.hgj.jetpackmvvm.demo.app.event.EventViewModel
import me.hgj.jetpackmvvm.demo.app.ext.hideSoftKeyboard
import me.hgj.jetpackmvvm.demo.app.ext.dismissLoadingExt
import me.hgj.jetpackmvvm.demo.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.network.AppException

/**
 * 描述　: fragment基类
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbFragment<VM, DB>() {

    /**
     * 全局的Toast
     */
    val toastUtil by lazy { ToastUtil(context) }


    /**
     * 通过此属性可快速获取一个由Application提供的全局ViewModel
     */
    val appViewModel: AppViewModel by lazy {
        (requireActivity().application as? BaseApp)?.run {
            // Returns the same instance the activity base class gets, because both read the
            // application's provider.
            getAppViewModelProvider()[AppViewModel::class.java]
        }
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    /**
     * 通过此属性可快速获取一个由Application提供的全局ViewModel
     */
    val eventViewModel: EventViewModel by lazy {
        (requireActivity().application as? BaseApp)?.run {
            getAppViewModelProvider()[EventViewModel::class.java]
        }
            ?: throw
            // Reached only when the Application is not a `BaseApp`.
            NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    abstract override fun layoutId(): Int


    override fun showLoading(message: String) {
        // Passes this fragment, not its activity, to the extension.
        showLoadingExt(this)
    }

    /**
     * 初始化 View
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载
     */
    override fun lazyLoadData() {}

    /**
     * 创建 LiveData 观察者
     */
    override fun createObserver() {}

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    fun showToast(id: Int) {
        // Unlike the activity version, this does not call `toastStop` before showing.
        toastUtil.showToast(id)
    }

    fun showToast(msg: String) {
        toastUtil.showToast(msg)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard each time the fragment pauses, not only when it is destroyed.
        hideSoftKeyboard(this)
    }

    /**
     * 显示网络请求错误Toast，可直接调用
     */
    fun showNetworkMsg(e: AppException) {
        // Same mapping as in the activity. The text is shown through `showToast(String)`.
        val error: String = ErrorMsg.getErrorMsg(e.errCode, e.errorMsg)
        showToast(error)
    }

}
