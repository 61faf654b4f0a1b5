/*
 * Holds one guest entry of a camera share list and is Serializable, so it can be passed whole
 * between screens. It derives display values from its fields: a card background chosen by edit
 * mode and selection, an account label, and the bind time as text.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import android.text.TextUtils
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.util.DateUtil
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CameraShareVisitorResp(
    var authStatus: Int = 0,
    var bindTime: String = "",
    var guestEmail: String = "",
    var guestId: Int = 0,
    var imgUrl: String = "",
    var nickName: String = "",
    var isSelect: Boolean = false
) : Serializable {

    val ddtf: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * In edit mode the background follows isSelect, red when selected and gray otherwise; outside
     * edit mode selection is ignored and the plain shape is used.
     */
    fun getBackgroundRes(isEdit: Boolean): Int {
        return if (isEdit) {
            if (isSelect)
                R.drawable.bg_shape_7dp_red
            else
                R.drawable.bg_shape_7dp_gray
        } else {
            R.drawable.bg_shape_7dp
        }
    }

    val accountMessage: String
        get() = MyApplication.getInstance().getString(R.string.account_account) + ":" + guestEmail

     val formatTime: String
        get()  {
            try {
                if (!TextUtils.isEmpty(bindTime)) {
                    // bindTime is read as epoch milliseconds. The date passes through DateUtil's
                    // string round trip, then prints as the short locale date plus HH:mm:ss.
                    val date =
                        DateUtil.strToDateMMddyyyy(DateUtil.dateToStrLong(Date(bindTime.toLong())))
                    return ddtf.format(date) + " " + simpleDateFormat.format(date)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A blank bindTime, or one that fails to parse as a Long, yields an empty string
            // instead of an error.
            return ""
        }
}
