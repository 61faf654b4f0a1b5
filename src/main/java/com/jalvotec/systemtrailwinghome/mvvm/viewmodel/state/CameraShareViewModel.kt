/*
 * Turns a share group bean into the camera name and an optional group tip for the share page.
 * Nothing changes until initData is called. When given a bean, initData also publishes it through
 * LiveData so observers can read the whole group.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareGroup
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 我的分享
 */
class CameraShareViewModel : BaseViewModel() {
    var cameraName = StringObservableField()
    var groupTip = StringObservableField()
    var isShowGroupTip = BooleanObservableField(false)
    var bean = MutableLiveData<CameraShareGroup>()

    /**
     * 根据分享数据初始化名称和分组提示
     */
    fun initData(bean: CameraShareGroup?) {
        // A null bean clears the tip but leaves cameraName and the published bean holding their
        // previous values.
        if (bean == null) {
            groupTip.set("")
            isShowGroupTip.set(false)
        } else {
            this.bean.value=bean
            cameraName.set(bean.pointName)
            val list = bean.deviceGroupVOS
            // A null or empty group list shows the create-group reminder whatever the totals are.
            if (list == null || list.isEmpty()) { //无分组
                groupTip.set(appContext.getString(R.string.s_share_creatremind))
                isShowGroupTip.set(true)
            } else {
                // Example: limitCount 5, total 3, discount 8 gives XXX replaced by 2 and YYY by 8
                // in the coupon text.
                if (bean.total < bean.limitCount) { //还可以领进度提示
                    groupTip.set(
                        appContext.getString(R.string.s_share_coupons)
                            .replace("XXX", "${bean.limitCount - bean.total}")
                            .replace("YYY", "${bean.discount}")
                    )
                    isShowGroupTip.set(true)
                } else if (bean.total >= bean.limitCount) { //已达上限提示
                    // String.replace substitutes every occurrence of N in the template, not just
                    // the first.
                    groupTip.set(
                        appContext.getString(R.string.s_share_couponsremind)
                            .replace("N", "${bean.discount}")
                    )
                    isShowGroupTip.set(true)
                } else {
                    groupTip.set("")
                    isShowGroupTip.set(false)
                }

            }
        }
    }

}
