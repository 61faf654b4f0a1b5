/*
 * Copies fields from a CameraBean or a Device into the shared CameraManageCurrentCameraMsg
 * instance returned by getInstance(), so later readers of that instance see the selected camera.
 * Both functions write to that instance rather than to the receiver, do nothing for null input,
 * and mark the source as LoginCamera.
 */
package com.jalvotec.systemtrailwinghome.mvvm.app.ext

import com.jalvotec.systemtrailwinghome.entity.Camera
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.Device

/*
* CameraBean 转 填充 CameraManageCurrentCameraMsg
* */
fun CameraManageCurrentCameraMsg.apply(it: CameraBean?) {
    // A null bean leaves every field of the shared instance unchanged.
    if (it != null) {
        CameraManageCurrentCameraMsg.getInstance().apply {
            nickName = it.pointname
            phoneNumber = it.deviceMobile
            serial = it.serial
            devId = it.devid
            fid = it.fid
            // Coordinates are stored as strings; for example, an xvalue of 30.5 is stored as
            // "30.5" in latitude.
            latitude = it.xvalue.toString() + ""
            longitude = it.yvalue.toString() + ""
            sysOrLocal = Camera.LoginCamera
            deviceType = it.deviceType
            deviceModelId = it.deviceModelId
            online = it.online
            simId = it.simId
            simStatus = it.simStatus
            simNetworkStatus = it.simNetworkStatus
            // The bean's iccid fills both simNumber and iccid.
            simNumber = it.iccid
            simFlow = it.simFlow
            cycleDays = it.cycleDays
            dataStyle = it.dataStyle
            sharePermiss = it.sharePermiss
            shareSwitch = it.shareSwitch
            shareType = it.shareType
            autoSettle = it.autoSettle
            masterIp = it.masterIp
            iccid = it.iccid
        }
    }
}


/*
* Device 转 填充 CameraManageCurrentCameraMsg
* */
fun CameraManageCurrentCameraMsg.apply(it: Device?) {
    if (it != null) {
        // Only these ten fields are set here; the SIM, type and online fields keep whatever an
        // earlier fill left in them.
        CameraManageCurrentCameraMsg.getInstance().apply {
            nickName = it.pointname
            serial = it.dserial
            devId = it.id
            fid = it.fid
            latitude = it.xvalue.toString() + ""
            longitude = it.yvalue.toString() + ""
            sysOrLocal = Camera.LoginCamera
            sharePermiss = it.sharePermiss
            shareSwitch = it.shareSwitch
            autoSettle = it.autoSettle
        }
    }
}
