/*
 * Shows a short message in a dialog over the current activity and closes it automatically after
 * two seconds. When it closes, the optional onFinish callback runs. An empty message returns at
 * once, with no dialog shown and no callback run. The resource-ID overload resolves the string
 * through the application and then takes the same path.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogTipBinding
import com.jalvotec.systemtrailwinghome.util.AppManager

class ToastDialog(context: Context) : Dialog(context, R.style.dialog) {

    /**
     * Set once in initView during construction and used afterwards by setText.
     */
    private var binding: DialogTipBinding? = null

    init {
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this@ToastDialog.context),
            R.layout.dialog_tip, null, false
        )
        setContentView(binding!!.root)
    }

    private fun setText(msg: String) {
        binding?.let { it.tv?.text = msg }
    }

    companion object {

        fun show(msg: String, onFinish: (() -> Unit)? = null) {
            if(TextUtils.isEmpty(msg)){
                return
            }
            // The dialog is built on this activity, so that activity supplies its window.
            val activity = AppManager.getAppManager().currentActivity()
            val dialog = ToastDialog(activity)
            dialog.setText(msg)

            // Runs for 2000 ms in total with an unused 1000 ms tick; onFinish dismisses the dialog
            // and then calls the callback.
            object :CountDownTimer(2000, 1000){
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    dialog.dismiss()
                    onFinish?.invoke()
                }

            }.start()

            dialog.fullScreenShow()
        }
        /**
         * If the resource resolves to an empty string, the String overload shows nothing.
         */
        fun show(msg:Int,onFinish: (() -> Unit)? = null){
            val string = MyApplication.getInstance().getString(msg)
            this.show(string,onFinish)
        }
    }
}
