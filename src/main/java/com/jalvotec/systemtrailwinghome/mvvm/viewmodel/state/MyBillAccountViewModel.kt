/*
 * Holds the selected bill detail tab as a bindable integer starting at 0; there is no other state
 * or logic.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * 账单明细
 */
class MyBillAccountViewModel : BaseViewModel() {
    val mCurrentType = IntObservableField(0)//0 账户明细  1 充值明细 2管理费明细
}
