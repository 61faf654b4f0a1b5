/*
 * On each click, requests the tag list for the user id stored in MyPreference, converting that id
 * to a string.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.view.View
import com.jalvotec.systemtrailwinghome.util.MyPreference

/**
 * 请求标签列表的点击事件
 * 点击过滤由 ClickFilterHook 织入
 */
internal class TagListClickListener(private val activity: CameraCloudFileActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val userId = MyPreference.getInstance().userID
        activity.requestViewViewModel.getTagList(userId.toString())
    }
}
