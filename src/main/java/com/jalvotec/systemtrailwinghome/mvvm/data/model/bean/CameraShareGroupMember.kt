/*
 * Holds one share group membership record linking a master account and a guest account to a group.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

/**
 * Only permiss is mutable and nullable, and it defaults to an empty string when the constructor
 * call omits it.
 */
data class CameraShareGroupMember(
    val appType: Int,
    val createTime: String,
    val delStatus: Int,
    val did: Int,
    val groupNum: String,
    val guestArea: Int,
    val guestEmail: String,//邀请的
    val id: Int,
    val masterArea: Int,
    val masterEmail: String,
    val message: String,
    var permiss: String? = "",
    val pointName: String,
    val status: Int,
    val type: Int,
    val updateTime: String,
    val updateTimeStamp: Long
) : Serializable
