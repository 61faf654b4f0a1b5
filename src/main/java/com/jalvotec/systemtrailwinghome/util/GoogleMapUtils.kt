/*
 * Places camera markers on a Google map and supplies the helpers they need.
 * AddMarkerFormCameraBean reads a CameraBean's camera point, anti-theft point, ownership and share
 * permission. From these it decides how many markers to draw and in which color, tags each marker
 * with a JSON-made copy of the bean, and returns the markers in a MarkerOptionsWrapper.
 * getGoogleDistance and the 1000 m radius choose red or green for a camera away from its
 * anti-theft point, and the getCamera lookups turn a device model id into a drawable.
 */
package com.jalvotec.systemtrailwinghome.util

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.entity.MapMarkerTagBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

object GoogleMapUtils {

    /**
     * Great-circle distance in metres by the spherical law of cosines with a 6371 km radius. For
     * two points on one meridian 0.009° apart, the acos term is 0.009·π/180 ≈ 0.000157 rad; times
     * 6371 km that is about 1.0007 km, returned as about 1000.7.
     */
    fun getGoogleDistance(
        start: LatLng,
        end: LatLng
    ): Double {
        val EARTH_RADIUS = 6371.00 // 地球半径,平均半径为6371km

        val radLat1 = start.latitude * (Math.PI / 180)
        val radLat2 = end.latitude * (Math.PI / 180)

        val radLng1 = start.longitude * (Math.PI / 180)
        val radLng2 = end.longitude * (Math.PI / 180)


        var s = acos(sin(radLat1) * sin(radLat2) + cos(radLat1) * cos(radLat2) * cos(radLng2 - radLng1))
        s *= EARTH_RADIUS

        return s * 1000
    }

    /**
     * Copies t by serialising it to JSON and parsing it back as classT, so the copy carries only
     * what Gson writes and reads and is a separate instance from t.
     */
    fun <T> cloneObjectFormJson(t: T, classT: Class<T>): T {
        val gson = Gson()
        val jsonStr = gson.toJson(t)
        return gson.fromJson(jsonStr, classT)
    }

    /**
     * Threshold in metres, compared with getGoogleDistance to choose a red or green camera marker.
     */
    private const val radius = 1000


    /**
     * 从相机客车添加相机到地图
     */
    fun GoogleMap.AddMarkerFormCameraBean(
        bean: CameraBean
    ): MarkerOptionsWrapper {
        // Adds zero to two markers to this map for one camera and returns them with the position
        // chosen for the camera. Each marker's tag is a MapMarkerTagBean whose first argument is 1
        // for a camera point, 2 for a separate anti-theft point, or 3 for a camera and anti-theft
        // point at the same spot.
        val list = mutableListOf<Marker>()
        var sydeny = LatLng(0.0, 0.0)

        // Zero tests use toInt(), which truncates, so a coordinate such as 0.7 or -0.4 counts as
        // zero. With both points zero, nothing is drawn and (0,0) is returned.
        if (bean.xvalue.toInt() == 0 && bean.yvalue.toInt() == 0 && bean.alertXvalue.toInt() == 0 && bean.alertYvalue.toInt() == 0){
            return MarkerOptionsWrapper(list,sydeny)
        }

        // The returned position prefers the camera point and falls back to the anti-theft point
        // when the camera point is zero.
        if (bean.xvalue.toInt() == 0 && bean.yvalue.toInt() == 0) {
            if (!(bean.alertXvalue.toInt() == 0 && bean.alertYvalue.toInt() == 0)) {
                sydeny = LatLng(bean.alertXvalue, bean.alertYvalue)
            }
        } else {
            sydeny = LatLng(bean.xvalue, bean.yvalue)
        }

        if (bean.isSelfCamera()) {  // 我的相机
            val cameraLocation = LatLng(bean.xvalue, bean.yvalue)
            val anti_theft = LatLng(bean.alertXvalue, bean.alertYvalue)
            // Two separate markers are possible only when both points are non-zero and anti-theft
            // is open; otherwise a single marker is drawn.
            if (!((bean.xvalue.toInt() == 0 && bean.yvalue.toInt() == 0)
                        || (bean.alertXvalue.toInt() == 0 && bean.alertYvalue.toInt() == 0))
                && bean.isOpenAntiTheft()
            ) {
                // 有防盗的灰色点
                if (bean.xvalue == bean.alertXvalue && bean.yvalue == bean.alertYvalue) {  // 防盗点和自己的重合
                    // Exact Double equality of both coordinates means coincident points, which get
                    // one green marker tagged 3.
                    val markerOptions =
                        MarkerOptions()
                            .position(cameraLocation)
                            .title(bean.pointname)
                            .snippet(bean.lastimageTime)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    getCameraGreen(
                                        bean.deviceModelId
                                    )
                                )
                            )
                            .anchor(0.5f, 0.5f)
                            .infoWindowAnchor(0.5f, 0.5f)
                    val marker =
                        addMarker(markerOptions)
                    marker.tag =
                        MapMarkerTagBean(
                            3,
                            cloneObjectFormJson(bean, CameraBean::class.java)
                        )
                    list.add(marker)

                } else {  // 有防盗，但是和自己的相机是单独不同的位置
                    // The anti-theft point is drawn gray, and its snippet is the point name
                    // instead of the last image time.
                    val markerOptions =
                        MarkerOptions().position(anti_theft).title(bean.pointname)
                            .snippet(bean.pointname)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    getCameraGray(
                                        bean.deviceModelId
                                    )
                                )
                            )
                            .anchor(0.5f, 0.5f)
                            .infoWindowAnchor(0.5f, 0.5f)
                    val marker =
                        addMarker(markerOptions)
                    marker.tag =
                        MapMarkerTagBean(
                            2,
                            cloneObjectFormJson(bean, CameraBean::class.java)
                        )
                    list.add(marker)

                    // A camera farther than radius from its anti-theft point turns red. At 1500 m
                    // it gets getCameraRed, and at 800 m it gets getCameraGreen.
                    val distance = getGoogleDistance(cameraLocation, anti_theft)
                    val drawable: Int
                    drawable = if (distance > radius) {
                        getCameraRed(bean.deviceModelId)
                    } else {
                        getCameraGreen(bean.deviceModelId)
                    }
                    val markerOptionsCamera =
                        MarkerOptions().position(cameraLocation).title(bean.pointname)
                            .snippet(bean.lastimageTime)
                            .icon(BitmapDescriptorFactory.fromResource(drawable))
                            .anchor(0.5f, 0.5f)
                            .infoWindowAnchor(0.5f, 0.5f)
                    val marker1 =
                        addMarker(markerOptionsCamera)
                    marker1.tag =
                        MapMarkerTagBean(
                            1,
                            cloneObjectFormJson(
                                bean,
                                CameraBean::class.java
                            )
                        )
                    list.add(marker1)
                }
            } else {  // 没有防盗点或者防盗点是（0，0），不同颜色单个点
                // Placed at the camera point, or at the anti-theft point when the camera point is
                // zero, even when anti-theft is closed.
                sydeny = if (bean.xvalue.toInt() == 0 && bean.yvalue.toInt() == 0) {
                    LatLng(bean.alertXvalue, bean.alertYvalue)
                } else {
                    LatLng(bean.xvalue, bean.yvalue)
                }
                val markerOptions =
                    MarkerOptions()
                        .position(sydeny)
                        .title(bean.pointname)
                        .snippet(bean.lastimageTime)
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                getCameraGreen(
                                    bean.deviceModelId
                                )
                            )
                        )
                        .anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.5f)
                val marker =
                    addMarker(markerOptions)
                marker.tag =
                    MapMarkerTagBean(
                        1,
                        cloneObjectFormJson(bean, CameraBean::class.java)
                    )
                list.add(marker)
            }
        } else {  //非我的相机(共享或者其他)
            // Other cameras get a marker only when sharePermiss contains "1". Otherwise the list
            // is empty, but the chosen position is still returned.
            if (bean.sharePermiss.contains("1")) {
                val markerOptions =
                    MarkerOptions()
                        .position(sydeny)
                        .title(bean.pointname)
                        .snippet(bean.lastimageTime)
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.img_c1_othercam
                            )
                        )
                        .anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.5f)
                val marker = addMarker(markerOptions)
                marker.tag =
                    MapMarkerTagBean(
                        1,
                        cloneObjectFormJson(bean, CameraBean::class.java)
                    )
                list.add(marker)
            }
        }

        return MarkerOptionsWrapper(list, sydeny)
    }

    //从相机列表中获取相机点的位置
    fun getDataIndex(
        protectedLatitude: Double,
        protectedLongitude: Double,
        data: List<CameraBean>
    ): Int {
        // Returns the first index whose camera point or anti-theft point exactly equals the given
        // pair, checking the camera point first. Returns -1 when nothing matches or data is empty.
        val size = data.size
        for (i in 0 until size) {
            if (data[i].xvalue == protectedLatitude && data[i].yvalue == protectedLongitude) {
                return i
            } else if (data[i].alertXvalue == protectedLatitude && data[i].alertYvalue == protectedLongitude) {
                return i
            }
        }
        return -1
    }

    fun get1kmBg(deviceId: Int): Int {

        // Model ids 2, 7, 8 and 9 each have their own drawable; any other id falls back to the
        // model 2 drawable.
        when (deviceId) {
            2 -> return R.drawable.img_c3_1km_40cs
            7 -> return R.drawable.img_c3_1km_53
            8 -> return R.drawable.img_c3_1km_48cs
            9 -> return R.drawable.img_c3_1km_48amz
            else -> return R.drawable.img_c3_1km_40cs
        }
    }

    //灰色相机点
    fun getCameraGray(deviceId: Int): Int {

        // Same model mapping and fallback, for the gray marker drawn at a separate anti-theft
        // point.
        when (deviceId) {
            2 -> return R.drawable.img_c3_camera40_3
            7 -> return R.drawable.img_c3_camera53_3
            8 -> return R.drawable.img_c3_camera48cs_3
            9 -> return R.drawable.img_c3_camera48amz_3
            else -> return R.drawable.img_c3_camera40_3
        }
    }

    //绿色相机点
    fun getCameraGreen(deviceId: Int): Int {

        // Green marker, used for a camera within radius, for coincident points and for single
        // markers.
        when (deviceId) {
            2 -> return R.drawable.img_c3_camera40_1
            7 -> return R.drawable.img_c3camera53_1
            8 -> return R.drawable.img_c3_camera48cs_1
            9 -> return R.drawable.img_c3_camera48amz_1
            else -> return R.drawable.img_c3_camera40_1
        }
    }

    //红色相机点
    fun getCameraRed(deviceId: Int): Int {

        // Red marker, used when the camera is farther than radius from its anti-theft point.
        when (deviceId) {
            2 -> return R.drawable.img_c3_camera40_2
            7 -> return R.drawable.img_c3_camera53_2
            8 -> return R.drawable.img_c3_camera48cs_2
            9 -> return R.drawable.img_c3_camera48amz_2
            else -> return R.drawable.img_c3_camera40_2
        }
    }
}
