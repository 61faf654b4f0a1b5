/*
 * Pairs an HdCountBean with an HdPicBean in one immutable value.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class HdBean(
    val hdCountBean: HdCountBean,
    val hdPicBean: HdPicBean
)
