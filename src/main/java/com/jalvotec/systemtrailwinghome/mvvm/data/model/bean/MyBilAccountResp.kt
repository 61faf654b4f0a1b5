/*
 * Serializable holder of deduction and recharge bill lists with their string totals; every
 * property has an empty default, so a no-argument constructor exists.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import com.jalvotec.systemtrailwinghome.entity.BillForAccountBean
import java.io.Serializable

data class MyBilAccountResp(
    var deductionTotal: String = "",
    var rechargeTotal:String="",
    var deduction: List<BillForAccountBean> = ArrayList(),
    var recharge: List<BillForAccountBean> = ArrayList()
):Serializable
