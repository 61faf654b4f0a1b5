/*
 * Shows the signed-in user's server cameras in a pull-to-refresh list and keeps a local camera
 * table in step with it. Each load first asks the server for the user's balance and passes the
 * integral value to CameraHomeAdapter, then requests the device list. getbackresult routes each
 * reply by its URL, and UpdateDatabase refills the list shared with the adapter, writes system
 * cameras through CameraService and can purge stale local ones. A separate notice request controls
 * a maintenance banner above the list. Row taps and MORE messages copy the chosen device into the
 * CameraManageCurrentCameraMsg singleton before another screen opens; activity results, EventBus
 * events, resume and re-show trigger reloads.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.CustomTitleBar;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AddCameraActivity;
import com.jalvotec.systemtrailwinghome.activity.CameraCloudCameraLocalPictureActivity;
import com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.adapter.CameraHomeAdapter;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.Camera;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.entity.ListUserDevice;
import com.jalvotec.systemtrailwinghome.entity.OSSBean;
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean;
import com.jalvotec.systemtrailwinghome.entity.UserDevice;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RToString;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 摄像机界面Fragment
 */
public class CameraHomeFragment extends BaseFragment implements View.OnClickListener, HttpCallBack,
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener {

    // 更多
    public static final int MORE = 1;
    // 更新图片
    public static int UPDATE_IMG = 3;
    // 更新摄像机列表
    public static final int UPDATE_CAMERA_LIST = 4;
    // 更新摄像机列表出错
    public static final int UPDATE_CAMERA_LIST_ERROR = 5;
    private String TAG = "CameraHomeFragment";
    /**
     * Request code for AddCameraActivity, used by both the title bar's right icon and the
     * empty-state button. Its value 1 equals MORE, but the two never meet: one is a request code,
     * the other a handler message code.
     */
    int ADD_LACAL_CAMERA = 1;
    private int ADD_SYSTEM_CAMERA = 2;

    private ListView listView;
    private CameraHomeAdapter adapter;
    /**
     * Rows shown by the list. initView passes this same instance to CameraHomeAdapter, so every
     * update clears and refills it in place and then calls notifyDataSetChanged; it is never
     * reassigned after that.
     */
    private List<ListUserDevice.ContentBean> data;

    /**
     * True for an explicit load: creation, pull to refresh, or return from the settings screen.
     * Only then does a failed request show the timeout toast, and only then does a good list prune
     * local cameras in deleteInvalidCamera. Each list reply resets it to false.
     */
    private boolean isReflesh = false;
    /**
     * True from onCreateView until the first list reply updates the rows. While it is set,
     * returning from the picture screen does not start another load.
     */
    private boolean isCreate = false;

    private ToastUtil toastUtil;
    private DeviceHttpService deviceHttpService;
    private AbPullToRefreshView mAbPullToRefreshView = null;

    private Context mContext;
    public LayoutInflater mInflater;

    // 删除所有摄像机之后 更新首页摄像机列表
    public static final int DELETE_COMERA_OK = 6;
    public static final int UPDATE_ADAPTER_CAMERA_LIST = 7;

    /**
     * Drives the two-step load in getUserDeviceList. False means the balance must be fetched
     * first; true means it was just fetched and the device list is next. UpdateDatabase sets it
     * back to false, so every reload repeats both steps.
     */
    private boolean isGetIntegral = false;

    /**
     * Notice banner, inflated once in initView. It is attached as a list header only while a
     * maintenance window is pending. While attached it shifts list positions by one, as handled in
     * onItemClick.
     */
    private View serverUpdateView;

    /**
     * Runs on the thread that created the fragment, and the adapter is handed this handler.
     * Returning false lets Handler's own handleMessage run as well, which does nothing for a plain
     * Handler.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MORE:
                    // arg1 carries an index into data. It is checked against the current size
                    // because the rows can be refilled between sending and handling the message.
                    int position = msg.arg1;
                    if (position >= 0 && position < data.size()) {
                        Timber.tag("yedona").d("handleMessage: " + position);
                        // The intent below carries only pictureNum, so every other detail of the
                        // chosen camera travels to the settings screen through this singleton.
                        CameraManageCurrentCameraMsg cameraManageCurrentCameraMsg = CameraManageCurrentCameraMsg.getInstance();
                        cameraManageCurrentCameraMsg.setNickName(data.get(position)
                                .getPointname());
                        cameraManageCurrentCameraMsg.setPhoneNumber(data
                                .get(position).getDeviceMobile());
                        cameraManageCurrentCameraMsg.setSerial(data.get(position).getSerial());
                        cameraManageCurrentCameraMsg.setDevId(data.get(position)
                                .getDevid());
                        cameraManageCurrentCameraMsg.setFid(data.get(position).getFid());
                        cameraManageCurrentCameraMsg.setLatitude(""
                                + data.get(position).getXvalue());
                        cameraManageCurrentCameraMsg.setLongitude(""
                                + data.get(position).getYvalue());
                        cameraManageCurrentCameraMsg
                                .setSysOrLocal(Camera.LoginCamera);
                        cameraManageCurrentCameraMsg.setDeviceType(data.get(position).getDeviceType());
                        cameraManageCurrentCameraMsg.setDeviceModelId(data.get(position).getDeviceModelId());
                        cameraManageCurrentCameraMsg.setOnline(data.get(position).getOnline());
                        cameraManageCurrentCameraMsg.setSimId(data.get(position).getSimId());
                        cameraManageCurrentCameraMsg.setSimStatus(data.get(position).getSimStatus());
                        cameraManageCurrentCameraMsg.setSimNetworkStatus(data.get(position).getSimNetworkStatus());
                        cameraManageCurrentCameraMsg.setSimNumber(data.get(position).getIccid());
                        cameraManageCurrentCameraMsg.setSimFlow(data.get(position).getSimFlow());
                        cameraManageCurrentCameraMsg.setCycleDays(data.get(position).getCycleDays());
                        cameraManageCurrentCameraMsg.setDataStyle(data.get(position).getDataStyle());
                        // -1 is sent when no photo count is taken from the row.
                        int pictureNum = -1;
                        if (data.size() > position && data.size() > 0) {
                            pictureNum = data.get(position).getPhotoNum();
                        }

                        Intent intent = new Intent(getActivity(),
                                CameraLoginServerSettingActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("pictureNum", pictureNum);
                        intent.putExtras(b);
                        // Started with DELETE_COMERA_OK so that a RESULT_OK return makes
                        // onActivityResult run an explicit reload that also prunes local cameras.
                        startActivityForResult(intent, DELETE_COMERA_OK);
                    }
                    break;
                case UPDATE_ADAPTER_CAMERA_LIST:
                    adapter.notifyDataSetChanged();
                    break;
                case UPDATE_CAMERA_LIST:
                    adapter.notifyDataSetChanged();
                    // Clearing isCreate here lets later returns from the picture screen reload the
                    // list.
                    isCreate = false;
                    break;
                case UPDATE_CAMERA_LIST_ERROR: {
                    adapter.notifyDataSetChanged();
                    // msg.obj must hold the error text as a String; any other type fails this
                    // cast.
                    String errorText = (String) msg.obj;
                    toastUtil.showToast(mContext, errorText);
                    isCreate = false;
                    break;
                }

                default:
                    break;
            }
            return false;
        }
    });
    private Button mGo;
    private LinearLayout mLayoutEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view can be recreated while the fragment instance lives, and EventBus throws on a
        // second register of the same subscriber. onDestroy is where the registration is released.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before any request, so onActivityResult skips its reload until the first list reply
        // arrives.
        isCreate = true;
        mContext = getActivity();
        // Replies to every request made through this service come back to getbackresult on this
        // fragment.
        deviceHttpService = new DeviceHttpService(this, mContext);
        // A new list per view, created before initView hands it to the adapter.
        data = new ArrayList<>();
        data.clear();
        View view = inflater.inflate(R.layout.fragment_camera_home, null);
        service = CameraService.getInstance(mContext);
        mInflater = LayoutInflater.from(mContext);
        toastUtil = new ToastUtil(mContext);
        // initTop casts the context to MainActivity, so this fragment can only run inside that
        // activity.
        initTop();
        initView(view);
        // The first load counts as explicit: a timeout shows a toast, and a good reply prunes
        // stale local cameras.
        isReflesh = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a connection nothing is requested, and the list stays empty until a refresh or
        // another trigger.
        if (!WifiUtils.isNetworkAvailable(getActivity())) {
            if (toastUtil != null) {
                toastUtil.showToast(getActivity(), R.string.public_nosignl);
            }
        } else {
            getUserDeviceList();
            // 20 is the notice type passed to the server; its reply drives the maintenance banner.
            deviceHttpService.queryNotiByType(20);
        }
    }

    // 初始化界面
    private void initView(View view) {
        mAbPullToRefreshView = (AbPullToRefreshView) view
                .findViewById(R.id.mPullRefreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        // Only the header pull is used, so load-more is off and its footer is hidden.
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.getFooterView()
                .setVisibility(android.view.View.GONE);
        listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        mLayoutEmpty = (LinearLayout) view.findViewById(R.id.layout_go);
        mGo = (Button) view.findViewById(R.id.go);

        listView.setHeaderDividersEnabled(false);
        adapter = new CameraHomeAdapter(mContext, data, handler);
        listView.setAdapter(adapter);
        // The empty-state button opens the same add screen as the title bar's right icon.
        mGo.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddCameraActivity.class);
            startActivityForResult(intent, ADD_LACAL_CAMERA);
        });
        // Inflated without a parent; invokeServerUpdateHead adds it to the list when needed.
        serverUpdateView = LayoutInflater.from(mContext).inflate(R.layout.head_view_camera_home_server_update, null);
    }

    /**
     * Entry point for every reload. With no integral yet it only asks for the balance; the balance
     * reply sets isGetIntegral and calls back here, which then requests the device list with the
     * local time offset. If the balance request fails, the list request is never sent. Does
     * nothing before onCreateView creates the service.
     */
    public void getUserDeviceList() {
        if (deviceHttpService != null) {
            if (isGetIntegral) {
                deviceHttpService
                        .getUserDeviceList(DateUtil.getLocalTimeOffset());
            } else {
                deviceHttpService.queryBalance();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Single callback for all DeviceHttpService replies. mUrl names the endpoint and selects the
     * branch. ExecuteResult 0 means a reply arrived; any other value is handled as a network
     * failure.
     */
    @Override
    public void getbackresult(int ExecuteResult, String resultString,
                              String mUrl) {
        if ("DeviceConsumer/device/listUserDeviceForPC".equals(mUrl)) {
            // The spinner stops on any list reply, whether it succeeded or not.
            mAbPullToRefreshView.onHeaderRefreshFinish();
            if (ExecuteResult == 0) {
                UpdateDatabase(resultString);
            } else {
                // Silent reloads fail without a toast.
                if (isReflesh) {
                    toastUtil.showToast(mContext,
                            R.string.public_requesttimeout);
                }
                isReflesh = false;
            }
        }
        if ("DeviceConsumer/notice/queryNotiByType".equals(mUrl)) {
            if (ExecuteResult == 0) {
                try {
                    // TypeToken keeps the generic type, so Gson can build the nested list of
                    // notices.
                    Type type = new TypeToken<BaseResponse<List<QueryNotiByTypeBean>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    BaseResponse<List<QueryNotiByTypeBean>> bean = gson.fromJson(resultString, type);
                    ErrorMsg.getErrorMsg(bean.getErrCode(), bean.getMsg());
                    List<QueryNotiByTypeBean> notiBeen = bean.getContent();
                    // Only the first notice is used. An empty list throws here and lands in the
                    // catch, which hides the banner.
                    String content = notiBeen.get(0).getInfo();
                    invokeServerUpdateHead(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    invokeServerUpdateHead(null);
                }
            } else {
                invokeServerUpdateHead(null);
            }
        }
        if ("DeviceConsumer/oss/getOssByAreaId".equals(mUrl)) {
            if (ExecuteResult == 0) {
                Gson gson = new Gson();
                OSSBean bean = gson.fromJson(resultString, OSSBean.class);
                // On success a fresh load starts through getUserDeviceList. Otherwise the mapped
                // error text is shown, but only when it is not empty.
                if (bean.getStatu().equals("0")) {
                    getUserDeviceList();
                } else {
                    String errmsg = ErrorMsg.getErrorMsg(bean.getErrCode(), bean.getMsg());
                    if (errmsg != null && !"".equals(errmsg)) {
                        toastUtil.showToast(mContext, errmsg);
                    }
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        if ("TransactionConsumer/userInfo/queryBalance".equals(mUrl)) {
            if (ExecuteResult == 0) {
                try {
                    // Parsed with org.json because only statu, content.integral, errCode and msg
                    // are read.
                    JSONObject jo = new JSONObject(resultString);
                    String statu = jo.getString("statu");
                    if ("0".equals(statu)) {
                        JSONObject contentBean = jo.getJSONObject("content");
                        if (contentBean != null) {
                            if (adapter != null) {
                                // The integral reaches the adapter before the list request, so the
                                // adapter already has it when the list reply refreshes the rows.
                                int integral = contentBean.getInt("integral");
                                adapter.setIntegral(integral);
                                // The flag is set before the call, so getUserDeviceList takes the
                                // device-list branch instead of asking for the balance again.
                                isGetIntegral = true;
                                getUserDeviceList();
                            }
                        }
                    } else {
                        // No list request will follow this error, so the spinner is stopped here.
                        if (!isGetIntegral) {
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                        }
                        int errCode = jo.getInt("errCode");
                        String msg = jo.getString("msg");
                        String errmsg = ErrorMsg.getErrorMsg(errCode, msg);
                        toastUtil.showToast(getActivity(), errmsg);
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged; isGetIntegral and the spinner keep their
                    // state.
                    e.printStackTrace();
                }
            } else {
                // A failed balance request ends the load, so the spinner stops and the
                // explicit-load flag is cleared, as on a list failure.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                if (isReflesh) {
                    toastUtil.showToast(mContext,
                            R.string.public_requesttimeout);
                }
                isReflesh = false;
            }
        }
    }

    /**
     * content is the notice text "start,end" in epoch milliseconds. The banner is removed for
     * empty text, for an end time already past, or for text that fails to parse; for example, a
     * single field throws on contens[1]. Otherwise both times are formatted as yyyy-MM-dd HH:mm
     * into the banner text. The getParent checks keep the banner from being added twice or removed
     * when absent.
     */
    private void invokeServerUpdateHead(String content) {
        if (TextUtils.isEmpty(content)) {
            if (serverUpdateView.getParent() != null) {
                listView.removeHeaderView(serverUpdateView);
            }
        } else {
            try {
                String[] contens = content.split(",");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long start = Long.parseLong(contens[0]);
                long end = Long.parseLong(contens[1]);
                // Example: "100,200" has end 200, long before the current time, so the banner is
                // dropped and nothing is formatted.
                if (end < System.currentTimeMillis()) {
                    if (serverUpdateView.getParent() != null) {
                        listView.removeHeaderView(serverUpdateView);
                    }
                    Timber.tag("yedona").d("invokeServerUpdateHead: 时间过了，不显示");
                    return;
                }
                // SimpleDateFormat.format takes the long as a Number and uses the device time
                // zone.
                String startTime = simpleDateFormat.format(start);
                String endTime = simpleDateFormat.format(end);
                String str = getString(R.string.server_update_tip_1) + " " + startTime +
                        " " + getString(R.string.server_update_tip_2) + " " + endTime;
                // The banner is added only if not yet attached, so repeated notice replies just
                // update its text.
                if (serverUpdateView.getParent() == null) {
                    listView.addHeaderView(serverUpdateView);
                }
                TextView tv = (TextView) serverUpdateView.findViewById(R.id.tv);
                tv.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
                if (serverUpdateView.getParent() != null) {
                    listView.removeHeaderView(serverUpdateView);
                }
            }
        }
    }

    /**
     * Local camera store, obtained in onCreateView and used by UpdateDatabase and
     * deleteInvalidCamera.
     */
    private CameraService service;

    /**
     * Handles a device list reply. On statu "0" with non-empty content it keeps only devices of
     * UserDevice.SystemType, stores each as a Camera row for the current user, and replaces data
     * with them; when none are of that type, the previous rows stay. On an error reply it empties
     * the list. Any parse error is swallowed, leaving isReflesh unchanged.
     */
    private void UpdateDatabase(String resultString) {
        try {
            Timber.tag("yedona").d("getbackresult: 111111111111");
            JSONObject jo = new JSONObject(resultString);
            // Reset first, so the next getUserDeviceList starts again with the balance.
            isGetIntegral = false;
            String statu = jo.getString("statu");
            if ("0".equals(statu)) {
                String content = jo.getString("content");
                // getString returns the JSON text of an array, so "[]" means the server sent an
                // empty device list.
                if (content != null && !"".equals(content) && !"[]".equals(content)) {
                    Log.e(TAG, content);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ListUserDevice>() {
                    }.getType();
                    // The whole reply is parsed again with Gson, since ListUserDevice wraps the
                    // content array.
                    ListUserDevice userDevice = gson.fromJson(resultString, type);
                    List<ListUserDevice.ContentBean> devices = userDevice.getContent();
                    List<ListUserDevice.ContentBean> systemData = new ArrayList<>();

                    if (devices != null) {
                        for (int i = 0; i < devices.size(); i++) {
                            if (devices.get(i).getLastimageTime() != null
                                    && !"".equals(devices.get(i).getLastimageTime())
                                    && devices.get(i).getLastimageTime().length() > 2) {
                                String lastimageTime = devices.get(i).getLastimageTime();
                                devices.get(i).setLastimageTime(lastimageTime);
                            }
                            if (devices.get(i).getDeviceType() == UserDevice.SystemType) {
                                systemData.add(devices.get(i));
                                // Each server camera is written through updateCameraIsExists with
                                // the user ID from preferences, its position as latitude and
                                // longitude strings, its nickname and its phone number.
                                Camera carmera = new Camera();
                                carmera.setSerial(devices.get(i).getSerial());
                                carmera.setUid(MyPreference.getInstance(mContext).getUserID());
                                carmera.setUflag(Camera.LoginCamera);
                                carmera.setLatitude("" + devices.get(i).getXvalue());
                                carmera.setLongitude("" + devices.get(i).getYvalue());
                                carmera.setNickName(devices.get(i).getPointname());
                                carmera.setPhoneNumber(devices.get(i).getDeviceMobile());
                                carmera.setSysOrLocal(UserDevice.ServerCamera);
                                service.updateCameraIsExists(carmera);
                            }

                        }

                        // Only a non-empty result replaces the rows.
                        if (systemData.size() > 0) {
                            data.clear();
                            data.addAll(systemData);
                            adapter.notifyDataSetChanged();
                            isCreate = false;
                        }
                    }
                    // Pruning runs only for explicit loads and only when data holds at least one
                    // row, so on this path an empty row list never wipes local cameras.
                    if (isReflesh && data.size() > 0) {
                        deleteInvalidCamera();
                    }
                    // The empty layout is only hidden here; on this screen it is shown again only
                    // by error code 20023.
                    if (data.size() > 0) {
                        mLayoutEmpty.setVisibility(View.GONE);
                    }
                } else {
                    toastUtil.showToast(mContext, RToString.RChangeToString(
                            mContext, R.string.no_camera_tip));
                    isCreate = false;
                }
            } else {
                int errCode = jo.getInt("errCode");
                Timber.d("错误码为：" + errCode);
                String msg = jo.getString("msg");
                String errmsg = ErrorMsg.getErrorMsg(errCode, msg);
                // data is emptied before deleteInvalidCamera(), so on an explicit load with code
                // 20023 every locally stored system camera for this user is deleted.
                data.clear();
                adapter.notifyDataSetChanged();
                isCreate = false;
                if (isReflesh && data.size() <= 0 && errCode == 20023) {
                    deleteInvalidCamera();
                }

                // 20023 shows the empty state and posts an empty list as a sticky EventBus event,
                // so subscribers that register later still receive it. Other codes only toast the
                // mapped message when it is not empty.
                if (errCode == 20023) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    EventBus.getDefault().postSticky(new ArrayList<>());
                } else {
                    if (errmsg != null && !"".equals(errmsg)) {
                        toastUtil.showToast(mContext, errmsg);
                    }
                }
            }
            // Reached after both success and error replies, so later silent reloads neither toast
            // timeouts nor prune until an explicit trigger sets the flag again.
            isReflesh = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing the fragment again re-applies its title bar setup and reloads without changing
     * isReflesh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e(TAG, "onHiddenChanged hidden");
        } else {
            Log.e(TAG, "onHiddenChanged show");
            initTop();
            getUserDeviceList();
        }
    }

    /**
     * Configures MainActivity's title bar for this screen. The title text is set and the back area
     * hidden. The right icon becomes an add button that opens AddCameraActivity. The center icon
     * is hidden and its click listener removed.
     */
    private void initTop() {
        CustomTitleBar titleBar2 = ((MainActivity) mContext).getTitleBar2();
        titleBar2.setTitleText(R.string.cameras_cameras);
        titleBar2.getRlLeftView().setVisibility(View.GONE);
        titleBar2.getIvTitleRight().setVisibility(View.VISIBLE);
        titleBar2.getIvTitleRight().setImageResource(R.drawable.btn_nav_add);
        titleBar2.getIvTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddCameraActivity.class);
                startActivityForResult(intent, ADD_LACAL_CAMERA);
            }
        });
        titleBar2.getIvTitle().setVisibility(View.GONE);
        titleBar2.getIvTitle().setOnClickListener(null);
    }

    // 点击去看图片
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // ListView counts header rows in position, so the banner's offset is removed before
        // indexing data. A tap on the banner itself gives -1 and falls to the log branch.
        if (listView.getHeaderViewsCount() > 0) {
            position = position - listView.getHeaderViewsCount();
        }
        if (position >= 0 && position < data.size()) {
            int devId = data.get(position).getDevid();
            int fid = data.get(position).getFid();
            String serial = data.get(position).getSerial();
            Log.e(TAG, "devId:" + devId + "  serial" + serial);
            // Fewer fields are copied here than for the MORE message, only those set before
            // opening the picture screens.
            CameraManageCurrentCameraMsg.getInstance().setDevId(devId);
            CameraManageCurrentCameraMsg.getInstance().setFid(fid);
            CameraManageCurrentCameraMsg.getInstance().setSerial(serial);
            CameraManageCurrentCameraMsg.getInstance().setLatitude(
                    "" + data.get(position).getXvalue());
            CameraManageCurrentCameraMsg.getInstance().setLongitude(
                    "" + data.get(position).getYvalue());
            CameraManageCurrentCameraMsg.getInstance().setCycleDays(
                    data.get(position).getCycleDays());
            CameraManageCurrentCameraMsg.getInstance().setSimId(
                    data.get(position).getSimId());
            CameraManageCurrentCameraMsg.getInstance().setDataStyle(
                    data.get(position).getDataStyle());
            CameraManageCurrentCameraMsg.getInstance().setDeviceModelId(
                    data.get(position).getDeviceModelId());
            // With a connection the cloud file screen opens, and its RESULT_OK return can reload
            // the list. Offline only local pictures open, and no result is awaited.
            if (WifiUtils.isNetworkAvailable(getActivity())) {

                Intent intent = new Intent(getActivity(),
                        CameraCloudFileActivity.class);
                startActivityForResult(intent, UPDATE_IMG);
            } else {
                startActivity(new Intent(getActivity(),
                        CameraCloudCameraLocalPictureActivity.class));
            }
        } else {
            Log.e(TAG, "onItemClick position:" + position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.tag("yedona").d("onActivityResult: " + requestCode);
        // After the picture screen, the list reloads silently, and only once the first list reply
        // has cleared isCreate.
        if (requestCode == UPDATE_IMG
                && resultCode == Activity.RESULT_OK) {
            if (!WifiUtils.isNetworkAvailable(getActivity())) {
                if (toastUtil != null) {
                    toastUtil.showToast(getActivity(), R.string.public_nosignl);
                }
                return;
            }
            Log.e(TAG, "onActivityResult UPDATE_IMG");
            isReflesh = false;
            if (!isCreate) {
                getUserDeviceList();
                isCreate = false;
            }
        }

        // Return from the settings screen opened by MORE. This is an explicit reload, so stale
        // local cameras are pruned.
        if (requestCode != ADD_LACAL_CAMERA && requestCode == DELETE_COMERA_OK
                && resultCode == Activity.RESULT_OK) {
            Log.e(TAG, "onActivityResult ADD_LACAL_CAMERA");
            if (!WifiUtils.isNetworkAvailable(getActivity())) {
                if (toastUtil != null) {
                    toastUtil.showToast(getActivity(), R.string.public_nosignl);
                }
                return;
            }
            isReflesh = true;
            getUserDeviceList();
        }
    }

    /**
     * The preference flag is consumed once: it is cleared before the silent reload, so the next
     * resume does not repeat it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyPreference.getInstance(getActivity()).getIsGcmTip()) {
            MyPreference.getInstance(getActivity()).setIsGcmTip(false);
            isReflesh = false;
            getUserDeviceList();
        }
    }

    // 删除本地保存但服务器列表中已不存在的系统摄像机
    public void deleteInvalidCamera() {
        // Collects serials of this user's local system cameras that match no row in data and
        // passes them to deleteNotExistsSystemCamera. Example: local A, B, C with rows A, C gives
        // [B]. When data is empty, every local serial is listed, which is how the 20023 path
        // removes them all. When data has rows but nothing is stored locally, it returns without
        // deleting.
        List<Camera> datas = service
                .findAllSystemCamera(MyPreference.getInstance(mContext).getUserID());
        List<String> serials = new ArrayList<>();
        if (data != null && data.size() > 0) {
            if (datas == null || datas.isEmpty()) {
                return;
            }
            boolean flag;
            for (int i = 0; i < datas.size(); i++) {
                flag = true;
                // Linear scan for each local camera, so the cost grows with the local count times
                // the row count.
                for (int j = 0; j < data.size(); j++) {
                    if (datas.get(i).getSerial().equals(data.get(j).getSerial())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    serials.add(datas.get(i).getSerial());
                }
            }
        } else {
            for (int m = 0; m < datas.size(); m++) {
                serials.add(datas.get(m).getSerial());
            }
        }

        service.deleteNotExistsSystemCamera(serials);
    }

    /**
     * Delivered on the main thread. Only the add-camera success tag triggers a reload, and that
     * reload is silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDeviceList(EventBusTag tag) {
        if ("TAG_ADD_CAMERA_SUCCESS".equals(tag.getTag())) {
            try {
                isReflesh = false;
                getUserDeviceList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
        // toastUtil is nulled here, which is why the network checks test it before showing a
        // toast.
        if (toastUtil != null) {
            toastUtil.toastStop();
            toastUtil = null;
        }
    }

    /**
     * Offline, no reply will arrive to stop the spinner, so it is stopped by hand. Online, an
     * explicit reload and a fresh notice query run together.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        if (!WifiUtils.isNetworkAvailable(getActivity())) {
            if (toastUtil != null) {
                toastUtil.showToast(getActivity(), R.string.public_nosignl);
            }
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            isReflesh = true;
            getUserDeviceList();
            deviceHttpService.queryNotiByType(20);
        }
    }

    /**
     * Public hook that reloads the list the same way as the other triggers, without changing
     * isReflesh.
     */
    public void simBindSuccess() {
        getUserDeviceList();
    }
}
