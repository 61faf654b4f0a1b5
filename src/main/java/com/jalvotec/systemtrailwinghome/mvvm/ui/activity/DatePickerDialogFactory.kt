/*
 * Builds a new DatePickerDialog on each call, serving as a no-argument factory function.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog

object DatePickerDialogFactory : Function0<DatePickerDialog> {
    override fun invoke(): DatePickerDialog {
        return DatePickerDialog()
    }
}
