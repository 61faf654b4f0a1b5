/*
 * Takes the value chosen in the cycle-day dialog and asks the activity's view model to save it for
 * the current device, sending both as strings.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg

class CycleDaySelected(private val listener: CycleDayClickListener) :
    Function1<Int, Unit> {
    override fun invoke(cycleDay: Int) {
        listener.activity.requestViewViewModel.setCycleDay(CameraManageCurrentCameraMsg.getInstance().devId.toString(),
            cycleDay.toString())
    }
}
