/*
 * Shows the user's camera devices on a Google map as markers and opens device or alert screens
 * from their info windows. onCreateView and initView wire the title bar and buttons. onViewCreated
 * requests the map and connects a GoogleApiClient, and onMapReady stores the map and, when online,
 * fetches the device list. The request callback refills the shared data list, showDevInMap turns
 * it into markers tagged with MapMarkerTagBean, and moveToLocal picks where the camera goes. The
 * isMove2Location flag, also set by the listener classes, decides whether a location fix moves the
 * camera, and every button tap passes a ClickFilterHook filter first.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ab.view.CustomTitleBar;
import com.ab.view.titlebar.AbTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AlertNotificationActivity;
import com.jalvotec.systemtrailwinghome.activity.CameraCloudCameraLocalPictureActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.entity.ListUserDevice;
import com.jalvotec.systemtrailwinghome.entity.MapMarkerTagBean;
import com.jalvotec.systemtrailwinghome.entity.UserDevice;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.LocationUtils;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import timber.log.Timber;

public class MapHomeFragment extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMapClickListener {

    private View view;

    // 定义支持的地图类型
    public static final int MAP_TYPE_NONE = 0; // 正常不显示
    /**
     * Passed straight to GoogleMap.setMapType, whose own constants use the same numbers.
     */
    public static final int MAP_TYPE_NORMAL = 1; // 普通地图
    public static final int MAP_TYPE_SATELLITE = 2; // 卫星地图
    public static final int MAP_TYPE_TERRAIN = 3; // 地形地图
    public static final int MAP_TYPE_HYBRID = 4; // 混合地图
    private static final int CURRENT_LOCATION_PERMISSION_REQUEST_CODE = 5;

    // 普通地图按钮点击的切入点（方法名需与 lambda$initView$0 一致）
    private static JoinPoint.StaticPart normalClickJoinPoint;

    /**
     * Set to the host activity in onCreateView. Toasts, preferences, dialogs and Glide all use it,
     * so it is null before then.
     */
    private Context mContext;
    private LinearLayout mMapSytle;
    MapView mapView;
    /**
     * Null until onMapReady stores the map; package-private so the button listeners can read it.
     */
    GoogleMap map = null;
    /**
     * Package-private because the listener classes restyle these buttons. Each map-type tap makes
     * one look selected and the other unselected.
     */
    TextView mNormal, mSate;
    private String TAG = "MapHomeFragment";
    /**
     * Created empty in onCreateView and refilled by each successful device-list response.
     * getDataIndex returns positions in this list, so those positions are valid only until the
     * next refill.
     */
    List<ListUserDevice.ContentBean> data = null;
    /**
     * Re-armed by every marker click. showImg clears it the first time an image loads, so the info
     * window is reopened only once per click.
     */
    private boolean isClick = true;
    ToastUtil toastUtil;//初始化提示
    /**
     * Set by the refresh button and cleared after a failed request. Only while it is true does a
     * failed request show the timeout toast.
     */
    boolean isReflesh = false;//是否是刷新
    /**
     * In metres: the alert circle's radius, and the distance beyond which a device marker is drawn
     * red.
     */
    private int radius = 1000;
    /**
     * The single alert circle on screen; any marker or map click removes it before a new one may
     * be drawn.
     */
    private Circle circle;
    /**
     * Replaced on each location fix so only one location marker exists; map.clear in showDevInMap
     * also removes it.
     */
    private Marker mLocationMarker;//定位图标
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private SupportMapFragment mapFragment;
    /**
     * Read when a location fix arrives: true moves the camera to the user's position, false only
     * redraws the location marker. It is set by moveToLocal, showDevInMap and the button
     * listeners, and onConnected also reads it.
     */
    boolean isMove2Location = false;//是否移动到当前位置
    public LayoutInflater mInflater;
    private AlertDialog dialog;
    private AbTitleBar mAbTitleBar;

    /**
     * Device and alert markers made by showDevInMap. Every map.clear in this class is paired with
     * clearing this list.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    /**
     * Built only when at least one marker was added, because LatLngBounds.Builder.build throws if
     * no point was included.
     */
    LatLngBounds bounds;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, before any fragment exists, so the lambda in initView
     * reuses one static part for every tap.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MapHomeFragment.java", MapHomeFragment.class);
        normalClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.jalvotec.systemtrailwinghome.fragment.MapHomeFragment", "android.view.View", "v", "", "void"), 197);
    }

    // 点击过滤（由 ClickFilterHook 织入）：带 @Except 注解或超过限定时间才执行
    private static final void onNormalClickAdvice(MapHomeFragment fragment, View view,
                                                  JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        // Same filter as the listener classes, here guarding onNormalClick. bodyStarted lets the
        // catch block run the body after a filter failure without running it twice.
        boolean bodyStarted = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("有注解的，放过");
                    bodyStarted = true;
                    onNormalClick(fragment, view, proceedingPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            }
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    proceedingPoint.getArgs());
            // No View among the arguments: the tap runs without a time check.
            if (clickedView == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("未知类型，直接继续");
                bodyStarted = true;
                onNormalClick(fragment, view, proceedingPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);
            Long lastClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            if (lastClickTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                onNormalClick(fragment, view, proceedingPoint);
                return;
            }
            // A rejected tap ends here with nothing stored and nothing run.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastClickTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                onNormalClick(fragment, view, proceedingPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                if (!bodyStarted)
                    onNormalClick(fragment, view, proceedingPoint);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // onCreateView runs again whenever the view is recreated, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If an earlier view still hangs in a parent, that parent's children are removed before
        // the new view is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // initTop comes before inflation because it only touches the activity's title bar. If
        // inflation throws an InflateException, it is printed and the previous view, possibly
        // null, is returned.
        try {
            mInflater = LayoutInflater.from(mContext);
            toastUtil = new ToastUtil(mContext);
            initTop();
            view = inflater.inflate(R.layout.fragment_map_home, container, false);
            // A fresh empty list for each created view; the device request fills it later.
            data = new ArrayList<>();
            initView(view);
            // The wait dialog is built once here; mInflater, set above, must exist before this
            // call.
            initDailog();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initTop() {
        // The cast requires the host to be MainActivity. The activity's title bar is set up for
        // this screen, with its right icon opening alert notifications through MapHomeFragment$1.
        CustomTitleBar mCustomTitleBar = ((MainActivity) mContext).getTitleBar2();
        mCustomTitleBar.setTitleText(R.string.cameras_picture_map);
        mCustomTitleBar.getRlLeftView().setVisibility(View.GONE);
        mCustomTitleBar.getIvTitleRight().setVisibility(View.VISIBLE);
        mCustomTitleBar.getIvTitleRight().setImageResource(R.drawable.btn_nav_notice);
        mCustomTitleBar.getIvTitle().setVisibility(View.GONE);
        mCustomTitleBar.getIvTitle().setOnClickListener(null);
        mCustomTitleBar.getIvTitleRight().setOnClickListener(new MapHomeFragment$1(this));
    }

    private void initView(View view) {
        mNormal = (TextView) view.findViewById(R.id.normal);
        mSate = (TextView) view.findViewById(R.id.sate);
        mMapSytle = (LinearLayout) view.findViewById(R.id.lin_map_style);
        mSate.setOnClickListener(new MapHomeFragment$2(this));
        // The normal-map button uses a lambda instead of a listener class. Its join point comes
        // from normalClickJoinPoint, and its advice lives in this class.
        mNormal.setOnClickListener(view1 -> {
            JoinPoint point = Factory.makeJP(normalClickJoinPoint, this, this, view1);
            ClickFilterHook.aspectOf().beforePoint(point);
            onNormalClickAdvice(this, view1, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        });
        view.findViewById(R.id.ivRefresh).setOnClickListener(new MapHomeFragment$3(this));
        view.findViewById(R.id.ivPosition).setOnClickListener(new MapHomeFragment$4(this));
    }

    /**
     * Only the map type depends on the map existing. The button styles change even before
     * onMapReady, using the satellite listener's colours with the roles swapped.
     */
    private static final void onNormalClick(MapHomeFragment fragment, View view, JoinPoint point) {
        if (fragment.map != null) {
            fragment.map.setMapType(MAP_TYPE_NORMAL);
        }
        fragment.mNormal.setTextColor(Color.WHITE);
        fragment.mNormal.setBackgroundResource(R.drawable.map_layers_item_bg);
        fragment.mSate.setBackgroundColor(Color.argb(15, 0, 0, 0));
        fragment.mSate.setTextColor(Color.rgb(12, 104, 229));
    }

    public void getUserDeviceList() {
        final int jetTag = DateUtil.getLocalTimeOffset();//本地时区偏移
        String url = "DeviceConsumer/device/listUserDeviceForPC";

        RequestParams params = initParam(url, MyPreference.getInstance(mContext).getUserID(), jetTag);
        // setCacheMaxAge(0) keeps responses from being served from the xUtils cache; the connect
        // timeout is 8000 ms.
        params.setCacheMaxAge(0);
        params.setConnectTimeout(8000);
        MyHttpRequest.getInstance().sendToServerPost(url, params, new HttpCallBack() {
            @Override
            public void getbackresult(int errorCode, String result, String errorMsg) {
                // The wait dialog is dismissed first, whatever the outcome, including automatic
                // loads where it was never shown.
                hideDailog();
                if (errorCode == 0) {
                    // data is emptied before parsing, so a malformed response leaves the list
                    // empty, and moveToLocal in the catch then heads for the user's location.
                    data.clear();
                    Gson gson = new Gson();
                    try {
                        JSONObject json = new JSONObject(result);
                        // The response carries a string field statu, where "0" means success and
                        // content holds the device list.
                        String statusCode = json.getString("statu");
                        if ("0".equals(statusCode)) {
                            String contentstr = json.getString("content");
                            // An empty content string ends the callback here: no markers change
                            // and the camera does not move.
                            if (contentstr != null && !"".equals(contentstr)) {
                                Log.e(TAG, contentstr);
                                ListUserDevice listUserDevice = gson.fromJson(result, ListUserDevice.class);
                                List<ListUserDevice.ContentBean> tmpData = listUserDevice.getContent();
                                List<ListUserDevice.ContentBean> tmp = new ArrayList<>();
                                if (tmpData != null) {
                                    for (int i = 0; i < tmpData.size(); i++) {
                                        // Entries are kept only when their device type equals
                                        // UserDevice.SystemType. data was just cleared, so
                                        // IsDataExist returns false for every entry. For example,
                                        // a response with three devices, one of another type, adds
                                        // two entries.
                                        if (!IsDataExist(tmpData.get(i).getSerial())) {
                                            if (tmpData.get(i).getDeviceType() == UserDevice.SystemType) {
                                                tmp.add(tmpData.get(i));
                                            }
                                        }
                                    }
                                    if (tmp.size() > 0) {
                                        data.addAll(tmp);
                                    }
                                }
                                if (data != null && data.size() > 0) {
                                    // showDevInMap runs before moveToLocal, so moveToLocal has the
                                    // last word on isMove2Location.
                                    showDevInMap();
                                }
                                moveToLocal();
                            }
                        } else {
                            if (map != null) {
                                // data was cleared at the top of this callback, so this branch
                                // always empties the map and marker list before moving to the
                                // user's location.
                                if (data == null || data.size() <= 0) {
                                    map.clear();
                                    mMarkerList.clear();
                                }
                                moveToLocal();
                            }
                            // ErrorMsg turns the server's errCode and msg into a display message;
                            // a null or empty result shows no toast.
                            errorMsg = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
                            if (errorMsg != null && !"".equals(errorMsg)) {
                                toastUtil.showToast(mContext, errorMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        moveToLocal();
                    }
                } else {
                    // The timeout toast is shown only for a manual refresh, and the flag is reset
                    // so later automatic loads stay silent. onDestroy clears toastUtil.
                    if (isReflesh) {
                        if (toastUtil != null) {
                            toastUtil.showToast(mContext, R.string.public_requesttimeout);
                        }
                        isReflesh = false;
                    }
                    moveToLocal();
                }
            }
        });
    }

    /**
     * 没有设备，移动到本地
     */
    private void moveToLocal() {
        // With no devices, the camera always goes to the user's position.
        if (data == null || data.isEmpty()) {
            isMove2Location = true;
            getLocationByNetwork();
            return;
        }

        // The flag starts as true and falls back to false as soon as any device has a non-zero
        // coordinate. For example, two devices with all four values at 0.0 keep it true and
        // request the user's location. One device with an alert latitude of 31.2 sets it false and
        // leaves the camera to showDevInMap.
        isMove2Location = true;

        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).getAlertXvalue() != 0.00
                    || data.get(index).getAlertYvalue() != 0.00
                    || data.get(index).getXvalue() != 0.00
                    || data.get(index).getYvalue() != 0.00) {
                isMove2Location = false;
                break;
            }
        }


        if (isMove2Location) {
            getLocationByNetwork();
        }

    }

    /**
     * The second argument is sent as uid, and getUserDeviceList passes the stored user ID. The
     * user token is read from MyPreference on each call.
     */
    private RequestParams initParam(String function, int phoneType, int jetTag) {
        RequestParams params = new RequestParams(function);
        params.addBodyParameter("uid", String.valueOf(phoneType));
        params.addBodyParameter("userToken", MyPreference.getInstance(mContext).getUserToken());
        params.addBodyParameter("jetLag", String.valueOf(jetTag));
        params.addHeader("Authorization", "YOUR_AUTHORIZATION_KEY");
        return params;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated");
        // The map lives in a child fragment of this layout. Without that fragment, no map callback
        // and no location client is set up.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_content);
        if (mapFragment == null) {
            return;
        }
        mapFragment.getMapAsync(this);
        // The client is built once per fragment instance and then reused. It is connected each
        // time the view is created, and onPause and onConnected disconnect it.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        mGoogleApiClient.connect();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "onMapReady");
        // The map-type buttons are shown only once a map exists, and the map starts in satellite
        // mode.
        if (googleMap != null) {
            mMapSytle.setVisibility(View.VISIBLE);
            map = googleMap;
            map.setMapType(MAP_TYPE_SATELLITE);
            map.getUiSettings().setZoomControlsEnabled(false); //去掉放大缩小按钮
            map.getUiSettings().setMapToolbarEnabled(false); // 去掉点击按钮
            // Offline, the device list is not requested on map load; the refresh button can load
            // it later.
            if (WifiUtils.isNetworkAvailable(getActivity())) {
                getUserDeviceList();
            } else {
                if (toastUtil != null) {
                    toastUtil.showToast(getActivity(), R.string.public_nosignl);
                }
            }
        }
    }

    private void showDevInMap() {
        if (map == null) {
            return;
        }

        // Returns before map.clear when there are no devices, so existing markers stay.
        if (data == null || data.size() == 0) {
            return;
        }

        // map.clear also removes the location marker and any alert circle. That is why a location
        // fix is requested right after, to put the location marker back.
        map.clear();
        mMarkerList.clear();

        //显示定位图标
        getLocationByNetwork();

        LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
        StringBuffer info = new StringBuffer();

        LatLng moveCameraPos = null;

        for (int index = 0; index < data.size(); index++) {

            ListUserDevice.ContentBean contentBean = data.get(index);
            LatLng tmpDevPos = new LatLng(contentBean.getXvalue(), contentBean.getYvalue());
            LatLng tmpAlertPos = new LatLng(contentBean.getAlertXvalue(), contentBean.getAlertYvalue());

            // A coordinate counts as zero after truncation to int, so 0.7 is treated as missing
            // because (int) 0.7 == 0. A device whose device and alert positions are both missing
            // is skipped.
            if ((int) contentBean.getXvalue() == 0
                    && (int) contentBean.getYvalue() == 0) {

                if ((int) contentBean.getAlertXvalue() == 0
                        && (int) contentBean.getAlertYvalue() == 0) {

                    continue;
                } else {
                    moveCameraPos = new LatLng(contentBean.getAlertXvalue(), contentBean.getAlertYvalue());
                }
            } else {
                moveCameraPos = new LatLng(contentBean.getXvalue(), contentBean.getYvalue());
            }

            if ((int) contentBean.getXvalue() == 0 && (int) contentBean.getYvalue() == 0
                    && (int) contentBean.getAlertXvalue() == 0 && (int) contentBean.getAlertYvalue() == 0) {
                continue;
            }
            //右侧显示最新图片
            if ((int) contentBean.getXvalue() == 0 && (int) contentBean.getYvalue() == 0
                    || (int) contentBean.getAlertXvalue() == 0 && (int) contentBean.getAlertYvalue() == 0
                    || !contentBean.isOpenAntiTheft()) {
                // Reaching here means either position is missing or anti-theft is off. One type 1
                // marker is drawn, at the device position when present, else at the alert
                // position.
                if ((int) contentBean.getXvalue() == 0 && (int) contentBean.getYvalue() == 0) {
                    moveCameraPos = new LatLng(contentBean.getAlertXvalue(), contentBean.getAlertYvalue());
                } else {
                    moveCameraPos = new LatLng(contentBean.getXvalue(), contentBean.getYvalue());
                }

                Marker mDevice = map.addMarker(new MarkerOptions().position(moveCameraPos)
                        .title(contentBean.getPointname())
                        .snippet(contentBean.getLastimageTime())
                        .icon(BitmapDescriptorFactory.fromResource(getCameraGreen(contentBean.getDeviceModelId())))
                        .anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.5f));
                // 设置支持是否点击显示跳转
                mDevice.setTag(new MapMarkerTagBean(1, cloneObjectFormJson(contentBean, ListUserDevice.ContentBean.class)));
                mBuilder.include(moveCameraPos);
                mMarkerList.add(mDevice);
                continue;
            }


            //右侧显示防盗
            if ((int) contentBean.getXvalue() == (int) contentBean.getAlertXvalue()
                    && (int) contentBean.getYvalue() == (int) contentBean.getAlertYvalue()) {
                // Both positions are present and equal after truncation, so one type 3 marker goes
                // at the device position. Only whole degrees are compared, so (31.23, 121.47) and
                // (31.9, 121.1) count as equal although they are roughly 80 km apart.
                Marker mDevice = map.addMarker(new MarkerOptions().position(tmpDevPos)
                        .title(contentBean.getPointname())
                        .snippet(contentBean.getLastimageTime())
                        .icon(BitmapDescriptorFactory.fromResource(getCameraGreen(contentBean.getDeviceModelId())))
                        .anchor(0.5f, 0.5f)
                        .infoWindowAnchor(0.5f, 0.5f));
                // 设置支持是否点击显示跳转
                mDevice.setTag(new MapMarkerTagBean(3, cloneObjectFormJson(contentBean, ListUserDevice.ContentBean.class)));
                mBuilder.include(tmpDevPos);
                mMarkerList.add(mDevice);

                continue;
            }


            //显示两个点，并且添加灰点
            moveCameraPos = tmpDevPos;
            // Otherwise two markers are drawn: a gray type 2 at the alert position and a type 1 at
            // the device position. The type 1 is red when the two lie more than radius apart. For
            // example, positions 0.01 degrees of latitude apart are about 1112 m apart, more than
            // 1000, so red.
            double distance = getGoogleDistance(tmpDevPos, tmpAlertPos);
            Marker mAlert = map.addMarker(new MarkerOptions().position(tmpAlertPos)
                    .title(contentBean.getPointname())
                    .snippet(contentBean.getLastimageTime())
                    .icon(BitmapDescriptorFactory.fromResource(getCameraGray(contentBean.getDeviceModelId())))
                    .anchor(0.5f, 0.5f)
                    .infoWindowAnchor(0.5f, 0.5f));

            // 设置支持是否点击显示跳转
            mAlert.setTag(new MapMarkerTagBean(2, cloneObjectFormJson(contentBean, ListUserDevice.ContentBean.class)));
            mBuilder.include(tmpAlertPos);
            mMarkerList.add(mAlert);
            int device_image = distance > radius ? getCameraRed(contentBean.getDeviceModelId()) : getCameraGreen(contentBean.getDeviceModelId());
            Marker mDevice = map.addMarker(new MarkerOptions().position(tmpDevPos)
                    .title(contentBean.getPointname())
                    .snippet(contentBean.getLastimageTime())
                    .icon(BitmapDescriptorFactory.fromResource(device_image))
                    .anchor(0.5f, 0.5f)
                    .infoWindowAnchor(0.5f, 0.5f));
            // 设置支持是否点击显示跳转
            mDevice.setTag(new MapMarkerTagBean(1, cloneObjectFormJson(contentBean, ListUserDevice.ContentBean.class)));
            mBuilder.include(tmpDevPos);
            mMarkerList.add(mDevice);
        }//for

        if (!mMarkerList.isEmpty()) {
            bounds = mBuilder.build();
        }
        // The adapter and listeners are set again on every redraw; each new adapter inflates its
        // window view once.
        map.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnMapClickListener(this);


        // moveCameraPos holds the position from the last entry that was not skipped. A latitude
        // of 0 counts as no position, and the user's location is used instead.
        if (moveCameraPos != null && moveCameraPos.latitude != 0) {
            // A device position wins over the user's location, at zoom 13. The flag is cleared so
            // a later location fix does not pull the camera away.
            isMove2Location = false;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(moveCameraPos, 13));
        } else {
            isMove2Location = true;
            getLocationByNetwork();
        }

        Timber.d(info.toString());

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any previous alert circle is removed first, so at most one is on screen.
        if (this.circle != null) {
            this.circle.remove();
        }

        if (marker.getTag() != null && marker.getTag() instanceof MapMarkerTagBean) {
            // Only type 2 and type 3 markers get the circle, radius metres around the marker.
            if (2 == ((MapMarkerTagBean) marker.getTag()).getType() || 3 == ((MapMarkerTagBean) marker.getTag()).getType()) {
                LatLng latLng = marker.getPosition();
                this.circle = this.map.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(this.radius)
                        .strokeWidth(0)
                        .fillColor(ContextCompat.getColor(this.mContext, R.color.map_alter_bg_color)));
            }
        }

        // Re-arms showImg so the info window about to open is refreshed once its image loads.
        isClick = true;

        // Returning false keeps the map's default behaviour of centring on the marker and opening
        // its info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        Timber.tag("yedona").d("onInfoWindowClick: " + new Gson().toJson(marker.getTag()));

        if (marker.getTag() != null && marker.getTag() instanceof MapMarkerTagBean) {
            // Types 1 and 3 open the device's files; any other tagged marker, here type 2, opens
            // alert notifications.
            if (1 == ((MapMarkerTagBean) marker.getTag()).getType() || 3 == ((MapMarkerTagBean) marker.getTag()).getType()) {
                LatLng latLng = marker.getPosition();
                // The data entry is found by exact match of the marker's coordinates against the
                // device or alert position, taking the first entry that matches. With no match,
                // the click is ignored.
                int index = getDataIndex(latLng.latitude, latLng.longitude);
                if (index == -1) {
                    return;
                }
                int devId = data.get(index).getDevid();
                int format = data.get(index).getFid();
                String serial = data.get(index).getSerial();
                // The chosen device's fields go into the CameraManageCurrentCameraMsg singleton
                // before either screen is started.
                CameraManageCurrentCameraMsg.getInstance().setDevId(devId);
                CameraManageCurrentCameraMsg.getInstance().setFid(format);
                CameraManageCurrentCameraMsg.getInstance().setSerial(serial);
                CameraManageCurrentCameraMsg.getInstance().setLatitude(data.get(index).getXvalue() + "");
                CameraManageCurrentCameraMsg.getInstance().setLongitude(data.get(index).getYvalue() + "");
                CameraManageCurrentCameraMsg.getInstance().setDataStyle(data.get(index).getDataStyle());
                // Online, the cloud file screen opens; offline, the local picture screen opens.
                if (WifiUtils.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), CameraCloudFileActivity.class);
                    startActivity(intent);
                } else {
                    Intent toPicture = new Intent(getActivity(), CameraCloudCameraLocalPictureActivity.class);
                    startActivity(toPicture);
                }
                return;
            }

            startActivity(new Intent(getActivity(), AlertNotificationActivity.class));
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Only coarse permission is checked here. Without it, the client stays connected until
        // onPause disconnects it.
        boolean b = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION))
                == PackageManager.PERMISSION_GRANTED;
        if (b) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                // The last known position moves the camera at zoom 11 only when a map exists and
                // isMove2Location is set. The client is then disconnected after this single read.
                if (map != null && isMove2Location) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()), 11));
                }
            }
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


    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map removes the alert circle.
        if (this.circle != null) {
            this.circle.remove();
        }
    }

    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * Inflated once per adapter and reused for every info window, so render must reset both
         * sections before filling one.
         */
        private final View mWindow;
        /**
         * Set by getInfoWindow and read by render: the index into data for the marker being drawn.
         */
        private int index = -1;

        CustomInfoWindowAdapter() {
            mWindow = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            if (marker.getTag() != null && marker.getTag() instanceof MapMarkerTagBean) {
                // Any tag type other than 0 gets the custom window. The window is returned even
                // when no data entry matches and render is skipped.
                if (0 != ((MapMarkerTagBean) marker.getTag()).getType()) {
                    LatLng position = marker.getPosition();
                    index = getDataIndex(marker);
                    if (index != -1) {
                        render(marker, mWindow);
                    }
                    return mWindow;
                }
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Google Maps calls this only when getInfoWindow returns null; returning null here too
            // gives the default window.
            Log.e(TAG, "getInfoContents");
            return null;
        }

        private void render(Marker marker, View view) {
            Timber.tag("yedona").d("render: " + new Gson().toJson(marker.getTag()));

            // Both sections are hidden first because the shared view may still show the other one
            // from a previous marker.
            view.findViewById(R.id.llRedTag).setVisibility(View.GONE);
            view.findViewById(R.id.flGrayTag).setVisibility(View.GONE);

            if (marker.getTag() != null && marker.getTag() instanceof MapMarkerTagBean) {
                MapMarkerTagBean tag = (MapMarkerTagBean) marker.getTag();
                if (1 == tag.getType() || 3 == ((MapMarkerTagBean) marker.getTag()).getType()) {
                    view.findViewById(R.id.llRedTag).setVisibility(View.VISIBLE);
                    ImageView badge = (ImageView) view.findViewById(R.id.badge);
                    // A missing or empty image URL shows the default camera icon instead of
                    // loading anything.
                    if (data.get(index).getLastImgUrl() != null && !"".equals(data.get(index).getLastImgUrl())) {
                        String url = data.get(index).getLastImgUrl();
                        showImg(badge, url, marker);

                    } else {
                        badge.setImageResource(R.drawable.icon_b1_camera);
                    }

                    String title = marker.getTitle();
                    TextView titleUi = ((TextView) view.findViewById(R.id.title));
                    if (title != null) {
                        SpannableString titleText = new SpannableString(title);
                        titleUi.setText(titleText);
                    }

                    ((TextView) view.findViewById(R.id.total)).setText("" + data.get(index).getPhotoNum());
                    TextView lastTime = ((TextView) view.findViewById(R.id.picture_last_time));
                    if (data.get(index).getLastimageTime() != null) {
                        lastTime.setText(data.get(index).getLastimageTime());
                    } else {
                        lastTime.setText("");
                    }
                } else if (2 == tag.getType()) {
                    // Type 2 shows only the gray section, with its image chosen by device model
                    // through get1kmBg.
                    view.findViewById(R.id.flGrayTag).setVisibility(View.VISIBLE);
                    ImageView iv1km = (ImageView) view.findViewById(R.id.iv1km);
                    iv1km.setImageResource(get1kmBg(tag.getContentBean().getDeviceModelId()));
                }
            }
        }
    }

    /**
     * Looks up by device id from the marker's tag copy and returns the first match. It returns -1
     * when the tag is missing, carries no content, or the id is no longer in data.
     */
    private int getDataIndex(Marker marker) {
        if (marker.getTag() != null && marker.getTag() instanceof MapMarkerTagBean) {
            if (((MapMarkerTagBean) marker.getTag()).getContentBean() != null) {
                int devId = ((MapMarkerTagBean) marker.getTag()).getContentBean().getDevid();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getDevid() == devId) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Compares exactly against the device coordinates, then the alert coordinates, of each entry
     * in turn; -1 when nothing matches.
     */
    private int getDataIndex(double latitude, double longitude) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getXvalue() == latitude && data.get(i).getYvalue() == longitude) {
                return i;
            }
            if (data.get(i).getAlertXvalue() == latitude && data.get(i).getAlertYvalue() == longitude) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Info windows are drawn as a snapshot, so an image that arrives later does not show until the
     * window is reopened. That is why onResourceReady reopens it.
     */
    public void showImg(ImageView target, String url, final Marker marker) {
        // 使用 asBitmap() 强制加载第一帧图片
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext)
                .asBitmap()
                .load(url); // 加载第一帧图片

        // 设置占位图和错误图
        requestBuilder.placeholder(R.drawable.icon_b1_camera)
                .error(R.drawable.icon_b1_camera)
                .centerCrop()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        return false; // 显示错误图
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Reopening calls getInfoWindow and render again, which loads the image
                        // again. Clearing isClick first stops this from looping, and the next
                        // marker click sets it back.
                        if (isClick) {
                            isClick = false;
                            // The reopen is posted 500 ms later on the main thread rather than run
                            // from inside Glide's callback.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    marker.showInfoWindow();
                                }
                            }, 500);
                        }
                        // false lets Glide put the bitmap into the ImageView as usual.
                        return false; // 允许显示图片
                    }
                })
                .into(target);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (toastUtil != null) {
            // toastUtil is set to null so later callbacks can see it is gone; several callers
            // check it for null before use.
            toastUtil.toastStop();
            toastUtil = null;
        }
    }


    public void onPause() {
        super.onPause();
        // Pairs with connect in onViewCreated; the client is connected again when the view is next
        // created.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e(TAG, "onHiddenChanged hidden");
        } else {
            Log.e(TAG, "onHiddenChanged show");
            // The title bar belongs to the activity, so it is set up again each time this fragment
            // is shown.
            initTop();
        }
    }

    private boolean IsDataExist(String key) {
        // Returns false at once on an empty list. The scan stops at the first entry with a null or
        // empty serial, so later entries are not checked. For example, with serials A, empty, B, a
        // search for B returns false.
        if (data == null || data.size() == 0) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSerial() != null && !"".equals(data.get(i).getSerial())) {
                if (data.get(i).getSerial().equals(key)) {
                    return true;
                }
            } else {
                break;
            }
        }
        return false;
    }

    /**
     * Package-private so the button listeners can call it. It asks only for fine location
     * permission and requests a fix once RequestPermissionsUtils reports success.
     */
    final void getLocationByNetwork() {
        RequestPermissionsUtils.requestPermissions(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                new RequestPermissionsUtils.OnRequestPermissionsListener() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        getLocation();
                    }
                }
        );
    }

    private void getLocation() {
        // Permission is checked again before LocationUtils is asked for a fix.
        boolean b = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                == PackageManager.PERMISSION_GRANTED;
        if (b) {
            // 请求更新位置信息
            new LocationUtils().getLocation(new LocationUtils.OnLocationListener() {
                @Override
                public void onSuccess(Location location) {
                    // A fix is dropped while map is null; otherwise the old location marker is
                    // replaced by a new one at the fix.
                    if (location != null && map != null) {
                        LatLng latLng = new LatLng(location.getLatitude(),
                                location.getLongitude());

                        if (mLocationMarker != null) {
                            mLocationMarker.remove();
                        }

                        mLocationMarker = map.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_c3_location))
                                .position(latLng)
                                .draggable(false));
                        // isMove2Location is read now, when the fix arrives, not when it was
                        // requested.
                        if (isMove2Location) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                        }
                    }
                }

                // Failures are ignored: the camera stays where it is and no marker is drawn.
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                }
            });

        }

    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Exceptions thrown while starting an activity for a result are caught and dropped.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {

        }
    }

    /**
     * 初始化弹出等待框
     */
    private void initDailog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            // Not cancelable, so only the close button or hideDailog dismisses it.
            builder.setCancelable(false);
            builder.setView(mInflater.inflate(R.layout.fragment_camera_location_setting_send, null));
            builder.setNegativeButton(R.string.public_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
            });
            dialog = builder.create();
        }
    }

    /**
     * 显示加载框
     */
    final void showDailog() {
        // Does nothing if initDailog has not run. The size is set after show, to a square half the
        // screen width: on a 1080 px wide screen, that is 540 by 540.
        if (dialog != null) {
            dialog.show();
            int width = ScreenUtil.getScreenWidth(mContext) / 2;
            dialog.getWindow().setLayout(width, width);
        }

    }

    /**
     * 隐藏图层上网络请求的等待框
     */
    private void hideDailog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Handled on the main thread. For TAG_ALERT_NOTIFICATION, the event object must be an Integer
     * device id. The camera moves to that device's first type 1 marker without changing zoom and
     * opens its info window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCameraInMap(EventBusTag tag) {
        if ("TAG_ALERT_NOTIFICATION".equals(tag.getTag())) {
            for (int i = 0; i < mMarkerList.size(); i++) {
                Marker marker = mMarkerList.get(i);
                if (marker.getTag() != null && marker.getTag() instanceof MapMarkerTagBean) {
                    MapMarkerTagBean tagBean = (MapMarkerTagBean) marker.getTag();
                    // The cast throws if the event object is not an Integer; alert markers of type
                    // 2 and type 3 are passed over.
                    if (tagBean.getContentBean().getDevid() == (Integer) tag.getObject() && tagBean.getType() == 1) {
                        map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                        marker.showInfoWindow();
                        break;
                    }


                }
            }
        }
    }

    /**
     * 计算两点之间距离
     *
     * @param start 起点
     * @param end   终点
     * @return 米
     */
    public double getGoogleDistance(LatLng start, LatLng end) {
        // Uses the spherical law of cosines on a sphere of radius 6371 km, after converting
        // degrees to radians, and multiplies the result in km by 1000. For example, 0.01 degrees
        // of latitude on one meridian is about 1.112 km, so 1112 m.
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;

        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;

        double R = 6371;

        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
        return d * 1000;
    }

    public <T> T cloneObjectFormJson(T object, Class<T> clazz) {
        // Serialises to JSON and back, so the returned object is a separate copy; marker tags hold
        // such copies rather than the entries in data.
        Gson gson = new Gson();
        String gsonString = gson.toJson(object);
        T t = gson.fromJson(gsonString, clazz);
        return t;
    }

    private int get1kmBg(int deviceModelId) {
        // Models 2, 5 and 6 and any unknown id share the same image; only 7, 8 and 9 have their
        // own.
        switch (deviceModelId) {
            case 2:
                return R.drawable.img_c3_1km_40cs;
            case 5:
            case 6:
                return R.drawable.img_c3_1km_40cs;
            case 7:
                return R.drawable.img_c3_1km_53;
            case 8:
                return R.drawable.img_c3_1km_48cs;
            case 9:
                return R.drawable.img_c3_1km_48amz;
            default:
                return R.drawable.img_c3_1km_40cs;
        }
    }


    /**
     * 获取灰点照相机摄像头图片
     */
    public int getCameraGray(int deviceModelId) {
        // Gray variant for alert markers, with the same model grouping as get1kmBg.
        switch (deviceModelId) {
            case 2:
                return R.drawable.img_c3_camera40_3;
            case 5:
            case 6:
                return R.drawable.img_c3_camera40_3;
            case 7:
                return R.drawable.img_c3_camera53_3;
            case 8:
                return R.drawable.img_c3_camera48cs_3;
            case 9:
                return R.drawable.img_c3_camera48amz_3;
            default:
                return R.drawable.img_c3_camera40_3;
        }
    }


    /**
     * 获取绿色照相机摄像头图片
     */
    public int getCameraGreen(int deviceModelId) {
        // Green variant, for device markers within radius or drawn as a single marker.
        switch (deviceModelId) {
            case 2:
                return R.drawable.img_c3_camera40_1;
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
     * 获取红色照相机摄像头图片
     */
    public int getCameraRed(int deviceModelId) {
        // Red variant, used when a device lies more than radius metres from its alert position.
        switch (deviceModelId) {
            case 2:
                return R.drawable.img_c3_camera40_2;
            case 5:
            case 6:
                return R.drawable.img_c3_camera40_2;
            case 7:
                return R.drawable.img_c3_camera53_2;
            case 8:
                return R.drawable.img_c3_camera48cs_2;
            case 9:
                return R.drawable.img_c3_camera48amz_2;
            default:
                return R.drawable.img_c3_camera40_2;
        }
    }
}
