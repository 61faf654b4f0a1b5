/*
 * Lists an account's bill deductions with a footer that shows their total. initView attaches the
 * adapter to the RecyclerView and then asks RequestMyBillAccountViewModel for the bill. The
 * observer on mBillAccountResult handles the result: on success it replaces the rows with the
 * deduction list and rebuilds the footer from deductionTotal, and on failure it shows the network
 * message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.FragmentBillAccountDeductionBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.BillAccountDeductionAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestMyBillAccountViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseFragment
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState

class BillAccountDeductionFragment : BaseFragment<BaseViewModel, FragmentBillAccountDeductionBinding>() {
    override fun layoutId(): Int = R.layout.fragment_bill_account_deduction

    /**
     * Scoped to this fragment, so the request and its result live only as long as the fragment.
     */
    private val requestViewModel: RequestMyBillAccountViewModel by viewModels()

    internal val mAdapter: BillAccountDeductionAdapter by lazy { BillAccountDeductionAdapter() }

    override fun initView(savedInstanceState: Bundle?) {

        initRecycleView()
        // Runs after the adapter is attached, so a result can fill the list as soon as it arrives.
        requestViewModel.getBill()
    }

    /*
       初始化 recyclerview
        */
    private fun initRecycleView() {
        //初始化recyclerview
        mDatabind.rv.init(mAdapter)
    }

    override fun createObserver() {
        super.createObserver()

        //状态响应
        requestViewModel.mBillAccountResult.observe(this, Observer {
            parseState(it, { bean ->
                bean?.let {
                    // Replaces all rows with a new mutable copy of the list.
                    mAdapter.setNewInstance(it.deduction.toMutableList())
                    initFootView(it.deductionTotal)
                }
            }, {
                showNetworkMsg(it)
            })
        })
    }

    /**
     * 添加尾布局
     */
    fun initFootView(total: String) {
        // Clears the previous footer first, so a later result leaves one total row rather than
        // stacking them.
        mAdapter.removeAllFooterView()
        val footView = LayoutInflater.from(context).inflate(R.layout.item_foot_total, null)
        mAdapter.addFooterView(footView)
        footView.findViewById<TextView>(R.id.tv_total).text = total
    }
}
