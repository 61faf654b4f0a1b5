/*
 * Holds one device's data plan as immutable values: prices, day counts, start and expiry times
 * kept both as strings and as stamps, and pic and party counts beside their used counterparts.
 */
package com.jalvotec.systemtrailwinghome.entity

data class DeviceDataPlan(
    val cloudDays: Int,
    val did: Int,
    val discountPrice: Int,
    val discountType: Int,
    val expireTime: String,
    val expireTimeStamp: String,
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
    val startTimeStamp: String,
    val uid: Int,
    val usedParty: Int,
    val usedPic: Int
)
