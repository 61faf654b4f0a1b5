/*
 * Builds and shows a dialog that picks a day from 1 to 30 on a wheel. Each show call inflates a
 * new view and fills the wheel with the strings "1" to "30". Confirm passes the wheel's selected
 * value plus one to onClick. Cancel closes the dialog without a callback.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.jalvotec.systemtrailcamera.mvvm.app.ext.adapterShow
import com.jalvotec.systemtrailwinghome.R
import java.util.ArrayList

class CycleDayDialog(var context: Context, var onClick: ((day: Int) -> Unit)? = null) {

    /**
     * defaultSelect is handed to setDefault unchanged. Zero or a negative value skips that call.
     */
    fun show(defaultSelect: Int) {
        // days 1 - 30
        val list: MutableList<String> = ArrayList()
        for (index in 1..30) {
            list.add(index.toString() + "")
        }

        val builder = AlertDialog.Builder(context, 3)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_select_scycle_time, null, false)
        val wheelView: WheelView = view.findViewById(R.id.cycle_time)
        wheelView.setData(list)
        if (defaultSelect > 0) {
            wheelView.setDefault(defaultSelect)
        }
        builder.setView(view)
        builder.setPositiveButton(R.string.public_confirm) { di, i ->
            onClick?.invoke(wheelView.selected + 1)
        }
        // The null listener means cancel never calls onClick.
        builder.setNegativeButton(R.string.public_cancel,null)
        val dialog = builder.create()
        dialog.adapterShow()
    }

}
