/*
 * Forwards each click to the activity's showDatePickerDialog, passing along the view that was
 * clicked.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.view.View

internal class DatePickerClickListener(private val activity: CameraCloudFileActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.showDatePickerDialog(view)
    }
}
