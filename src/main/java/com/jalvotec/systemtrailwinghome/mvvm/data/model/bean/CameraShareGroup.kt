/*
 * Holds one camera share group record with its nested device groups, counters and sharing
 * settings, all as mutable properties that can be updated in place.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all twenty constructor properties, including
 * the deviceGroupVOS list.
 */
data class CameraShareGroup(
    var areaId: Int,
    var count: Int,
    var createTime: String,
    var delStatus: Int,
    var deviceGroupVOS: List<DeviceGroupVOS>,
    var did: Int,
    var discount: Int,
    var groupName: String,
    var groupNum: String,
    var id: Int,
    var limitCount: Int,
    var maxCount: Int,
    var permiss: String,
    var pointName: String,
    var settleStatus: Int,
    var shareSwitch: Int,
    var total: Int,
    var type: String,
    var uid: Int,
    var updateTime: String
) : Serializable {
}
