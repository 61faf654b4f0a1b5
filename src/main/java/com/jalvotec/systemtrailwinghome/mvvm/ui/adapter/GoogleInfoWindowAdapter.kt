/*
 * Supplies a custom Google Maps info window for camera markers, reusing one inflated view for
 * every marker. getInfoWindow skips markers whose tag is missing, is not a MapMarkerTagBean, or
 * has type 0. For the rest it finds the matching CameraBean by device id through getDataIndex and
 * fills the view through render. Types 1 and 3 show the red layout with image, title, photo count
 * and last image time, while type 2 shows the gray layout with a background chosen from the device
 * model. Since the window is drawn as a static image, showImg reopens it once after Glide delivers
 * the photo, using isClick as a one-shot flag.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.entity.MapMarkerTagBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.util.GoogleMapUtils

class GoogleInfoWindowAdapter(val context: Context, val data: List<CameraBean>, var isClick: Boolean = true) :
    GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once and returned for every marker, so each render must undo what the previous
     * marker set; that is why render hides both layouts first.
     */
    private var mWindow: View = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null)

    /**
     * Position in data of the marker being rendered; render reads data[index], so getInfoWindow
     * must set it before calling render.
     */
    var index = -1
    override fun getInfoWindow(marker: Marker?): View? {
        if (marker != null) {
            if (marker.tag == null || marker.tag !is MapMarkerTagBean) {
                return null
            }
            if ((marker.tag as MapMarkerTagBean).type == 0) {
                return null
            }
            index = getDataIndex(marker)
            // On -1 render is skipped and the shared view is returned unchanged.
            if (index != -1) {
                render(marker, mWindow)
            }
        }
        // Also reached when marker is null, returning the shared view.
        return mWindow
    }

    private fun render(marker: Marker, view: View?) {
        view?.apply {
            val llRedTag: LinearLayout = findViewById(R.id.llRedTag)
            val flGrayTag: FrameLayout = findViewById(R.id.flGrayTag)
            llRedTag.visibility = View.GONE
            flGrayTag.visibility = View.GONE
            if (marker.tag == null || marker.tag !is MapMarkerTagBean) {
                return
            }
            if (1 == (marker.tag as MapMarkerTagBean).type || 3 == (marker.tag as MapMarkerTagBean).type) {
                llRedTag.visibility = View.VISIBLE
                val badge: ImageView = findViewById(R.id.badge)
                // An empty URL gets the static camera icon; otherwise showImg may load the photo
                // with Glide.
                if (TextUtils.isEmpty(data[index].lastImgUrl)) {
                    badge.setImageResource(R.drawable.icon_b1_camera)
                } else {
                    showImg(badge, data[index], marker)
                }
                val title: TextView = findViewById(R.id.title)
                if (!TextUtils.isEmpty(marker.title)) {
                    title.text = marker.title
                } else {
                    title.text = ""
                }
                val total: TextView = findViewById(R.id.total)
                total.text = data[index].photoNum.toString()
                val picture_last_time: TextView = findViewById(R.id.picture_last_time)
                if (!TextUtils.isEmpty(data[index].lastimageTime)) {
                    picture_last_time.text = data[index].lastimageTime
                } else {
                    picture_last_time.text = ""
                }
            } else if (2 == (marker.tag as MapMarkerTagBean).type) {
                try {
                    flGrayTag.visibility = View.VISIBLE
                    // Prefers contentBean and falls back to contentBean2; the surrounding catch
                    // swallows any exception, leaving the gray layout visible.
                    val deviceModelId: Int = if ((marker.tag as MapMarkerTagBean).contentBean != null) {
                        (marker.tag as MapMarkerTagBean).contentBean.deviceModelId
                    } else {
                        (marker.tag as MapMarkerTagBean).contentBean2.deviceModelId
                    }
                    val iv1km: ImageView = findViewById(R.id.iv1km)
                    iv1km.setImageResource(
                        GoogleMapUtils.get1kmBg(deviceModelId)
                    )
                } catch (e: Exception) {
                }

            }
        }
    }


    /**
     * Maps calls this only when getInfoWindow returns null, so type 0 and untagged markers get the
     * default window.
     */
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    private fun showImg(imgView: ImageView, bean: CameraBean, marker: Marker) {
        // Loads only for the user's own camera or when shareSwitch is not 1; otherwise the else
        // branch cancels any earlier load into this view and shows the icon.
        if (bean.isSelfCamera() || bean.shareSwitch != 1) {
            if (TextUtils.isEmpty(bean.lastImgUrl)) return
            Glide.with(context).asBitmap().load(bean.lastImgUrl).placeholder(R.drawable.icon_b1_camera)
                .error(R.drawable.icon_b1_camera)
                .centerCrop().listener(object : RequestListener<Bitmap?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // False lets Glide show the error drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any,
                    target: Target<Bitmap?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Reopen the info window once so it shows the loaded image
                    if (isClick) {
                        // Cleared before reopening, because reopening renders again and a cached
                        // image would call onResourceReady again, reopening without end.
                        isClick = false
                        // Waits 500 ms on the main thread before reopening.
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            public override fun run() {
                                marker.showInfoWindow()
                            }
                        }, 500)
                    }
                    // False lets Glide put the bitmap into imgView.
                    return false
                }
            })
                .into(imgView)
        } else {
            Glide.with(context).clear(imgView)
            imgView.setImageResource(R.drawable.icon_b1_camera)
        }
    }

    /**
     * Returns the first data position whose devid equals contentBean2.devid, e.g. devids [7, 12,
     * 7] with marker devid 7 give 0; returns -1 for a bad tag, null contentBean2 or no match.
     */
    private fun getDataIndex(marker: Marker): Int {
        if (marker.tag == null || marker.tag !is MapMarkerTagBean) {
            return -1
        }
        val markDedId: Int?
        markDedId = if ((marker.tag as MapMarkerTagBean).contentBean2 != null) {
            (marker.tag as MapMarkerTagBean).contentBean2.devid
        } else {
            return -1
        }
        val count = data.size
        for (i in 0 until count) {
            if (data[i].devid == markDedId) {
                return i
            }
        }
        return -1
    }

}
