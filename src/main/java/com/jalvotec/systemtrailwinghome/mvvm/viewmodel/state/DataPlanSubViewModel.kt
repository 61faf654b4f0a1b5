/*
 * Holds bindable state for the data plan subscription screen: the monthly and yearly plan lists,
 * the chosen plan with its price as a number and as text, the user's current plan, the balance,
 * and the agreement and welfare-plan flags. Nothing in this class keeps selectPlan,
 * selectPlanPrice and selectPlanPriceText in step, so a caller that updates one must update the
 * others.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import androidx.databinding.ObservableField
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanItem
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.DoubleObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class DataPlanSubViewModel : BaseViewModel() {

    val currentType = IntObservableField(0)
    val isAgree = BooleanObservableField(false) //是否同意协议条款
    val isShowWelfarePlan = BooleanObservableField(false) //是否展示专属福利
    val welfarePlan = ObservableField<PlanItem>() //专属福利业务包
    val selectPlanPrice = DoubleObservableField(0.0) //流量包选中价格
    val selectPlanPriceText = StringObservableField( ) //流量包选中价格文本
    val currentPlan = StringObservableField() //用户当前流量包业务包
    val selectPlan = ObservableField<PlanItem>() //用户选中的流量包
    val monthlyData = ObservableField<List<PlanItem>>() //月套餐
    val yearData = ObservableField<List<PlanItem>>() //年套餐
    val balance = DoubleObservableField(0.0) // 余额
    val isClickWelfare = BooleanObservableField(false) // 是否点击了专属福利
}
