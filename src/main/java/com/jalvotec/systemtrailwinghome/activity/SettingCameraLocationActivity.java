/*
 * Lets the user place a camera's GPS position on a Google map and send it to the server. onCreate
 * reads the start coordinates and the did/fid ids from the intent extras, asks the server for the
 * device config, loads the map asynchronously and connects a GoogleApiClient. onMapReady places
 * the marker at the given point, or moves the camera to the phone's location after a permission
 * request. Map taps move the single marker and update mLatitude/mLongitude. The title-bar button
 * submits those values, and getbackresult handles every server response, returning the new
 * coordinates to the caller on success.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CameraGpsTipDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.DeviceConfig;
import com.jalvotec.systemtrailwinghome.entity.GpsInfoEntity;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.LocationUtils;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public class SettingCameraLocationActivity extends BaseActivity implements
        GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback, GoogleMap.OnMapClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ActivityCompat.OnRequestPermissionsResultCallback, HttpCallBack
{
    /**
     * Log tag shared by every Log.e call in this activity.
     */
    private String TAG = "SettingCameraLocation";

    /**
     * Request code for location permission request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private static final int CURRENT_LOCATION_PERMISSION_REQUEST_CODE = 2;

    private boolean mPermissionDenied = false;

    private GoogleMap mMap;

    /**
     * Currently chosen coordinates. They start from the intent strings, change on map taps and
     * resetGps responses, and are what setDeviceConfig submits and what is returned as the result.
     */
    private double mLatitude, mLongitude;

    private GoogleApiClient mGoogleApiClient;

    private Location mLastLocation;

    private LocationManager locationManager;

    private LocationListener locationListener;

    private DeviceHttpService mDeviceHttpService;

    private ImageView moreBtn;

    /**
     * Set from the device config's gpsFlag. While true, map taps are ignored and the submit button
     * is hidden, so the position cannot be edited.
     */
    private boolean isOpenGps = false;

    /**
     * The original coordinate strings from the intent, kept so setDeviceConfig can tell whether
     * the position changed.
     */
    private String latitude, longitude;

    /**
     * Passed through unchanged to setDeviceGps.
     */
    private int did, fid;

    private ToastUtil toastUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_gpsinfo);
        mContext = this;
        // Assumes the extras bundle exists and both strings parse as numbers; Double.parseDouble
        // throws on null or non-numeric text.
        latitude = getIntent().getExtras().getString("latitude");
        longitude = getIntent().getExtras().getString("longitude");
        mLatitude = Double.parseDouble(latitude);
        mLongitude = Double.parseDouble(longitude);
        did = getIntent().getExtras().getInt("did");
        fid = getIntent().getExtras().getInt("fid");
        toastUtil = new ToastUtil(mContext);
        mDeviceHttpService = new DeviceHttpService(this, mContext);
        // Fires the config request before the map loads; the answer arrives later in getbackresult
        // and may lock editing.
        getDeviceConfigAndMobile();
        initTop();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back once the map is usable; until then mMap stays null, which is
        // why later callbacks check it.
        mapFragment.getMapAsync(this);
        if (mGoogleApiClient == null)
        {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Connecting leads to onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
        // The tip dialog appears on each open until the user dismisses it through the callback,
        // which calls setNoShowGpsTip.
        if (MyPreference.getInstance().isShowGpsTip())
        {
            CameraGpsTipDialog cameraGpsTipDialog = new CameraGpsTipDialog(this, new Function0<Unit>()
            {
                @Override
                public Unit invoke()
                {
                    MyPreference.getInstance().setNoShowGpsTip();
                    return null;
                }
            });
            cameraGpsTipDialog.toShow();
        }

    }

    /**
     * Without a network only a toast is shown; no config is fetched, so isOpenGps stays false and
     * editing stays allowed.
     */
    private void getDeviceConfigAndMobile()
    {
        if (!WifiUtils.isNetworkAvailable(SettingCameraLocationActivity.this))
        {
            if (toastUtil != null)
            {
                toastUtil.showToast(SettingCameraLocationActivity.this,
                        R.string.public_nosignl);
            }
            return;
        }
        // For device model ids 9, 8 and 2 no config request is sent, so these models always keep
        // the submit button and tap editing.
        if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9
                || CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8
                || CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 2)
        {

        } else
        {
            mDeviceHttpService
                    .getDeviceConfigAndMobile(CameraManageCurrentCameraMsg.getInstance().getDevId());
        }
    }

    /**
     * Picks the marker icon for a device model id. For example, 7 gives img_c3camera53_1, while 2,
     * 5, 6 and any unlisted id share img_c3_camera40_1.
     */
    public int getCameraGreen(int deviceModel)
    {
        switch (deviceModel)
        {
            case 2:
            case 5:
            case 6:
                return R.drawable.img_c3_camera40_1;
            case 7:
                return R.drawable.img_c3camera53_1;
            case 8:
                return R.drawable.img_c3_camera48cs_1;
            case 9:
                return R.drawable.img_c3_camera48amz_1;
            default:
                return R.drawable.img_c3_camera40_1;
        }
    }

    /**
     * Reuses the title bar's right-hand icon as the confirm button that submits the chosen
     * position.
     */
    private void initTop()
    {
        moreBtn = getTitleBar2().getIvTitleRight();
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setImageResource(R.drawable.btn_nav_accomplish);
        moreBtn.setOnClickListener((view) ->
        {
            setDeviceConfig();
        });
    }

    /*
     * 修改设备GPS
     */
    private void setDeviceConfig()
    {
        if (!WifiUtils.isNetworkAvailable(SettingCameraLocationActivity.this))
        {
            if (toastUtil != null)
            {
                toastUtil.showToast(SettingCameraLocationActivity.this,
                        R.string.public_nosignl);
            }
            return;
        }
        //没有改动位置时,不提交
        if (latitude.equals(mLatitude + "") && longitude.equals(mLongitude + ""))
        {
            // Nothing is sent when both strings match the current values printed as text. For
            // example, extra "22.5" with mLatitude 22.5 gives "22.5", so it counts as unchanged.
            return;
        }
        // The response comes back through getbackresult under the setDeviceGps api name.
        mDeviceHttpService.setDeviceGps(did, fid, mLatitude, mLongitude);
    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        Log.e(TAG, "onMapReady");
        mMap = googleMap;
        // mMap must be assigned before initMarker, which adds the marker to it.
        mMap.getUiSettings().setZoomControlsEnabled(true);
        //初始化Marker
        initMarker();
        mMap.setOnMyLocationButtonClickListener(this);
        // Taps are handled only after the initial marker is placed, so onMapClick sees the marker
        // when one was created here.
        mMap.setOnMapClickListener(this);
    }

    Marker marker;

    /*
     * 初始化Marker
     */
    private void initMarker()
    {
        // A marker is placed only when both values are nonzero; otherwise the map falls back to
        // the phone's location.
        if (mLatitude != 0 && mLongitude != 0)
        {
            LatLng position = new LatLng(mLatitude, mLongitude);
            // The icon depends on the current camera's model id. The snippet shows the raw start
            // coordinates, for example "22.5,113.9".
            marker = mMap.addMarker(new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromResource(getCameraGreen(CameraManageCurrentCameraMsg.getInstance().getDeviceModelId()))).snippet(position.latitude + "," + position.longitude));
            //移动镜头到指定位置
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(mLatitude, mLongitude), 13f));
        } else
        {
            // The fallback only moves the camera and creates no marker; the first map tap creates
            // it.
            getLocationByNetwork();
        }

    }

    @Override
    public boolean onMyLocationButtonClick()
    {
        getLocationByNetwork();
        // Returning false also lets the map run its own my-location handling after the permission
        // check starts.
        return false;
    }

    /*
     * 获取 当前网络定位
     */
    private void getLocationByNetwork()
    {
        // The listener created below is stored together with the manager; the camera move itself
        // happens in getLocation.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationListener = new LocationListener()
        {
            @Override
            public void onLocationChanged(Location location)
            {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras)
            {
            }

            @Override
            public void onProviderEnabled(String provider)
            {
            }

            @Override
            public void onProviderDisabled(String provider)
            {
            }
        };

        // Asks for coarse and fine location. Success moves the camera via getLocation; a refusal,
        // including "never ask again", offers the app settings screen instead.
        RequestPermissionsUtils.requestPermissions(SettingCameraLocationActivity.this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new RequestPermissionsUtils.OnRequestPermissionsListener2()
                {
                    @Override
                    public void onRequestPermissionFailure()
                    {
                        showGpsDialog();
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain()
                    {
                        showGpsDialog();
                    }

                    @Override
                    public void onRequestPermissionSuccess()
                    {
                        getLocation();
                    }
                });
    }

    private void showGpsDialog()
    {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.creteDialog(R.string.privicy_gps);
        commonDialog.setNegativeOnClickListener(R.string.public_cancel, null);
        // Confirm opens this app's system settings page with request code 998, which
        // onActivityResult matches.
        commonDialog.setPositiveOnClickListener(R.string.public_confirm, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                try
                {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 998);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        commonDialog.showTipDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings page the permission request runs again, so the dialog
        // reappears if permission is still refused.
        if (requestCode == 998)
        {
            getLocationByNetwork();
        }
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        // A device whose GPS flag is on keeps its reported position, so taps change nothing.
        if (isOpenGps)
        {
            return;
        }
        // The marker is missing when initMarker fell back to the phone's location; the first tap
        // creates it.
        if (marker == null)
        {
            if (mMap == null)
            {
                return;
            }
            marker = mMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(getCameraGreen(CameraManageCurrentCameraMsg.getInstance().getDeviceModelId()))).snippet(latLng.latitude + "," + latLng.longitude));
        }
        marker.setPosition(latLng);
        // Values are stored rounded to six decimals, and the snippet shows the rounded pair, so
        // the snippet matches what will be submitted.
        mLatitude = formatDouble(latLng.latitude);
        mLongitude = formatDouble(latLng.longitude);
        marker.setSnippet(mLatitude + "," + mLongitude);
    }

    // Rounds to six decimal places
    private double formatDouble(double value)
    {
        // Example: 22.5432198 × 1000000 = 22543219.8, which rounds to 22543220 and divides back to
        // 22.54322.
        double v = Math.round(value * 1000000) / 1000000.0;
        return v;
    }

    /**
     * 获取定位信息
     */
    private void getLocation()
    {
        // Does nothing before onMapReady has set mMap.
        if (null != mMap)
        {
            LocationUtils locationUtils = new LocationUtils();
            locationUtils.getLocation(new LocationUtils.OnLocationListener()
            {
                @Override
                public void onSuccess(Location loc)
                {
                    // Only the camera moves, to zoom 13. The marker and mLatitude/mLongitude are
                    // left as they are, so submitting still uses the last tapped or given
                    // position.
                    if (null != loc && null != mMap)
                    {
                        mMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()),
                                        13f));
                    }
                }

                // A failed location lookup leaves the map where it is.
                @Override
                public void onFailure(int code, String msg)
                {

                }
            });
        }
    }

    /**
     * Receives every DeviceHttpService response and dispatches on apiName. The branches are
     * separate ifs, and code 0 means the HTTP call itself succeeded.
     */
    @Override
    public void getbackresult(int code, String jsonData, String apiName)
    {
        if ("DeviceConsumer/device/setDeviceGps".equals(apiName))
        {
            if (code == 0)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // A server "statu" of "0" means success. A missing field throws JSONException,
                    // which the catch below only prints.
                    String status = jsonObject.getString("statu");

                    if ("0".equals(status))
                    {
                        // The launching intent is sent back with the chosen coordinates added as
                        // doubles under "mLatitude" and "mLongitude", and the activity closes.
                        Intent data = getIntent();
                        data.putExtra("mLatitude", mLatitude);
                        data.putExtra("mLongitude", mLongitude);
                        setResult(RESULT_OK, data);
                        finish();
                    } else
                    {
                        int errCode = jsonObject.getInt("errCode");
                        String errMsg = jsonObject.getString("msg");
                        // The server error code and message are mapped to display text; an empty
                        // result shows no toast.
                        String errorMsg = ErrorMsg.getErrorMsg(errCode, errMsg);
                        if (errorMsg != null && !"".equals(errorMsg))
                        {
                            toastUtil.showToast(mContext, errorMsg);
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else
            {
                // A nonzero code from the HTTP layer is treated as a failed request.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        if ("DeviceConsumer/device/getDeviceConfigAndMobile".equals(apiName))
        {
            if (code == 0)
            {
                Gson g = new Gson();
                Type type = new TypeToken<DeviceConfig>()
                {
                }.getType();
                try
                {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String content = "";
                    String status = jsonObject.getString("statu");
                    // content stays "" unless the status is "0", so a failed config request leaves
                    // isOpenGps and the button as they were.
                    if ("0".equals(status))
                    {
                        content = jsonObject.getString("content");
                    }
                    if (content != null && !"".equals(content))
                    {
                        Log.e(TAG, content);
                        DeviceConfig deviceConfig = g.fromJson(content, type);
                        // Only a gpsFlag of exactly 1 locks editing; any other value re-enables
                        // the submit button.
                        isOpenGps = deviceConfig.getGpsFlag() == 1;
                        if (isOpenGps)
                        {
                            moreBtn.setVisibility(View.GONE);
                        } else
                        {
                            moreBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        if ("DeviceConsumer/device/resetGps".equals(apiName))
        {
            if (code == 0)
            {
                Gson g = new Gson();
                Log.e(TAG, "getbackresult: " + jsonData);
                GpsInfoEntity gpsInfoEntity = g.fromJson(jsonData, GpsInfoEntity.class);
                // Xvalue is used as the latitude and Yvalue as the longitude.
                LatLng position = new LatLng(gpsInfoEntity.getContent().getXvalue(), gpsInfoEntity.getContent().getYvalue());
                if (marker == null)
                {
                    if (mMap == null)
                    {
                        return;
                    }
                    // A marker created here gets the point name as its title and the default icon,
                    // unlike markers made by initMarker or map taps.
                    marker = mMap.addMarker(new MarkerOptions().position(position).title(gpsInfoEntity.getContent().getPointname())
                            .snippet(position.latitude + "," + position.longitude));
                }
                marker.setPosition(position);
                mLatitude = formatDouble(position.latitude);
                mLongitude = formatDouble(position.longitude);
                // The snippet shows the unrounded server values, while mLatitude/mLongitude hold
                // the six-decimal rounded ones.
                marker.setSnippet(gpsInfoEntity.getContent().getXvalue() + "," + gpsInfoEntity.getContent().getYvalue());
            }
        }
    }

    @Override
    public void onPause()
    {
        // Disconnects the location client whenever the activity leaves the foreground; it is
        // connected only in onCreate.
        if (mGoogleApiClient != null)
        {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if (toastUtil != null)
        {
            // Stops any toast still pending from this screen before teardown.
            toastUtil.toastStop();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        Log.e(TAG, "onConnected");
        // Only read the last known location if location permission is granted.
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only the coarse permission is checked before reading the last known fused location.
        if (permission == PackageManager.PERMISSION_GRANTED)
        {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            Log.e(TAG, "checkSelfPermission onConnected");
            Log.e(TAG, "mLastLocation:" + mLastLocation);
            if (mLastLocation != null && mMap != null)
            {
                // Once both a last location and the map exist, the client is not needed anymore
                // and is disconnected.
                mGoogleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        // Only logged; no reconnect is attempted.
        Log.e(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        // Only logged; location from the client is then unavailable, and the map still works
        // through the LocationManager path.
        Log.e(TAG, "onConnectionFailed");
    }
}
