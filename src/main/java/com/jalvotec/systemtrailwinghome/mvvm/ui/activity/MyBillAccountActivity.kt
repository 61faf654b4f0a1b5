/*
 * Hosts a two-page ViewPager2 that switches between the recharge and deduction bill fragments,
 * with swiping turned off so only the ProxyClick buttons change pages. initView binds the view
 * model and ProxyClick to the layout before building the pager. Each button sets mCurrentType to 0
 * or 1 and moves the pager to the same index, which keeps the bound state and the visible page in
 * step.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityMyBillAccountBinding
import com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.BillAccountDeductionFragment
import com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.BillAccountRechargeFragment
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.MyBillAccountViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar

class MyBillAccountActivity :
    BaseActivity<MyBillAccountViewModel, ActivityMyBillAccountBinding>() {

    override fun layoutId() = R.layout.activity_my_bill_account

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        initTop()
        initVp()
    }


    private fun initVp() {
        mDatabind.vp.apply {
            // With swiping off, the page changes only through ProxyClick, which also updates
            // mCurrentType.
            isUserInputEnabled = false
            // With two pages, a limit of 2 keeps the other page's fragment alive, so switching
            // does not rebuild it.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(this@MyBillAccountActivity) {
                override fun getItemCount() = 2

                override fun createFragment(position: Int) =
                    when (position) {
                        0 -> BillAccountRechargeFragment()
                        1 -> BillAccountDeductionFragment()
                        else -> BillAccountRechargeFragment()
                    }

            }
        }
    }

    private fun initTop() {
        getTitleBar()?.apply {
            setTitleText(R.string.my_account_bill)
        }
    }

    inner class ProxyClick {
        fun recharge() {
            // The mCurrentType value matches the pager index: 0 is recharge and 1 is deduction.
            mViewModel.mCurrentType.set(0)
            mDatabind.vp.setCurrentItem(0)
            mDatabind.vp.setCurrentItem(0, false)
        }

        fun deduction() {
            mViewModel.mCurrentType.set(1)
            // Passing false switches pages without the scroll animation.
            mDatabind.vp.setCurrentItem(1, false)
        }
    }

}
