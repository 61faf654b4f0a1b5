/*
 * CameraBean holds one camera record and works out display values from its fields: a status hint
 * from the SIM, share and model fields, a drawable for the model, a formatted last-image time, and
 * several yes/no flags. Most helpers read only the bean's own fields, but isShowOnlineTip also
 * reads a stored serial list from MyPreference. getSimStatusString turns string resource ids into
 * text through RToString. Several methods use the same test for a closed shared camera, which is
 * one where shareType is 1 and shareSwitch is 1.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import android.text.TextUtils
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.util.DateUtil
import com.jalvotec.systemtrailwinghome.util.MyPreference
import com.jalvotec.systemtrailwinghome.util.RToString
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat

data class CameraBean(
    var devid: Int = 0,
    var serial: String? = null,
    var dserial: String? = null,
    var fid: Int = 0,
    var pointname: String = "",
    var photoNum: Int = 0,
    var lastimage: String? = null,
    var logintime: String? = null,
    var lastimageTime: String? = null,
    var deviceModelId: Int = 0,
    var deviceModelName: String? = null,
    var deviceType: Int = 0,
    var deviceTypeName: String? = null,
    var deviceMobile: String? = null,
    var simId: Int = 0,
    var simStatus: Int = 0,
    var simNetworkStatus: Int = 0,
    var simFlow: Double = 0.0,
    var iccid: String? = null,
    var cycleDays: Int = 0,
    var dataStyle: Int = 0,
    var xvalue: Double = 0.0,
    var yvalue: Double = 0.0,
    var alertXvalue: Double = 0.0,
    var alertYvalue: Double = 0.0,
    var antiTheft: Int = 0,
    var notifyType: Int = 0,
    var picNew: Int = 0,
    var overFlows: Int = 0,
    var videosize: Int = 0,
    var video: Int = 0,
    var lastImgUrl: String? = null,
    var online: Int = 0,
    var shareType: Int = 0,
    var sharePermiss: String = "",
    var shareSwitch: Int = 0,
    var autoSettle: Int = 0,
    var shareNum: Int = 0,
    var applyNum: Int = 0,
    var masterEmail: String = "",
    var areaId: Int = 0,
    var groupNum: String = "",
    var masterIp: String = "",
    var camVersion: Int = 0,
    var subNoti: SubNoti? = null
) : Serializable {

    /**
     * Model ids 2, 7, 8 and 9 map to their own icons; any other id falls back to the same icon as
     * id 2.
     */
    fun initCameraTypeImage(): Int {
        var cameraTypeImageId = R.drawable.icon_a1_40cs
        when (deviceModelId) {
            2 -> cameraTypeImageId = R.drawable.icon_a1_40cs
            7 -> cameraTypeImageId = R.drawable.icon_a1_53
            8 -> cameraTypeImageId = R.drawable.icon_a1_48cs
            9 -> cameraTypeImageId = R.drawable.icon_a1_48amz
        }
        return cameraTypeImageId
    }

    /**
     * 返回相机状态提示文字，无提示时返回空字符串
     */
    fun getSimStatusString(integral: Int = 0): String {
        // A shared camera with shareSwitch 1 gets the refuse text, and any other shared camera
        // gets no hint at all, so only own cameras reach the SIM checks.
        if (!isSelfCamera() && shareSwitch == 1)
            return RToString.RChangeToString(R.string.s_refuse_look)
        if (!isSelfCamera())
            return ""
        // Here 0 means no SIM hint and -1 marks a coming suspension; any other value is a string
        // resource id.
        var strStatus = 0
        when (simStatus) {
            // With status 0 and zero flow, model 9 asks for a QR scan. Other models show the
            // integral hint when integral is below 1, so the default of 0 gives
            // cameras_remind_integral, and the unbound hint otherwise. Any nonzero flow leaves 0.
            0 -> if (simFlow == 0.0) {//为0时，需要检查积分是否绑定
                if (deviceModelId == 9) {
                    strStatus = R.string.cameras_remind_scanqr
                } else {
                    strStatus =
                        if (integral < 1)   //积分不足时提示积分，否则提示绑定
                            R.string.cameras_remind_integral
                        else R.string.cameras_remind_unbound
                }
            }
            1 -> if (simFlow == 0.0) {
                strStatus = R.string.cameras_remind_noactive
            }
            2 -> if (simFlow == 0.0) {
                strStatus = R.string.cameras_remind_noactive
            }
            // Statuses 3 and 10 show the outdated hint only when notifyType is 1.
            3, 10 -> strStatus = if (notifyType == 1) R.string.cameras_remind_outdata
            else 0
            4 -> strStatus = R.string.cameras_remind_suspend
            5 -> strStatus = -1
            7 -> strStatus = R.string.cameras_remind_statuscancel
        }
        // With no SIM hint, only a model 5 camera with videosize 1 and video other than 1 gets the
        // 1080 hint; every other case returns an empty string.
        if (strStatus == 0) {
            return if (videosize == 1 && video != 1) {
                when (deviceModelId) {
                    5 -> //类型是5的才提示
                        RToString.RChangeToString(R.string.cameras_remind_1080)
                    else -> ""
                }
            } else {
                ""
            }
        }
        // Status 5 sets -1, which builds the will-suspend text, a space, then the trimmed suspend
        // date.
        return if (strStatus == -1) RToString.RChangeToString(R.string.cameras_remind_willsuspend) + " " + DateUtil.getSimCardSuspendDate()
            .trim()
        else RToString.RChangeToString(strStatus)
    }

    fun getCameraStatusVisibility(integral: Int = 0): Boolean {
        // The result depends on integral, so pass the same value given to getSimStatusString.
        return getSimStatusString(integral) != ""
    }

    fun isOpenAntiTheft(): Boolean {
        return 1 == antiTheft
    }

    fun isSelfCamera(): Boolean {
        // Any shareType other than 1, including the default 0, counts as the user's own camera.
        return shareType != 1
    }


    fun getCameraLastImageTime(): String {
        try {
            if (!TextUtils.isEmpty(lastimageTime)) {
                // The stored time is parsed as month-day-year, then shown as a locale short date
                // plus 24-hour time; an empty value or any parse or format exception gives an
                // empty string.
                val serverDate = DateUtil.strToDateMMddyyyy(this.lastimageTime)
                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                val df = SimpleDateFormat("HH:mm:ss")
                return dateFormat.format(serverDate) + " " + df.format(serverDate)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return ""
    }

    fun getIsPicNew(): Boolean {
        return picNew == 1
    }


    fun isGpsPermissions(): Boolean {
        // This matches a "1" anywhere in sharePermiss, and it also needs shareSwitch to be 2.
        return (!TextUtils.isEmpty(sharePermiss) && sharePermiss.contains("1") && shareSwitch == 2)
    }

    fun getShareNumString(): String {
        return if (shareType == 1) {
            ""
        } else
            shareNum.toString()
    }

    fun getPhotoNumString(): String {
        // A closed shared camera shows ":0" instead of its real photo count.
        return if (!isSelfCamera() && shareSwitch == 1) ":0" else ":$photoNum"
    }

    /**
     * 序列号不在已提示列表中时显示在线提示
     */
    fun isShowOnlineTip(): Boolean {
        // This stays true until the serial is added to the stored list of cameras already shown
        // the tip.
        val serialList = MyPreference.getInstance().cameraOnlineTipList
        return !serialList.contains(serial)
    }

    fun isCloseShareCamera(): Boolean {
        return !isSelfCamera() && shareSwitch == 1
    }

    fun isShowNewPlanTip(): Boolean {
        // Both type 34 and isRead equal to 1 are required.
        return subNoti != null && subNoti!!.type == 34 && subNoti!!.isRead == 1
    }

    /**
     * isRead is the only mutable field of the attached notice.
     */
    data class SubNoti(
        val did: Int,
        val id: Int,
        val info: String,
        val info2: String,
        var isRead: Int,
        val jetLag: Int,
        val msisdn: String,
        val notifyType: Int,
        val pointName: String,
        val simId: Int,
        val time: String,
        val type: Int,
        val uid: Int
    )

}
