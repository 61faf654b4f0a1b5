/*
 * Describes one named, numbered plan with its PlanInfo entries, compared by all three fields.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class CameraPlanInfoItem(
    val planInfo: List<PlanInfo>,
    val planName: String,
    val planNum: Int
)
