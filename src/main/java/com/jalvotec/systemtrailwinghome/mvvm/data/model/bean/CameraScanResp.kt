/*
 * Holds what scanCode returns for a scanned share code: one device share between a master and a
 * guest account, and it is Serializable.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

/**
 * message is the only var, so only it can be changed after the object is built.
 */
data class CameraScanResp (
    val appType: Int,
    val createTime: String,
    val delStatus: Int,
    val did: Int,
    val groupNum: String,
    val guestArea: Int,
    val guestEmail: String,
    val id: String,
    val masterArea: Int,
    val masterEmail: String,
    var message: String,
    val permiss: String,
    val pointName: String,
    val status: Int,
    val type: Int,
    val updateTime: String,
    val updateTimeStamp: String,
): Serializable
