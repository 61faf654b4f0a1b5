/*
 * Shows data plans in sections, with a header row per plan and body rows for each camera under it.
 * Each SubscriptionBean's data is cast to CameraPlanInfoItem for headers and PlanInfo for bodies,
 * so any other payload throws ClassCastException. Body rows build the price, billing period,
 * picture usage and expiry texts. Taps on the change icon go to onChange.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraPlanInfoItem
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanInfo
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.SubscriptionBean
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import java.util.ArrayList
import java.util.Date

class SubscriptionAdapter(var onChange: ((PlanInfo) -> Unit)? = null) :
    BaseSectionQuickAdapter<SubscriptionBean<Any>, BaseViewHolder>(
        R.layout.item_subscription_header,
        R.layout.item_subscription_body,
        ArrayList()
    ) {
    override fun convert(holder: BaseViewHolder, item: SubscriptionBean<Any>) {
        val bean = item.data as PlanInfo
        // When discountType is 2 the discounted price is shown. A zero price that prints as "0.0"
        // becomes "0", while values like 9.9 keep their decimal.
        var price = if (bean.discountType == 2) bean.discountPrice.toString() else bean.price.toString()
        if (price == "0.0") price = "0"
        // Only planType 2 reads as yearly; any other value falls back to monthly.
        val type = if (bean.planType == 2) {
            context.getString(R.string.dataplan_year)
        } else {
            context.getString(R.string.dataplan_monthly)
        }
        // The divider is hidden on the last row and before a header. For example, with 3 items the
        // row at position 2 checks 3 < 3, which is false, so the line is gone.
        holder.setGone(
            R.id.bottomLine,
            !(holder.adapterPosition + 1 < data.size && data[holder.adapterPosition + 1].isHeader)
        )
            .setText(R.id.tvCameraName, bean.pointname)
            .setText(R.id.tvTime, DateTimeUtil.getCouponTimeFormatText(Date(bean.expireTimeStamp)))
            .setText(R.id.tvPicCount, bean.usedPic.toString())
            .setText(R.id.tvPicTotal, if (bean.pic == 99999) context.getString(R.string.no_limit) else bean.pic.toString())
            .setText(R.id.tvPrice, bean.symbol + price + "/" + type)
            .setGone(R.id.tvFreeTip, bean.isFree != 0)
            .getView<ImageView>(R.id.ivChange)
            .setOnClickListener {
                // The listener is set again on every bind, so it always passes this row's bean. A
                // null onChange makes the tap do nothing.
                onChange?.invoke(bean)
            }
    }

    /**
     * Header rows show only the plan name and the plan count.
     */
    override fun convertHeader(helper: BaseViewHolder, item: SubscriptionBean<Any>) {
        val header = item.data as CameraPlanInfoItem
        helper.setText(R.id.tvPlan, header.planName)
            .setText(R.id.tvCameraCount, header.planNum.toString())
    }

}
