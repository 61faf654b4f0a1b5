/*
 * Lets the user pick a map position for a camera being added, then sends the camera's code, name
 * and chosen coordinates to the server to bind it. A position comes from a map tap, rounded to six
 * decimals, or from a device location fix fetched through LocationUtils once fine location
 * permission is granted. Both paths share one marker and can write mLatitude and mLongitude. A
 * GoogleApiClient connection is used once, to re-centre the map on the last known location. The
 * title bar's confirm icon sends addCamera; getbackresult then either sets the device time, posts
 * an EventBus success tag and closes, or shows an error dialog whose OK button posts a failure tag
 * and closes.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.AddCameraBean;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.LocationUtils;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地图位置界面
 */
public class SelectMapPositionActivity extends BaseActivity implements
        GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ActivityCompat.OnRequestPermissionsResultCallback, HttpCallBack {
    /**
     * Log tag used by the map and connection callbacks below.
     */
    private String TAG = "SettingCameraLocation";

    /**
     * Sent with the fine-location request in enableMyLocation; onRequestPermissionsResult does not
     * compare it and rechecks the permission state instead.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static final int CURRENT_LOCATION_PERMISSION_REQUEST_CODE = 2;
    /**
     * Set in onMapReady and null before then, so every use of it either checks it or runs after
     * that callback.
     */
    private GoogleMap mMap;
    private LocationManager locationManager;
    private LocationListener locationListener;
    //checks whether the user granted the permission and whether the action causing the permission request has been interrupted.
    private boolean mPermissionDenied = false;
    /**
     * The chosen position. Both stay 0 until a tap or location fix sets them, and 0,0 is submitted
     * as an empty location.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Read from the intent extras in onCreate; the confirm button submits only when both are
     * non-empty.
     */
    private String cameraCode;
    private String cameraName;

    /**
     * Built and connected once in onCreate; disconnected in onPause, and also right after an
     * onConnected that holds coarse location permission.
     */
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog commonLoaddingDialog;
    private DeviceHttpService deviceHttpService;
    private int isOpenGps = -1;
    /**
     * Single marker shared by the tap path and the location path; created lazily by whichever runs
     * first.
     */
    Marker marker;

    /**
     * Uses the same extra keys that onCreate reads back.
     */
    public static void start(Context context, String cameraCode, String cameraName) {
        Intent instance = new Intent(context, SelectMapPositionActivity.class);
        instance.putExtra("cameraCode", cameraCode);
        instance.putExtra("cameraName", cameraName);
        context.startActivity(instance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_select_map_position);
        mContext = this;
        toastUtil = new ToastUtil(mContext);
        initTop();

        // With no map fragment, onCreate returns here, before the API client, the extras, the
        // loading dialog and the HTTP service are set up.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            return;
        }
        // The map arrives later in onMapReady, so mMap cannot be used yet.
        mapFragment.getMapAsync(this);

        if (mGoogleApiClient == null) {
            // 创建GoogleAPIClient实例
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Connecting is asynchronous; the result comes back in onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
        cameraCode = getIntent().getStringExtra("cameraCode");
        cameraName = getIntent().getStringExtra("cameraName");
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // This activity implements HttpCallBack, so replies to its requests arrive in
        // getbackresult with a tag naming the request.
        deviceHttpService = new DeviceHttpService(this, this);
    }

    /**
     * Turns the title bar's right icon into the confirm button that submits the chosen position.
     */
    private void initTop() {
        ImageView imageView = getTitleBar2().getIvTitleRight();
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.btn_common_agree_select);
        imageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(cameraCode) && !TextUtils.isEmpty(cameraName)) {
                commonLoaddingDialog.showDailog();
                // Example: a tap at 22.5431234567, 114.0578912 stores 22.543123 and 114.057891, so
                // this string is "22.543123,114.057891".
                String location = mLatitude + "," + mLongitude;
                // 如果取到其经纬度的值为0，那么这里传空
                if (mLatitude == 0 && mLongitude == 0) {
                    location = "";
                }
                // The loading dialog stays up until getbackresult handles the reply tagged
                // "DeviceConsumer/device/bindDevice".
                deviceHttpService.addCamera(cameraCode, cameraName, location);
            } else {
                toastUtil.showToast(mContext, R.string.system_error);
            }
        });
    }

    @Override
    public void getbackresult(int code, String responsejson, String tag) {
        if ("DeviceConsumer/device/bindDevice".equals(tag)) {
            commonLoaddingDialog.hideDailog();
            if (code == 0) {
                try {
                    // The anonymous TypeToken subclass captures the full generic type, so Gson can
                    // build the AddCameraBean content rather than a plain map.
                    Type type = new TypeToken<BaseResponse<AddCameraBean>>() {
                    }.getType();
                    BaseResponse<AddCameraBean> baseResponse = new Gson().fromJson(responsejson, type);
                    if (baseResponse.isSuccess()) {
                        AddCameraBean addCameraBean = baseResponse.getContent();
                        // The device clock is set to the phone's current time as formatted by
                        // DateUtil, using the did from the bind reply. The activity finishes
                        // straight after, without waiting for this request.
                        String timerString = DateUtil.dateToStrLong(new Date());
                        deviceHttpService.setDeviceTime(timerString, addCameraBean.getDid());
                        commonLoaddingDialog.hideDailog();
                        // EventBus subscribers receive TAG_ADD_CAMERA_SUCCESS before the screen
                        // closes.
                        EventBus.getDefault().post(new EventBusTag("TAG_ADD_CAMERA_SUCCESS"));
                        finish();
                    } else {
                        commonLoaddingDialog.hideDailog();
                        showError(ErrorMsg.getErrorMsg(baseResponse.getErrCode(), baseResponse.getMsg()), baseResponse.getErrCode());
                    }
                } catch (Exception e) {
                    // Malformed JSON, a null parse result or missing content all land here and end
                    // in the timeout toast.
                    e.printStackTrace();
                    toastUtil.showToast(mContext, R.string.public_requesttimeout);
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }

        }

    }

    /**
     * Reached only from the OK button of an error dialog, so every business error both notifies
     * subscribers and closes the screen.
     */
    private void addCameraFail() {
        EventBus.getDefault().post(new EventBusTag("TAG_ADD_CAMERA_FAIL"));
        finish();
    }

    /**
     * Five known error codes map to fixed string resources; any other code shows con, the text
     * built by ErrorMsg from the server's code and message. Every branch wires OK to
     * addCameraFail.
     */
    private void showError(String con, int errorCode) {
        switch (errorCode) {
            case 20007:
                CommonDialog dialog0 = new CommonDialog(mContext);
                dialog0.creteDialog(R.string.addcameras_camerabindcontent);
                dialog0.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCameraFail();
                    }
                });
                dialog0.showTipDialog();
                break;
            case 20026:
                CommonDialog dialog1 = new CommonDialog(mContext);
                dialog1.creteDialog(R.string.addcameras_qrerr);
                dialog1.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCameraFail();
                    }
                });
                dialog1.showTipDialog();
                break;
            case 30001:
                CommonDialog dialog2 = new CommonDialog(mContext);
                dialog2.creteDialog(R.string.addcameras_unsupportsim);
                dialog2.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCameraFail();
                    }
                });
                dialog2.showTipDialog();
                break;
            case 30006:
                CommonDialog dialog3 = new CommonDialog(mContext);
                dialog3.creteDialog(R.string.addcameras_simbindcontent);
                dialog3.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCameraFail();
                    }
                });
                dialog3.showTipDialog();
                break;
            case 30024:
                CommonDialog dialog4 = new CommonDialog(mContext);
                dialog4.creteDialog(R.string.addcameras_appdontsurpportsim);
                dialog4.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCameraFail();
                    }
                });
                dialog4.showTipDialog();
                break;
            default:
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.creteDialog(con);
                dialog.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addCameraFail();
                    }
                });
                dialog.showTipDialog();
                break;
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed(){
    }

    /**
     * Runs once the map is ready: enables zoom buttons, registers the tap and My Location
     * listeners, then starts both the location lookup and the My Location layer.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "onMapReady");
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        int model = isOpenGps;
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMapClickListener(this);

        // getLocationByNetwork handles its own permission prompt, separate from the one
        // enableMyLocation may raise.
        getLocationByNetwork();

        enableMyLocation();
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // If fine location is missing, it asks for it unless mPermissionDenied is set; a grant
        // returns through onRequestPermissionsResult, which calls this again and this time enables
        // the layer once the map exists.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing.
            if (!mPermissionDenied) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE
                );
            }

        } else if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * My Location 的点击事件
     */
    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default move to the user's position, while the
        // lookup also places a marker if none exists yet.
        getLocationByNetwork();
        return false;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    private void showMissingPermissionError() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result re-enables the layer once fine location is granted, whatever
        // request it answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            enableMyLocation();
        }
    }

    /**
     * 通过网络位置服务获取地址
     */
    private void getLocationByNetwork() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }
            @Override
            public void onProviderEnabled(String s) {
            }
            @Override
            public void onProviderDisabled(String s) {
            }
        };
        // RequestPermissionsUtils handles the prompt; only its success callback is overridden
        // here, and that is what triggers getLocation.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        RequestPermissionsUtils.requestPermissions(this, permissions,
                new RequestPermissionsUtils.OnRequestPermissionsListener() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        getLocation();
                    }
                });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The first tap creates the marker and later taps move it. With no map yet, the tap is
        // ignored and no coordinates are stored.
        if (marker == null) {
            if (mMap == null) {
                return;
            }
            // The initial snippet holds unrounded values; it is replaced with the rounded ones a
            // few lines below.
            marker = mMap.addMarker(new MarkerOptions().position(latLng).snippet(latLng.latitude + "," + latLng.longitude));
        }

        marker.setPosition(latLng);
        mLatitude = formatDouble(latLng.latitude);
        mLongitude = formatDouble(latLng.longitude);
        marker.setSnippet(mLatitude + "," + mLongitude);
    }

    /**
     * 保留小数点后六位
     */
    private double formatDouble(double d) {
        // Example: -33.86881999 becomes -33868819.99, rounds to -33868820, then divides back to
        // -33.86882.
        double format = d * 1000000;
        format = Math.round(format);
        format /= 1000000;
        return format;
    }

    /**
     * Asks LocationUtils for a fix. On success the camera always moves there at zoom 13, even when
     * a marker already exists; failures are ignored.
     */
    private void getLocation() {
        LocationUtils utils = new LocationUtils();
        utils.getLocation(new LocationUtils.OnLocationListener() {
            @Override
            public void onSuccess(Location location) {
                if (mMap != null && location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // An existing marker, for example one placed by a tap, stays where it is,
                    // and the stored coordinates keep matching it.
                    if (marker == null) {
                        // Stored unrounded, unlike the tap path, so a position from a fix is
                        // submitted with every digit the double carries.
                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                        marker = mMap.addMarker(new MarkerOptions().position(latLng).snippet(mLatitude + "," + mLongitude));
                        marker.setPosition(latLng);
                        marker.setSnippet(mLatitude + "," + mLongitude);
                    }
                    // Zoom 13 frames the fix closer than the zoom 11 used for the last known
                    // location in onConnected.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    @Override
    public void onPause() {
        // Disconnects before the superclass pause, so no location client connection stays open
        // while the screen is in the background.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
        super.onDestroy();
    }

    /**
     * 谷歌地图回调
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected");
        // Checks coarse rather than fine permission. The last known location can be null, and the
        // camera moves only if the map is already ready; without permission the client stays
        // connected until onPause.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            Log.e(TAG, "checkSelfPermission onConnected");
            Log.e(TAG, "mLastLocation:" + mLastLocation);
            if (mLastLocation != null) {
                if (mMap != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(mLastLocation.getLatitude(),
                                    mLastLocation.getLongitude()), 11));
                }
            }
            // One-shot use: once the last location has been read, the client is no longer needed.
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed");
    }

}
