/*
 * Binds each QueryNotiByTypeBean notification to a row and decides what a tap does from notifyType
 * and type. When notifyType is 2 and deviceModelId is nonzero, the tap fills the shared
 * CameraManageCurrentCameraMsg instance and then opens the camera server settings screen. For
 * other notify types, type 39 opens the app's store page and type 42 finishes every tracked
 * activity except MainActivity.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.content.Intent
import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity
import com.jalvotec.systemtrailwinghome.activity.MainActivity
import com.jalvotec.systemtrailwinghome.databinding.ItemSubscriptionSystemNotifyBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean
import com.jalvotec.systemtrailwinghome.util.AppManager

class SubscriptionSystemNotifyAdapter :
    BaseQuickAdapter<QueryNotiByTypeBean, BaseDataBindingHolder<ItemSubscriptionSystemNotifyBinding>>(
        R.layout.item_subscription_system_notify, arrayListOf()
    ) {


    override fun convert(
        holder: BaseDataBindingHolder<ItemSubscriptionSystemNotifyBinding>,
        item: QueryNotiByTypeBean
    ) {

        // When dataBinding is null, the row is neither bound nor given a click listener.
        holder.dataBinding?.run {
            this.item = item
            ll.setOnClickListener {
                if (item.notifyType == 2) {
                    // A deviceModelId of 0 makes the tap do nothing.
                    if (item.deviceModelId == 0) {
                        return@setOnClickListener
                    }
                    // The device id, name and model are written into the shared instance before
                    // the activity is started in the same tap.
                    CameraManageCurrentCameraMsg.getInstance().apply {
                        devId = item.did
                        nickName = item.pointName
                        deviceModelId = item.deviceModelId
                    }.let {
                        context.startActivity(Intent(context, CameraLoginServerSettingActivity::class.java))
                    }
                } else {
                    if (item.type == 39) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The adapter context may not be an Activity, and this flag lets the store
                        // intent start from it.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data =
                            Uri.parse("market://details?id=" + context.packageName)
                        context.startActivity(intent)
                    } else if (item.type == 42) {
                        AppManager.getAppManager()
                            .finishActivityExclude(MainActivity::class.java)
                    }
                }
            }

            // Applies the bound item at once, so a recycled row does not briefly show the previous
            // item.
            executePendingBindings()
        }
    }
}
