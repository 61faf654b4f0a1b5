/*
 * Holds one device group's record with nested groups, counts and status flags, serializable so it
 * can be passed whole; every field has a default, so it can be built with no arguments.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

data class DeviceGroupVOS(
    var areaId: Int = 0,
    var count: Int = 0,
    var createTime: String = "",
    var delStatus: Int = 0,
    var deviceGroupVOS: List<DeviceGroupVOSX>? = null,
    var did: Int = 0,
    var discount: Int = 0,
    var groupName: String = "",
    var groupNum: String = "",
    var id: Int = 0,
    var limitCount: Int = 0,
    var maxCount: Int = 0,
    var permiss: String = "",
    var pointName: String = "",
    var settleStatus: Int = 0,
    var shareSwitch: Int = 0,
    var groupId: Int = 0,
    var total: Int = 0,
    var type: String = "",
    var uid: Int = 0,
    var updateTime: String = ""
):Serializable{
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and copy, and each copy starts unselected.
     */
    var isSelect = false
}
