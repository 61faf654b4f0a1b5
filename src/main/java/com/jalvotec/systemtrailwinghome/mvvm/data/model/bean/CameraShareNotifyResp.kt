package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import java.io.Serializable

data class CameraShareNotifyResp(
    var inviteCount: Int = 0,//请求
    var myApplyCount: Int = 0,//申请
    var otherCount: Int = 0,//他人申请
    var receiveCount: Int = 0,//分享
    var subCount: Int = 0,//订阅
    var sysCount: Int = 0//系统消息
) : Serializable{
    /**
     * Sums all six counts on every read, so changes to the vars show at once. For example, 2
     * invites and 1 system message give 3.
     */
    val total : Int
        get() = inviteCount+myApplyCount+otherCount+receiveCount+subCount+ sysCount
}
