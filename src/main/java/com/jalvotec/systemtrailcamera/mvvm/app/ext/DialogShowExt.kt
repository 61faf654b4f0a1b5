package com.jalvotec.systemtrailcamera.mvvm.app.ext

import android.app.Dialog

/** The same as dialog.fullScreenShow(), for callers that pass the dialog. */
fun fullScreenShow(dialog: Dialog) = dialog.fullScreenShow()

fun fullScreenShowWithKey(dialog: Dialog) = dialog.fullScreenShowWithKey()
