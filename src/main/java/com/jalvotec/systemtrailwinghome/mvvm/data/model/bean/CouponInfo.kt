/*
 * Holds one coupon record and turns its fields into display text and view state for data binding.
 * The getters join localized labels from app string resources with a field value.
 * isShowSoonExpireTip checks the mutable status and compares the expiry timestamp with the current
 * clock. Two static binding adapters work without any instance: one maps a status code to a badge,
 * the other maps a discount value to a card background.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

import java.util.Date
import java.util.Locale

/**
 * status 0表示可用 1表示已用 2表示过期
 */
data class CouponInfo(val appType: Int,
                      val area: Int,
                      val areaId: Int,
                      val code: String,
                      val createTime: String,
                      val discount: Double,
                      val expirTime: String,
                      val expirTimeStamp: Long,
                      val id: Int,
                      val info: String,
                      val newSign: Int,
                      val repeatUse: Int,
                      var status: Int,
                      val updateTime: String,
                      val url: String,
                      val userEmail: String) {
    fun getExpirTimeStampFormat(): String {
        // Wraps the millisecond expiry timestamp in a Date before formatting and puts the validity
        // label in front.
        return MyApplication.getInstance().getString(R.string.s_noti_validity) + ": " + DateTimeUtil.getCouponTimeFormatText(Date(expirTimeStamp))
    }

    fun getCodeFormat(): String {
        return MyApplication.getInstance().getString(R.string.s_noti_promotioninfo) + ": " + code
    }

    /**
     * 一周之内 优惠券 过期提醒
     */
    fun isShowSoonExpireTip(): Boolean {
        return if (status != 0) {
            false
        } else {
            (expirTimeStamp - System.currentTimeMillis()) / (1 * 24 * 60 * 60 * 1000L) <= 7
        }
    }

    fun getInfoFormat(): String {
        var s = MyApplication.getInstance().getString(R.string.s_noti_remind)
        // Every occurrence of the literal XXX in the template is replaced by info.
        s = s.replace("XXX", info)
        return s
    }

    companion object {
        @JvmStatic
        @BindingAdapter("couponStatusDrawable")
        fun couponStatusDrawable(iv: ImageView, status: Int) {
            // Any language other than German becomes EN, so the contains checks below choose
            // German badges only for a German locale.
            var s = Locale.getDefault().language.uppercase()
            if ("DE" != s) {
                s = "EN"
            }
            // Status values other than 0, 1 and 2 leave the view's visibility and image unchanged.
            when (status) {
                0 -> {
                    iv.visibility = View.GONE
                }
                1 -> {
                    iv.visibility = View.VISIBLE
                    if (s.contains("DE")) {
                        iv.setImageResource(R.drawable.icon_a51_de_used)
                    } else {
                        iv.setImageResource(R.drawable.icon_a51_en_used)
                    }
                }
                2 -> {
                    iv.visibility = View.VISIBLE
                    if (s.contains("DE")) {
                        iv.setImageResource(R.drawable.icon_a51_de_expired)
                    } else {
                        iv.setImageResource(R.drawable.icon_a51_en_expired)
                    }
                }
            }
        }

        @BindingAdapter("couponBackGroup")
        @JvmStatic
        fun couponBackGroup(ll: LinearLayout, discount: Double) {
            // Only a discount exactly equal to 8.0 selects the alternate background; every other
            // value uses the default.
            if (discount == 8.0) {
                ll.setBackgroundResource(R.drawable.img_a48_coupon2)
            } else {
                ll.setBackgroundResource(R.drawable.img_a48_coupon)
            }
        }
    }
}
