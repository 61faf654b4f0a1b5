/*
 * Groups plan items with a status, a balance and a nullable, reassignable welfare plan.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class DataPlanSub(val planItems: List<PlanItem>,
                       val status: Int,
                       val balance: Double,
                       var welfarePlan: PlanItem?)
