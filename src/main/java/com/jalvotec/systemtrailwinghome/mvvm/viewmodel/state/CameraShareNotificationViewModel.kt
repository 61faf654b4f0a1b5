/*
 * Holds bindable counters for notification categories, all starting at 0, plus visibility flags
 * for the coupon, subscription and system sections and a coupon count stored as a string. The
 * class has no logic of its own, so callers set every value.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class CameraShareNotificationViewModel : BaseViewModel() {
    val receiveApplyCount = IntObservableField(0)
    val inviteCount = IntObservableField(0)
    val myApplyCount = IntObservableField(0)
    val otherCount = IntObservableField(0)
    val subCount = IntObservableField(0)
    val sysCount = IntObservableField(0)
    val isShowCoupon = BooleanObservableField(false)
    val newCouponCount = StringObservableField()
    val isShowSub = BooleanObservableField(false)
    val isShowSystem = BooleanObservableField(false)
}
