/*
 * Immutable priced-item record: as a data class it gets value equality and copy(), and every
 * property needs a non-null value.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class HdPicBean(
    val bargainPrice: Double,
    val count: Int,
    val createTime: String,
    val delStatus: Int,
    val description: String,
    val discountType: Double,
    val iapNum: String,
    val id: Int,
    val info: String,
    val name: String,
    val price: Double,
    val symbol: String,
    val type: Int,
    val updateTime: String
)
