/*
 * Shows a QR code for sharing the current camera and lets the user save or share it as an image.
 * `initView` binds `ProxyClick`, sets the title and picks the user name to show: the "nickName"
 * extra, or a default when it is absent or empty. `showCode` builds the QR bitmap from the encoded
 * serial of the `CameraManageCurrentCameraMsg` singleton, with the launcher icon as the centre
 * image. It then fills in the user and camera names. Both `ProxyClick` actions request storage
 * permission first. They then render the `ll` layout into a bitmap and save it with
 * `FileUtilsAndroid29`; `shareCode` also hands the saved file to `ShareUtils`.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import com.ab.view.CustomTitleBar
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareCodeBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29
import com.jalvotec.systemtrailwinghome.util.QRCodeUtils
import com.jalvotec.systemtrailwinghome.util.RSAUtil
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils
import com.jalvotec.systemtrailwinghome.util.ScreenUtil
import com.jalvotec.systemtrailwinghome.util.ShareUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseActivity
import me.hgj.jetpackmvvm.demo.app.ext.getTitleBar

class CameraShareCodeActivity :
    BaseActivity<BaseViewModel, ActivityCameraShareCodeBinding>() {

    private var nickName: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        initTop()

        nickName = "Your WingHome Partner"
        val stringExtra = intent.getStringExtra("nickName")
        // `TextUtils.isEmpty` is true for null as well as "", so the `!!` below is only reached
        // with a non-null value.
        if (!TextUtils.isEmpty(stringExtra)) {
            nickName = stringExtra!!
        }
        showCode(nickName)
    }

    private fun initTop() {
        val titleBar: CustomTitleBar? = getTitleBar()
        titleBar?.setTitleText(R.string.s_code_title)
        titleBar?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    private fun showCode(name: String) {
        // 240dp converted to pixels and used for both width and height, so the code is square at
        // the same physical size on any screen density.
        val qrCodeWidth = ScreenUtil.dip2px(this, 240f)
        val instance = CameraManageCurrentCameraMsg.getInstance()
        val serial = instance.serial
        // A null serial is encoded as an empty string, so an image is still produced.
        val nicknameResizeQRCode = QRCodeUtils.createImage(
            RSAUtil.encodeShareCameraCode(
                serial ?: ""
            ),
            qrCodeWidth,
            qrCodeWidth,
            BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
        )
        mDatabind.ivCode.setImageBitmap(nicknameResizeQRCode)
        mDatabind.tvUser.text = name
        val instance1 = CameraManageCurrentCameraMsg.getInstance()
        if (null != instance1) {
            mDatabind.tvCameraName.text = instance1.nickName
        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_camera_share_code
    }

    companion object {
        /**
         * The "nickName" extra set here is the one `initView` reads; an empty value falls back to
         * the default name.
         */
        fun start(context: Context, nickName: String) {
            val intent = Intent(context, CameraShareCodeActivity::class.java)
            intent.putExtra("nickName",nickName)
            context.startActivity(intent)
        }
    }

    /**
     * Bound to the layout as `click`; holds the two actions on the rendered code.
     */
    inner class ProxyClick {
        fun shareCode() {
            try {
                RequestPermissionsUtils.requestStoragePermissions(
                    this@CameraShareCodeActivity,
                    object : RequestPermissionsUtils.OnRequestPermissionsListener {
                        override fun onRequestPermissionSuccess() {
                            // Posting to `ll` runs the capture from its message queue after
                            // pending layout, so width and height are measured.
                            // `Bitmap.createBitmap` throws for a zero width or height.
                            mDatabind.ll.post {
                                //把布局变成bitmap
                                val bitmap = Bitmap.createBitmap(
                                    mDatabind.ll.width, mDatabind.ll.height, Bitmap.Config.RGB_565
                                )
                                mDatabind.ll.draw(Canvas(bitmap))

                                val insertImageFile = FileUtilsAndroid29.saveQrCode(bitmap)
                                // The saved file from `saveQrCode` is shared with the code title
                                // as the share text.
                                ShareUtils.shareQrCode(
                                    this@CameraShareCodeActivity,
                                    getString(R.string.s_code_title),
                                    insertImageFile
                                )
                            }
                        }
                    })

            } catch (e: Exception) {
                // Only exceptions thrown while requesting permission reach this catch; the posted
                // capture runs later, outside the try.
                e.printStackTrace()
                showToast(R.string.system_error)
            }
        }

        /**
         * Same capture as `shareCode`, but the image is only stored and success is reported with a
         * toast.
         */
        fun saveCode() {
            try {
                RequestPermissionsUtils.requestStoragePermissions(
                    this@CameraShareCodeActivity,
                    object : RequestPermissionsUtils.OnRequestPermissionsListener {
                        override fun onRequestPermissionSuccess() {
                            mDatabind.ll.post {
                                //把布局变成bitmap
                                val bitmap = Bitmap.createBitmap(
                                    mDatabind.ll.width, mDatabind.ll.height, Bitmap.Config.RGB_565
                                )
                                mDatabind.ll.draw(Canvas(bitmap))

                                FileUtilsAndroid29.saveQrCode(bitmap)
                                showToast(R.string.public_success)
                            }
                        }
                    })
            } catch (e: Exception) {
                // Unlike `shareCode`, a failure here is only logged, with no toast.
                e.printStackTrace()
            }
        }

    }
}
