/*
 * Immutable record of plan fields; as a data class, equals, hashCode and copy cover every
 * constructor property.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

/**
 * Start and expire times come twice, as String and as Long; nothing here keeps each pair in step.
 */
data class PlanInfo(
    val cloudDays: Int,
    val did: Int,
    val discountPrice: Double,
    val discountType: Int,
    val expireTime: String,
    val symbol: String,
    val expireTimeStamp: Long,
    val isFree: Int,
    val name: String,
    val partyCount: Int,
    val pic: Int,
    val planDays: Int,
    val planType: Int,
    val pointname: String,
    val price: Double,
    val resetCount: Int,
    val resetTime: String,
    val simId: Int,
    val startTime: String,
    val startTimeStamp: Long,
    val uid: Int,
    val usedParty: Int,
    val usedPic: Int
)
