/*
 * Downloads camera images and videos into a cameraImg folder in the app cache, then either copies
 * them to public storage for sharing or records them in the gallery database. Both suspend entry
 * points switch to Dispatchers.IO and call downFile once per URL. shareDownload returns the public
 * URIs of successful downloads; download hands saved paths to insertDataToDB or, for videos,
 * bindVideoFile, which stamp records with user, camera serial and time. Files are named by the
 * last URL segment, so equal names overwrite each other.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.repository.request

import android.net.Uri
import android.text.TextUtils
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29
import com.jalvotec.systemtrailwinghome.util.MyPreference
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.demo.app.network.NetworkApi
import okhttp3.Request

class FileDownLoadManager {
    /**
     * Shared folder for every download; it ends with a separator so a file name can be appended
     * directly.
     */
    private val localRootPath: String =
        appContext.cacheDir.absolutePath + File.separator + "cameraImg" + File.separator


    /***
     * 图片下载方法
     */
    suspend fun shareDownload(userDeviceImage: List<UserDeviceImage>): List<Uri> =
        withContext(Dispatchers.IO) {
            val uris = arrayListOf<Uri>()
            for (image in userDeviceImage) {
                val localPath: String
                if (image.isvideo == 0) { //图片文件
                    // For sharing, url is preferred and hdUrl is the fallback; download uses the
                    // opposite order.
                    val picUrl = if (TextUtils.isEmpty(image.url)) {
                        image.hdUrl
                    } else {
                        image.url
                    }
                    if (!TextUtils.isEmpty(picUrl)) {
                        localPath = localRootPath + picUrl!!.substring(
                            picUrl.lastIndexOf("/") + 1
                        )
                        // A failed download is skipped, so the returned list can be shorter than
                        // the input.
                        if (downFile(picUrl, File(localPath))) {
                            val uri = FileUtilsAndroid29.saveFile2Public(File(localPath))
                            uris.add(uri)
                        }
                    }
                } else {
                    // Videos are shared from hdUrl alone.
                    val picUrl = image.hdUrl
                    localPath = localRootPath + picUrl!!.substring(picUrl.lastIndexOf("/") + 1)
                    if (downFile(picUrl, File(localPath))) {
                        val uri = FileUtilsAndroid29.saveFile2Public(File(localPath))
                        uris.add(uri)
                    }
                }
            }
            uris
        }


    suspend fun download(userDeviceImage: List<UserDeviceImage>, typeId: List<Int>): Unit =
        withContext(Dispatchers.IO) {
            for (image in userDeviceImage) {
                val localPath: String
                if (image.isvideo == 0) { //图片文件
                    val picUrl = if (TextUtils.isEmpty(image.hdUrl)) {
                        image.url
                    } else {
                        image.hdUrl
                    }
                    if (!TextUtils.isEmpty(picUrl)) {
                        localPath = localRootPath + picUrl!!.substring(
                            picUrl.lastIndexOf("/") + 1
                        )
                        if (downFile(picUrl, File(localPath))) {
                            insertDataToDB(typeId, localPath, image.high_flag)
                        }
                    }
                } else {
                    // For videos, url is saved as the thumbnail and hdUrl as the video file.
                    val thumbUrl = image.url
                    val localThumbPath =
                        localRootPath + thumbUrl!!.substring(
                            thumbUrl.lastIndexOf("/") + 1
                        )
                    val picUrl = image.hdUrl
                    val localPicPath =
                        localRootPath + picUrl!!.substring(picUrl.lastIndexOf("/") + 1)

                    if (!TextUtils.isEmpty(thumbUrl)) {
                        if (!TextUtils.isEmpty(picUrl)) {
                            // && short-circuits: the video file is fetched only if the thumbnail
                            // succeeded, and records are written only when both did.
                            if (downFile(thumbUrl, File(localThumbPath)) && downFile(picUrl, File(localPicPath))) {
                                bindVideoFile(typeId, localThumbPath, localPicPath, image.high_flag)
                            }
                        }
                    }
                }
            }
        }


    /**
     * Returns false only for an unsuccessful HTTP status; exceptions from the call or file writes
     * reach the caller. execute blocks, so callers run it on Dispatchers.IO.
     */
    private fun downFile(url: String, saveFile: File): Boolean {
        val request = Request.Builder().url(url).build()
        val response = NetworkApi.INSTANCE.okHttpClient.newCall(request).execute()
        response.use {
            if (response.isSuccessful) {
                val bytes = ByteArray(2048)
                val responseBody = response.body()
                val inputStream = responseBody?.byteStream()
                // 先创建目录（含父目录），再删掉与文件同名的空目录
                saveFile.mkdirs()
                // mkdirs also made a directory at the target path itself; deleting it leaves the
                // parents so FileOutputStream can create the file, and it removes an older file of
                // the same name.
                if (saveFile.exists()) {
                    saveFile.delete()
                }
                FileOutputStream(saveFile).use { fos ->
                    var len = 0
                    // Copies in 2048-byte chunks until read returns -1; len holds the count just
                    // read.
                    while (inputStream?.read(bytes).also { len = it ?: 0 } != -1) {
                        fos.write(bytes, 0, len)
                    }
                    fos.flush()
                }
                inputStream?.close()
                return true
            }
        }
        return false
    }

    /**
     *  将图片记录插入数据库，按设置保存到公共目录。
     * @param picturePath 图片路径
     */
    private fun insertDataToDB(typeId: List<Int>, picturePath: String, highFlag: Int) {
        val collections: MutableList<HxgalleryImage> = ArrayList()
        // Taken once, so every record from this call shares the same day and time.
        val now = Date()
        // Public copy depends on a user preference; the record always stores the cache path.
        if (MyPreference.getInstance().isSaveImg) {
            FileUtilsAndroid29.saveFile2Public(File(picturePath))
        }

        for (type in typeId) {
            val galleryImage = HxgalleryImage()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val hourFormat = SimpleDateFormat("HH:mm:ss")
            val day = dateFormat.format(now)
            val time = hourFormat.format(now)
            galleryImage.day = day
            galleryImage.time = time
            galleryImage.imagePath = picturePath
            galleryImage.uid = MyPreference.getInstance().userID
            galleryImage.typeId = type
            galleryImage.serial = CameraManageCurrentCameraMsg.getInstance().serial
            galleryImage.isHighflag = highFlag
            collections.add(galleryImage)
            HxgalleryImageService.getInstance().insert(collections)
        }
    }

    /**
     * picPath is the downloaded thumbnail and videoPath the hdUrl file; only the video is copied
     * to public storage.
     */
    private fun bindVideoFile(
        typeId: List<Int>,
        picPath: String,
        videoPath: String,
        highFlag: Int
    ) {
        val now = Date()
        if (MyPreference.getInstance().isSaveImg) {
            FileUtilsAndroid29.saveFile2Public(File(videoPath))
        }
        for (type in typeId) {
            val galleryImage = HxgalleryImage()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val hourFormat = SimpleDateFormat("HH:mm:ss")
            val day = dateFormat.format(now)
            val time = hourFormat.format(now)
            galleryImage.day = day
            galleryImage.time = time
            galleryImage.imagePath = picPath
            galleryImage.uid = MyPreference.getInstance().userID
            galleryImage.typeId = type
            galleryImage.serial = CameraManageCurrentCameraMsg.getInstance().serial
            // Marks the record as a video whose imagePath is the thumbnail.
            galleryImage.isVideo = 1
            galleryImage.videoFile = videoPath
            galleryImage.isHighflag = highFlag
            HxgalleryImageService.getInstance().bindVideoFile(galleryImage)
        }
    }

}
