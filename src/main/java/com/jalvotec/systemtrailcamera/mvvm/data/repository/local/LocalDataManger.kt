/*
 * Keeps the local camera records in step with a camera list from the server, and builds display
 * data for gallery categories and system cameras. updateCameraIsExist and deleteInvalidCamera look
 * only at beans whose shareType is 2. The first writes each one as a Camera row for the current
 * user, and the second deletes stored system cameras whose serial is no longer in the list. The
 * gallery-type lookups set each type's picture count and last image path, and the camera lookup
 * copies stored cameras into CameraExtend with their picture count and first image path. Every
 * query is keyed on the userID from MyPreference, and callers share one instance through the
 * companion.
 */
package com.jalvotec.systemtrailcamera.mvvm.data.repository.local

import com.jalvotec.systemtrailwinghome.MyApplication
import com.jalvotec.systemtrailwinghome.database.CameraService
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService
import com.jalvotec.systemtrailwinghome.entity.Camera
import com.jalvotec.systemtrailwinghome.entity.CameraExtend
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.util.MyPreference

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.appContext

class LocalDataManger {

    /**
     * A null list does nothing. Each matching bean becomes a Camera flagged LoginCamera with
     * sysOrLocal 1, with xvalue stored as latitude and yvalue as longitude, and is passed to
     * updateCameraIsExists one at a time.
     */
    fun updateCameraIsExist(list: List<CameraBean>?) {
        list?.let {
            val systemCamera = it.filter { value ->
                value.shareType == 2
            }
            systemCamera.forEach {
                val cameraTemp = Camera()
                cameraTemp.serial = it.serial
                cameraTemp.uid = MyPreference.getInstance().userID
                cameraTemp.uflag = Camera.LoginCamera
                cameraTemp.latitude = it.xvalue.toString()
                cameraTemp.longitude = it.yvalue.toString()
                cameraTemp.nickName = it.pointname
                cameraTemp.phoneNumber = it.deviceMobile
                cameraTemp.sysOrLocal = 1
                CameraService.getInstance(appContext).updateCameraIsExists(cameraTemp)
            }
        }
    }

    fun deleteInvalidCamera(data: List<CameraBean>?) {
        // A null list skips the whole method, but an empty filtered list does not: if every bean
        // has shareType 1, the first branch below queues every stored system camera serial for
        // deletion.
        val systemCamera = data?.filter { it.shareType == 2 }
        systemCamera?.let {
            val cameraTempList: MutableList<String> = mutableListOf();
            val cameraList = CameraService.getInstance(appContext).findAllSystemCamera(
                MyPreference.getInstance().userID
            )
            if (systemCamera.isEmpty()) {
                for (i in cameraList.indices) {
                    cameraTempList.add(cameraList[i].serial)
                }
            } else if (cameraList.isNotEmpty()) {
                // Each stored serial is checked against every server bean. For example, stored [A,
                // B, C] against server [B] queues A and C, and the cost grows as stored count
                // times server count.
                for (i in cameraList.indices) {
                    var flag = true
                    for (j in systemCamera.indices) {
                        if (cameraList[i].serial == systemCamera[j].serial) {
                            flag = false;
                            break
                        }
                    }
                    if (flag) {
                        cameraTempList.add(cameraList[i].serial)
                    }
                }
            } else {
                // With no stored system cameras there is nothing to remove, so the delete call is
                // skipped.
                return@let
            }
            CameraService.getInstance(appContext).deleteNotExistsSystemCamera(cameraTempList);
        }
    }

    companion object {
        /**
         * Lazily built single shared instance.
         */
        val instance: LocalDataManger by lazy { LocalDataManger() }
    }

    //查询所有的类别
    suspend fun findAllHxGalleryType(): List<HxgalleryType> {
        // The loop runs on Dispatchers.IO so the blocking database calls stay off the caller's
        // thread. Each type costs one count query, plus one last-URL query when that count is
        // positive.
        return withContext(Dispatchers.IO) {
            val hxgalleryTypeService = HxgalleryTypeService.getInstance(appContext)
            val userID = MyPreference.getInstance().userID
            val hxgalleryTypes =
                hxgalleryTypeService.findAllHxgalleryType(
                    userID
                )
            hxgalleryTypes.forEach {
                val systemPictureNumber =
                    hxgalleryTypeService.getSystemPictureNumber(
                        userID,
                        it.id
                    )
                if (systemPictureNumber > 0) {
                    it.pictureNumber = systemPictureNumber
                    it.imagePath = hxgalleryTypeService
                        .getSystemPictureLastUrl(
                            userID,
                            it.id
                        )
                } else {
                    // A type with no pictures gets a count of 0 but keeps whatever imagePath it
                    // already had.
                    it.pictureNumber = 0
                }
            }
            hxgalleryTypes
        }
    }

    /**
     * Does the same work as findAllHxGalleryType, but blocks the calling thread instead of
     * switching dispatcher.
     */
    fun findAllHxGalleryTypeOnMain(): List<HxgalleryType> {
        val hxgalleryTypeService = HxgalleryTypeService.getInstance(appContext)
        val userID = MyPreference.getInstance().userID
        val hxgalleryTypes =
            hxgalleryTypeService.findAllHxgalleryType(
                userID
            )
        hxgalleryTypes.forEach {
            val systemPictureNumber =
                hxgalleryTypeService.getSystemPictureNumber(
                    userID,
                    it.id
                )
            if (systemPictureNumber > 0) {
                it.pictureNumber = systemPictureNumber
                it.imagePath = hxgalleryTypeService.getSystemPictureLastUrl(
                    userID,
                    it.id
                )
            } else {
                it.pictureNumber = 0
            }
        }
        return hxgalleryTypes
    }

    //查询所有的系统相机
    suspend fun findAllSystemCamera(): List<CameraExtend> = suspendCoroutine { continuation ->
        val cameraList: MutableList<CameraExtend> = mutableListOf();
        CameraService.getInstance(MyApplication.getInstance())
            .findAllSystemCamera(MyPreference.getInstance().userID).forEach {
                val cameraExtend = CameraExtend();
                cameraExtend.id = it.id;

                cameraExtend.phoneNumber = it.phoneNumber;
                cameraExtend.nickName = it.nickName;
                cameraExtend.latitude = it.latitude;
                cameraExtend.longitude = it.longitude;
                cameraExtend.serial = it.serial
                cameraExtend.uid = it.uid;
                cameraExtend.sysOrLocal = it.sysOrLocal;
                cameraExtend.uflag = it.uflag;
                cameraExtend.mid = it.mid;
                //获取关联的图片
                val findCameraImage =
                    CameraService.getInstance(MyApplication.getInstance()).findCameraImage(it.serial);
                // The picture count is the size of the findCameraImage result, and imagePath is
                // taken from index 0 of that list. With no images, imagePath is left unset.
                if (findCameraImage.size > 0) {
                    cameraExtend.cameraPictureSize = findCameraImage.size;
                    cameraExtend.imagePath = findCameraImage[0].imagePath;
                } else {
                    cameraExtend.cameraPictureSize = 0;
                }
                cameraList.add(cameraExtend)
            }
        continuation.resume(cameraList)
    }

}
