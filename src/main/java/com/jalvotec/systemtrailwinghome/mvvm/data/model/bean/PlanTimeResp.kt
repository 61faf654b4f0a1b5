/*
 * Start and expire times, each kept as String and Long.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class PlanTimeResp(
    val expireTime: String,
    val expireTimeStamp: Long,
    val startTime: String,
    val startTimeStamp: Long
)
