/*
 * Opens a cycle-day dialog when the date picker's cycle-time control is clicked, preselecting the
 * current camera's stored value and passing the pick to CycleDaySelected.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.customview.CycleDayDialog
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg

class CycleDayClickListener(val activity: CameraCloudFileActivity) :  DatePickerDialog.OnCycleTimeClickListener {

    override fun onClick() {
        val cycleDayDialog = CycleDayDialog(activity)
        cycleDayDialog.onClick = CycleDaySelected(this)
        // The stored count is lowered by one before it reaches show, so a stored 7 is passed as 6.
        cycleDayDialog.show(CameraManageCurrentCameraMsg.getInstance().cycleDays - 1)

    }
}
