/*
 * Shows the user's cameras as markers on a Google map and keeps the phone's own position marked.
 * Once getMapAsync delivers the map, the device list is requested from RequestCameraViewModel; the
 * observer in createObserver either redraws markers through showDevInMap or, on error, clears the
 * map, and each path then centres the view on a camera or on the phone. Marker and info-window
 * listeners are registered again on every redraw, so they always use the latest device list.
 * googleMap stays null until the map is ready, and every map call goes through it with a null
 * check, so results that arrive earlier draw nothing.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.activity.AlertNotificationActivity
import com.jalvotec.systemtrailwinghome.activity.MainActivity
import com.jalvotec.systemtrailwinghome.databinding.FragmentMapBinding
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.MapMarkerTagBean
import com.jalvotec.systemtrailwinghome.mvvm.app.ext.apply
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.GoogleInfoWindowAdapter
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.request.RequestCameraViewModel
import com.jalvotec.systemtrailwinghome.util.ErrorMsg
import com.jalvotec.systemtrailwinghome.util.GoogleMapUtils
import com.jalvotec.systemtrailwinghome.util.LocationUtils
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils
import com.jalvotec.systemtrailwinghome.util.WifiUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.demo.app.base.BaseFragment
import me.hgj.jetpackmvvm.demo.app.ext.dismissLoadingExt
import me.hgj.jetpackmvvm.demo.app.ext.getColor
import me.hgj.jetpackmvvm.demo.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras

class MapFragment : BaseFragment<BaseViewModel, FragmentMapBinding>() {
    /**
     * 地图
     */
    var googleMap: GoogleMap? = null

    /**
     * 自定义的InfoWindow适配器
     */
    var googleInfoWindowAdapter: GoogleInfoWindowAdapter? = null

    /**
     * Highlight circle for the last tapped marker of type 2 or 3; removed on the next marker tap
     * or any map tap, so at most one exists.
     */
    private var mCircleAlter: Circle? = null

    private val requestCameraViewModel by viewModels<RequestCameraViewModel>()

    override fun layoutId(): Int = R.layout.fragment_map

    /**
     * Phone position marker; removed before a new one is added, so repeated fixes never stack
     * markers.
     */
    var mLocationMarker: Marker? = null

    /**
     * Markers for the current device list; cleared together with googleMap.clear() so it only
     * holds markers still on the map.
     */
    val mMarkerList = mutableListOf<Marker>()
    override fun initView(savedInstanceState: Bundle?) {
        // Proxy supplies the layout's click handlers (move2Location, refreshLocation).
        mDatabind.click= Proxy()
        initTop()
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map_content) as SupportMapFragment
        // The first device query starts here so googleMap is already set when the result is drawn.
        mapFragment.getMapAsync {
            it?.let {
                googleMap = it
                //初始化Map
                it.mapType = mDatabind.msb.MAP_TYPE_NORMAL                      //地图样式
                it.uiSettings.isZoomControlsEnabled = false                     //是否设置缩放按钮，默认true
                it.uiSettings.isMapToolbarEnabled = false
                // The map type switch stays hidden until there is a map it can act on.
                mDatabind.msb.visibility = View.VISIBLE                             //设置地图切换控件显示

                //获取设备列表
                requestCameraViewModel.queryDeviceListForPC()
            }
        }
    }


    /**
     * Configures the title bar shared by the hosting MainActivity; when hosted by any other
     * activity nothing is changed. The right icon opens the alert notification screen.
     */
    private fun initTop() {
        val mainActivity = activity
        if (mainActivity is MainActivity) {
            val titlebar2 = mainActivity.titleBar2
            titlebar2?.apply {
                setTitleText(R.string.cameras_picture_map)
                rlLeftView.visibility = View.GONE
                ivTitleRight.visibility = View.VISIBLE
                ivTitleRight.setImageResource(R.drawable.btn_nav_notice)
                ivTitle.visibility = View.GONE
                ivBack.visibility = View.GONE
                rlMessageRight.visibility=View.GONE
                ivTitleRight.setOnClickListener {
                    activity?.apply {
                        startActivity(Intent(this, AlertNotificationActivity::class.java).putExtras())
                    }
                }
            }
        }
    }

    /**
     * The title bar is shared with other fragments, so it is set up again each time this fragment
     * becomes visible, and the device list is refreshed at the same time.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            initTop()
            requestCameraViewModel.queryDeviceListForPC()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Results come both from the initial query and from the refresh button, so the loading
        // dialog shown by refreshLocation is dismissed here first.
        requestCameraViewModel.mCameraBeanResult.observe(this) { resultState ->
            dismissLoadingExt()
            parseState(resultState, { cameraList ->
                cameraList?.apply {
                    showDevInMap(this)
                }

            }, {
                //没有设备
                if (it.errCode == 20023) {
                    googleMap?.clear()
                    mMarkerList.clear()
                } else {
                    val errorMsg = ErrorMsg.getErrorMsg(it.errCode, it.errorMsg)
                    showToast(errorMsg)
                }
                //定位到手机所在位置
                showLocationMarker(true)
            })

        }
        // Follows the map type chosen in the msb switch.
        mDatabind.msb.selectPosition.observe(this) {
            googleMap?.mapType = it
        }
    }

    /**
     * 在地图中显示设备
     * @param list List<CameraBean>
     */
    fun showDevInMap(list: List<CameraBean>) {
        // Rebuilds everything from the list: clears map and marker list, adds markers per camera,
        // picks a camera to centre on, then replaces the info window adapter and all click
        // listeners. If several cameras are the user's own or several are not, the last one in
        // list order is the one used for centring.
        googleMap?.apply {
           googleMap?.clear()
            mMarkerList.clear()
            //设备数据
            var selfMarker: LatLng? = null
            var otherMarker: LatLng? = null
            //遍历设备列表，创建地图Marker，并且将marker添加到marker集合中，
            for (camera in list) {
                val markerWrapper =
                    GoogleMapUtils.run { googleMap!!.AddMarkerFormCameraBean(camera) }
                if (camera.isSelfCamera()) {
                    //自己的设备
                    selfMarker = markerWrapper.sydeny
                } else {
                    //上级或者孙级
                    otherMarker = markerWrapper.sydeny
                }
                mMarkerList.addAll(markerWrapper.list)
            }
            // A position only counts when the integer part of the latitude is non-zero: a camera
            // at latitude 0.7 gives toInt() 0, so the code falls through to the other camera or
            // the phone. When a camera is centred, the phone marker is drawn without moving the
            // view.
            if (selfMarker != null && selfMarker!!.latitude.toInt() != 0) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(selfMarker, 13f))
                //显示手机所在位置的标志
                showLocationMarker(false)
            } else {
                if (otherMarker != null && otherMarker.latitude.toInt() != 0) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(otherMarker, 13f))
                    showLocationMarker(false)
                } else {
                    //将地图中心移动到手机所在位置
                    showLocationMarker(true)
                }
            }
            context?.apply {
                // The adapter gets the same list the markers were built from; with no context the
                // previous adapter stays in place.
                googleInfoWindowAdapter = GoogleInfoWindowAdapter(this, list)
                setInfoWindowAdapter(googleInfoWindowAdapter)
            }
            setOnMarkerClickListener { //点击marker的监听
                onMarkerClickListener(it)
                // Returning false keeps the map's default handling, so the info window still opens
                // and the view centres on the marker.
                return@setOnMarkerClickListener false
            }
            setOnInfoWindowClickListener { //marker window的点击回调
                onInfoWindowClick(it, list)

            }
            setOnMapClickListener { // 地图点击的监听
                if (mCircleAlter != null) {
                    mCircleAlter!!.remove()
                }
            }
        }
    }

    /**
     * Only markers tagged with MapMarkerTagBean react. For types 1 and 3 the camera is found again
     * by matching the marker's coordinates against the list; index -1 means no match and nothing
     * happens. The camera is stored in the CameraManageCurrentCameraMsg singleton before
     * CameraCloudFileActivity is started. Any other type opens the alert notification screen.
     */
    private fun onInfoWindowClick(marker: Marker, list: List<CameraBean>) {
        if (marker.tag == null) return
        if (marker.getTag() !is MapMarkerTagBean) return
        val tagBean = marker.getTag() as MapMarkerTagBean
        if (1 == tagBean.type || 3 == tagBean.type) {
            val markerLocation = marker.position
            val index = GoogleMapUtils.getDataIndex(
                markerLocation!!.latitude,
                markerLocation.longitude,
                list
            )
            if (index == -1) return
            CameraManageCurrentCameraMsg.getInstance()!!.apply(list[index])
            activity?.apply {
                startActivity(Intent(this, CameraCloudFileActivity::class.java).putExtras())
            }
        }else{
            startActivity(Intent(activity, AlertNotificationActivity::class.java))
        }
    }

    /**
     * 点击marker的监听
     * @param marker Marker
     */
    private fun onMarkerClickListener(marker: Marker) {
        if (mCircleAlter != null) {
            mCircleAlter!!.remove()
        }
        if (marker.getTag() != null && marker.getTag() is MapMarkerTagBean) {
            val tagBean = marker.getTag() as MapMarkerTagBean
            if (2 == tagBean.type || 3 == tagBean.type) {
                // Draws a 1000 m radius, borderless circle at the marker for types 2 and 3 only.
                mCircleAlter = googleMap?.addCircle(
                    CircleOptions().center(marker.position)
                        .radius(1000.0)
                        .strokeWidth(0f)
                        .fillColor(getColor(
                            R.color.map_alter_bg_color)))
            }
        }
        if (googleInfoWindowAdapter != null) {
            // Set on every marker tap, whatever the marker's type.
            googleInfoWindowAdapter!!.isClick=true
        }
    }

    /**
     * 显示位置信息
     */
    fun showLocationMarker(isMove: Boolean) {
        //检查权限
        RequestPermissionsUtils.requestLocationPermissions(activity,object :RequestPermissionsUtils.OnRequestPermissionsListener{
            // Checked again after the request: without fine or coarse location permission nothing
            // is drawn.
            override fun onRequestPermissionSuccess() {
                //有权限
                if (ActivityCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                val locationUtils= LocationUtils()
                locationUtils.apply {
                    getLocation(object : LocationUtils.OnLocationListener {
                        override fun onSuccess(location: Location?) {
                            location?.apply {
                                // A fix with latitude exactly 0.0 is ignored; a failed fix
                                // (onFailure) also leaves the map unchanged.
                                if (location.latitude != 0.0) {
                                    googleMap?.apply {
                                        if (mLocationMarker != null) {
                                            mLocationMarker!!.remove()
                                        }
                                        val cpstion =
                                            LatLng(location.latitude, location.longitude)
                                        mLocationMarker = googleMap?.addMarker(
                                            MarkerOptions().icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.icon_c3_location))
                                                .position(cpstion)
                                                .draggable(false))
                                        // isMove is true from the location button, from the error
                                        // path and when no camera has a usable position; it is
                                        // false once a camera has been centred, so the view is not
                                        // pulled away from it.
                                        if (isMove) {//显示手机位置并且移动到手机位置
                                            moveCamera(CameraUpdateFactory.newLatLngZoom(cpstion, 13f))
                                        }
                                    }
                                }
                            }

                        }

                        override fun onFailure(type: Int, errorMessage: String?) {
                        }
                    })
                }

            }
        })

    }

    /**
     * Any exception thrown while starting the activity is caught and dropped, so a launch that
     * cannot start leaves the fragment unchanged.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        try {
            super.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {

        }
    }

    inner  class   Proxy{

        fun move2Location(view:View) {
            //定位到手机所在位置
            showLocationMarker(true)
        }

        /**
         * With no network only a toast is shown; otherwise the loading dialog stays up until the
         * observer in createObserver receives the result.
         */
        fun refreshLocation(view:View) {

            if (!WifiUtils.isNetworkAvailable(activity)) {
                showToast(R.string.public_nosignl)
            } else {
                showLoadingExt()
                //更新设备列表
                requestCameraViewModel.queryDeviceListForPC()
            }
        }

    }
    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance() = MapFragment()
    }
}
