/*
 * Serializable bean for one camera-share banner; endTime is typed Any, so its shape is left
 * unspecified.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

data class CameraShareBannerBean(
    val appType: Int,
    val createTime: String,
    val delStatus: Int,
    val endTime: Any,
    val id: Int,
    val info: String,
    val infoUrl: String,
    val mallType: Int,
    val title: String,
    val type: Int,
    val updateTime: String,
    val url: String
): Serializable
