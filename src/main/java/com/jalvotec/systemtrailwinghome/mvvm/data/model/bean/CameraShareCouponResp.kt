/*
 * Bundles coupon data with two nullable notice beans and counts; only couponInfos is var, so it
 * can be reassigned.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean

data class CameraShareCouponResp(
    val coupon: CouponInfo?,
    val subscription: QueryNotiByTypeBean?,
    val system: QueryNotiByTypeBean?,
    var couponInfos: List<CouponInfo>,
    val newNum: Int,
    val total: Int
)
