/*
 * Immutable record of one plan entry; equals, hashCode and copy cover all seventeen properties.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

/**
 * Prices are Double, while flow and num are kept as String.
 */
data class PlanItem(
    val cloudDays: Int,
    val createTime: String,
    val delStatus: Int,
    val discountPrice: Double,
    val discountType: Int,
    val flow: String,
    val id: Int,
    val info: String,
    val name: String,
    val num: String,
    val partyCount: Int,
    val pic: Int,
    val planDays: Int,
    val planType: Int,
    val price: Double,
    val symbol: String,
    val updateTime: String
)
