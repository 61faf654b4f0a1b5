/*
 * Holds a camera-share apply response as two Apply lists and offers them merged, and each Apply
 * can turn its update timestamp into short display text.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import me.hgj.jetpackmvvm.demo.app.ext.isNotNull
import java.io.Serializable
import java.util.Date

data class CameraShareApplyListResp(
    val applyList: List<Apply>,
    val otherList: List<Apply>
): Serializable{
    /**
     * Rebuilt on every read: applyList entries come first, then otherList, each added only if its
     * isNotNull check passes, so skipping both yields an empty list.
     */
    val allList: List<Apply>
    get() {
        val list = mutableListOf<Apply>()
        if (applyList.isNotNull()) {
            list.addAll(applyList)
        }
        if (otherList.isNotNull()) {
            list.addAll(otherList)
        }
        return list
    }
    /**
     * Being inner, each Apply holds a reference to its enclosing response object.
     */
    inner class Apply(
        val appType: Int,
        val createTime: String,
        val delStatus: Int,
        val did: Int,
        val groupNum: String,
        val guestArea: Int,
        val guestEmail: String,
        val id: Int,
        val masterArea: Int,
        val masterEmail: String,
        val message: String,
        val permiss: String,
        val pointName: String,
        val status: Int,
        val type: Int,
        val updateTime: String,
        val updateTimeStamp: Long
    ): Serializable{
        /**
         * Uses the numeric updateTimeStamp as milliseconds since the epoch, not the updateTime
         * string.
         */
        fun getTimeFormatText(): String{
           return DateTimeUtil.getShortTimeFormatText(Date(updateTimeStamp))
        }
    }
}
