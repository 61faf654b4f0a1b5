/*
 * Immutable pairing of a count with a list of Device entries.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

data class MyGroupBean(
    val count: Int,
    val devices: List<Device>
)
