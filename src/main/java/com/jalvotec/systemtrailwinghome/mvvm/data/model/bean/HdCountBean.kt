/*
 * Immutable pair of integers, hdBalance and hdCount, compared by value.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class HdCountBean(
    val hdBalance: Int,
    val hdCount: Int
)
