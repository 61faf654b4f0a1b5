/*
 * Appends loaded date items to the shared CurrentCameraMsg list, then sets year, month and day on
 * items from their hyphen-separated time strings.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.customview.date.DateItem
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg

object DateItemsLoaded : Function1<List<DateItem?>?, Unit> {
    override fun invoke(dateItems: List<DateItem?>?) {
        // A null list adds nothing and parses nothing.
        if (dateItems != null) {
            CurrentCameraMsg.getInstance().dateItems.addAll(dateItems)

            //解析被添加完的dateItems
            for (i in  CurrentCameraMsg.getInstance().dateItems.indices) {
                val dateItem = CurrentCameraMsg.getInstance().dateItems[i]
                // Items with a null or empty time keep their year, month and day unchanged.
                if (null != dateItem.time && "" != dateItem.time) {
                    val strs = dateItem.time.split("-".toRegex()).toTypedArray()
                    CurrentCameraMsg.getInstance().dateItems[i].year = strs[0].toInt()
                    // The month is stored one lower than written, so a time part of 5 becomes 4.
                    CurrentCameraMsg.getInstance().dateItems[i].month = strs[1].toInt() - 1
                    CurrentCameraMsg.getInstance().dateItems[i].day = strs[2].toInt()
                }
            }
        }
    }
}
