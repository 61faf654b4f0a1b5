/*
 * Immutable plan result: name, balance, pay check, start and expire timestamps.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class PlaySuccessResp(
    val expireTimeStamp: Long,
    val payCheck: Int,
    val hdBalance: Int,
    val planName: String,
    val startTimeStamp: Long
)
