/*
 * After a successful cycle-day update, reloads the activity's data and copies the view model's
 * cycle day into the shared current-camera singleton.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg

class CycleDaysSuccess(private val observer: CycleDaysObserver) :
    Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // 本地修改数据
        observer.activity.requestNewAllData()
        // CycleDayClickListener reads this value to preselect the dialog, so the next opening
        // starts from the new day.
        CameraManageCurrentCameraMsg.getInstance().cycleDays =
            observer.activity.requestViewViewModel.getCycleDay()
    }
}
