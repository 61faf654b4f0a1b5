// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.base.fragment.BaseVmFragment: creates the ViewModel from the generic
// type, then initView / createObserver / initData once the view exists, and lazyLoadData on the first resume.
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.base.viewModelClass

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {
    private var isFirst = true

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun lazyLoadData()

    open fun createObserver() {}

    open fun initData() {}

    abstract fun showLoading(message: String = "Loading...")

    abstract fun dismissLoading()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mViewModel = ViewModelProvider(this).get(viewModelClass<VM>(this))
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // Loads as soon as the first resume happens, while the library's fragment posts
            // lazyLoadData after a short delay.
            lazyLoadData()
        }
    }
}
