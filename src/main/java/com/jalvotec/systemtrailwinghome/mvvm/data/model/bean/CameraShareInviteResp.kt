package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.hgj.jetpackmvvm.base.appContext

//摄像机主请求的对象
data class CameraShareInviteResp(
    val appType: Int,
    val createTime: String,
    val delStatus: Int,
    val did: Int,//请求分享的摄像点did
    val groupNum: String,
    val guestArea: Int,
    val guestEmail: String,//请求分享人的邮箱
    val id: Int,
    val masterArea: Int,
    val masterEmail: String,//自己的邮箱
    val message: String,
    val permiss: String,
    val pointName : String,//点名
    val status: Int,
    val type: Int,
    val updateTime: String,
    val updateTimeStamp: Long
) : Serializable {
    companion object {
        @JvmStatic
        @BindingAdapter("inviteRecordStatus")
        fun recordStatus(tv: TextView, status: Int) {
            // Only statuses 1, 2 and 3 have a label and color. Any other value clears the text, so
            // a reused TextView shows no stale status.
            when (status) {
                1 -> {
                    tv.text = MyApplication.getInstance().getString(R.string.s_codehistory_wait)
                    tv.setTextColor(
                            ContextCompat.getColor(
                                    appContext,
                                    R.color.text_color_four
                            )
                    )
                }
                2 -> {
                    tv.text = MyApplication.getInstance().getString(R.string.s_codehistory_accept)
                    tv.setTextColor(
                            ContextCompat.getColor(
                                    appContext,
                                    R.color.text_color_seven
                            )
                    )
                }
                3 -> {
                    tv.text = MyApplication.getInstance().getString(R.string.s_codehistory_refused)
                    tv.setTextColor(
                            ContextCompat.getColor(
                                    appContext,
                                    R.color.text_color_third
                            )
                    )
                }
                else -> {
                    tv.text = ""
                }
            }
        }
    }

    fun showTimeString(): String {
        return try {
            // updateTimeStamp is read as epoch milliseconds in the device time zone, so 0 in UTC
            // gives "1970/01/01 00:00:00". A new formatter is made on each call, and any failure
            // yields "".
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date(this.updateTimeStamp))
        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
    }


    fun getTimeFormatText(): String {
        val date = Date(updateTimeStamp)
        return DateTimeUtil.getShortTimeFormatText(date)
    }

    /**
     * The result is the localized label, then ": ", then pointName as given.
     */
    fun getCameraName():String{
        return "${appContext.getString(R.string.s_camera_name)}: $pointName"
    }

}
