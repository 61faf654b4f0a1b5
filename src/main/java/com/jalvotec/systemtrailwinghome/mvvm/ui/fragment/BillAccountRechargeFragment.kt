/*
 * Loads the bill when the view is set up and shows its recharge entries, with a footer holding
 * rechargeTotal. On success a null bean is ignored; otherwise the list is replaced and the footer
 * rebuilt. Failures show the network message.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.FragmentBillAccountRechargeBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.BillAccountRechargeAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestMyBillAccountViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseFragment
import me.hgj.jetpackmvvm.demo.app.ext.init
import me.hgj.jetpackmvvm.ext.parseState

/** The top-ups tab of the bill: each recharge and their total. */
class BillAccountRechargeFragment : BaseFragment<BaseViewModel, FragmentBillAccountRechargeBinding>() {
    override fun layoutId(): Int = R.layout.fragment_bill_account_recharge

    /**
     * viewModels() scopes the view model to this fragment, so each instance fetches its own bill.
     */
    private val requestViewModel: RequestMyBillAccountViewModel by viewModels()

    internal val mAdapter: BillAccountRechargeAdapter by lazy { BillAccountRechargeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rv.init(mAdapter)
        requestViewModel.getBill()
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.mBillAccountResult.observe(this, Observer {
            parseState(it, { bean ->
                bean?.let {
                    mAdapter.setNewInstance(it.recharge.toMutableList())
                    initFootView(it.rechargeTotal)
                }
            }, {
                showNetworkMsg(it)
            })
        })
    }

    fun initFootView(total: String) {
        // Old footers are removed first, so a later emission still leaves exactly one total
        // footer.
        mAdapter.removeAllFooterView()
        // Inflated with a null parent, so the root layout params of item_foot_total are not
        // applied.
        val footView = LayoutInflater.from(context).inflate(R.layout.item_foot_total, null)
        mAdapter.addFooterView(footView)
        footView.findViewById<TextView>(R.id.tv_total).text = total
    }
}
