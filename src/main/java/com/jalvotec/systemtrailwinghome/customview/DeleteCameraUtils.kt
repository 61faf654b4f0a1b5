/*
 * Chains the dialogs that confirm deleting a camera, and shows a success dialog afterwards.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.content.Context
import com.jalvotec.systemtrailcamera.mvvm.app.ext.fullScreenShow
import com.jalvotec.systemtrailwinghome.R

class DeleteCameraUtils {
    companion object {


        fun delete(
            context: Context,
            dealTime: String,
            onConfirmClick: ((String) -> Unit)? = null
        ) {

            // Each dialog is built only inside the previous one's confirm callback, so the tip
            // dialog (showing dealTime) and then the password dialog appear in turn, and the
            // entered string reaches onConfirmClick only after all three confirmations.
            DeleteCameraDialog(context) {
                //第一个对话框的确认按钮点击回调,显示下一个
                DeleteCameraTipDialog(context, dealTime) {
                    //第二个对话框的确认按钮点击回调,显示下一个
                    DeleteCameraInputPswDialog(context) {
                        //第三个对话框的确认按钮点击回调
                        onConfirmClick?.invoke(it)
                    }.fullScreenShow()
                }.fullScreenShow()
            }.show()
        }


        /**
         * Hands onFinish straight to ToastDialog.show along with the success string.
         */
        fun showDeleteSuccessDialog(onFinish: (() -> Unit)? = null) {
            ToastDialog.show(R.string.public_success, onFinish)

        }
    }

}
