/*
 * Extension functions that show a dialog and then resize its window to a share of the screen
 * width, letting the height wrap the content. Every variant calls show() first. Only after that
 * does it touch the buttons and the window, inside a try whose catch just prints the stack trace,
 * so a failure leaves the dialog shown at its default size. The AlertDialog variants also set all
 * three button texts to 14 dip. One variant also asks for the soft keyboard.
 */
package com.jalvotec.systemtrailcamera.mvvm.app.ext

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.util.ScreenUtil

/**
 * Desc   : dialog 的拓展
 */
fun AlertDialog.adapterShow() {
    // getButton only returns the buttons once the dialog has been created, which show() triggers,
    // so this call must come before the button and window changes.
    show()
    try {
        // The width is 90% of the screen width, truncated to an Int: on a 1080-pixel screen the
        // dialog is 972 pixels wide.
        val screenWidth: Int = ScreenUtil.getScreenWidth(MyApplication.getInstance())
        getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14f)
        getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14f)
        getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14f)
        //设置较为合适的宽度
        window?.setLayout((screenWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

 fun Dialog.adapterShow() {
    show()
    try {
        val screenWidth: Int = ScreenUtil.getScreenWidth(MyApplication.getInstance())
        //设置较为合适的宽度
        window?.setLayout((screenWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun androidx.appcompat.app.AlertDialog.adapterShow() {
    show()
    try {
        val screenWidth: Int = ScreenUtil.getScreenWidth(MyApplication.getInstance())
        getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14f)
        getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14f)
        getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_DIP,  14f)
        //设置较为合适的宽度
        window?.setLayout((screenWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 全屏展示的对话框
 */
 fun Dialog.fullScreenShow() {
    // This uses the whole screen width instead of 90%, for example 1080 pixels on a 1080-pixel
    // screen.
    show()
    try {
        val screenWidth: Int = ScreenUtil.getScreenWidth(MyApplication.getInstance())
        //设置较为合适的宽度
        window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * 全屏展示带有软键盘
 */
fun Dialog.fullScreenShowWithKey(){
    show()
    try {
        val screenWidth: Int = ScreenUtil.getScreenWidth(MyApplication.getInstance())
        //设置较为合适的宽度
        window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This asks the window to show the keyboard when it gets focus; the input manager calls
        // below then act on whichever view currently holds focus in the dialog.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(currentFocus,0) //显示键盘
        inputMethodManager?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
