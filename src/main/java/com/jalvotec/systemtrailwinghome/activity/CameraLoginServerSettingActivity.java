/*
 * Shows the settings screen for the camera currently held in the CameraManageCurrentCameraMsg
 * singleton. onCreate copies that camera's fields into this activity, binds the views and
 * registers with EventBus. Every onResume then refreshes the SIM button, asks whether the device
 * is in real-time mode, and requests balance and flow, points, or plan data, depending on model id
 * and SIM id. Responses to DeviceHttpService calls come back through getbackresult, which picks a
 * branch by API name and fills views or updates the nickname, the local database and the activity
 * result. Clicks pass ClickFilterHook's repeat-click check in onClickAdvice before handleClick
 * routes them by view id. DeleteCameraClickListener and DeleteMenuClickListener drive deletion
 * through this activity's package-private fields.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ab.view.CustomTitleBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.DeleteCameraUtils;
import com.jalvotec.systemtrailwinghome.customview.DeleteNopictureCameraPopupWindow;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.DeviceConfig;
import com.jalvotec.systemtrailwinghome.entity.DeviceDataPlan;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.entity.FlowBean;
import com.jalvotec.systemtrailwinghome.entity.ListUserDevice;
import com.jalvotec.systemtrailwinghome.entity.QueryIntegralBean;
import com.jalvotec.systemtrailwinghome.entity.UserDevice;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.DataPlanSubActivity;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.DoubleFormatUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.TypeConversion;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 摄像头设置页面
 */
public class CameraLoginServerSettingActivity extends BaseActivity
        implements View.OnClickListener, HttpCallBack {

    /**
     * Log tag used in onCreate and when Play services are unusable on the device.
     */
    private String TAG = "CameraServerSetting";
    private TextView mSimStatusText;
    /**
     * Local camera database; getbackresult renames or deletes a row by serial only after the
     * server reports success.
     */
    private CameraService service;
    private String nickName;
    /**
     * Package-private because DeleteCameraClickListener sends it to unBindDevice; it is also the
     * key for the local rename, the local delete and the online-tip removal. When it is null, the
     * delete row does nothing.
     */
    String serial;
    /**
     * When this equals UserDevice.CaixinType, the camera settings row ignores clicks.
     */
    private int deviceType;
    /**
     * Zero marks a third-party SIM, as setSimStatus notes. Any other value enables the balance and
     * flow queries and is passed to the SIM and data screens.
     */
    private int simId;
    private double simNetworkStatus;
    private String simNumber;
    private RelativeLayout mDeleteCamera;
    private RelativeLayout mModifyDeviceName;
    private RelativeLayout mModifyPositon;
    private RelativeLayout mCameraSetting;
    private RelativeLayout mGetPicture;
    private RelativeLayout mSimcardManage;
    private TextView mData;
    private LinearLayout mLinSim;
    private LinearLayout mLinData;
    private TextView mTopUp;
    /**
     * Package-private so DeleteMenuClickListener can show its no-network toast; handleClick and
     * that listener both check it for null before use.
     */
    ToastUtil toastUtil;
    /**
     * Built with this activity as its HttpCallBack, so its responses arrive in getbackresult. It
     * is package-private because the delete flow calls unBindDevice on it.
     */
    DeviceHttpService deviceHttpService;
    /**
     * Holds the name sent with setDeviceInfo until the success response copies it into nickName
     * and the database, so it must be set before the request goes out.
     */
    private String newNickName;
    private boolean isSend = false;
    private AlertDialog dialog;
    private int pictureNum;
    /**
     * Request codes for startActivityForResult; onActivityResult calls requestData again for each
     * of these three.
     */
    public static final int BUY_DATA = 6;
    public static final int TOP_UP = 5;
    public static final int SIM_MANAGER = 7; //sim卡管理
    // 打开位置设置
    public static int SETTING_LOCATION = 1;
    // 返回客户端
    public static int SAVE_CAMERA_PICTURE_TO_LOCAL = 2;
    /**
     * The limit is counted in weighted units, not characters. The recount in setInputMax adds 2
     * for a char that changes when narrowed to a byte and 1 otherwise, so 12 allows 12 ASCII
     * letters or 6 CJK characters.
     */
    protected int mMaxLength = 12;// 设置最大长度
    protected int mCurrentLength = 0;// 当前长度
    /**
     * The last accepted text in the rename box; it is restored when an edit goes over mMaxLength.
     */
    private String lastText;
    /**
     * Opens the points detail screen.
     */
    @BindView(R.id.detail)
    TextView detail;
    private TextView mBalance;

    /**
     * Points panel, shown only for a third-party SIM (simId 0) on models other than 8 and 9.
     */
    @BindView(R.id.ll_integral)
    LinearLayout mIntegral;
    @BindView(R.id.wvga_num)
    TextView wvgaNum;
    @BindView(R.id.hd_num)
    TextView hdNum;
    @BindView(R.id.pic_num)
    TextView picNum;
    @BindView(R.id.thumb_num)
    TextView thumbNum;
    @BindView(R.id.thumb_integral)
    TextView thumbIntegral;
    @BindView(R.id.integral_wvga_unit)
    TextView integralWvgaUnit;
    @BindView(R.id.integral_wvga)
    TextView integralWvga;
    @BindView(R.id.integral_hd_unit)
    TextView integralHdUnit;
    @BindView(R.id.integral_hd)
    TextView integralHd;
    @BindView(R.id.pic_integral_unit)
    TextView picIntegralUnit;
    @BindView(R.id.pic_integral)
    TextView picIntegral;
    @BindView(R.id.thumb_integral_unit)
    TextView thumbIntegralUnit;
    @BindView(R.id.integrade_used)
    TextView integradeUsed;
    /**
     * Balance panel, shown when the camera has its own SIM (simId not 0).
     */
    @BindView(R.id.ll_money)
    LinearLayout mMoney;
    /**
     * Hidden for model 8 inside the points branch of requestData.
     */
    @BindView(R.id.llIntegralVideo)
    LinearLayout llIntegralVideo;
    @BindView(R.id.tvCloud)
    TextView tvCloud;
    /**
     * Package-private so DeleteMenuClickListener can dismiss it; handleClick builds a new one on
     * every delete_camera click.
     */
    DeleteNopictureCameraPopupWindow deleteNoPictureCameraMenuWindow;
    /**
     * Shows remaining flow from the queryFlowBySid response.
     */
    private TextView mDataRemain;
    /**
     * Starts as the singleton's SIM flow and is replaced by each queryFlowBySid response. A value
     * of 0 makes setSimStatus pick the upgrade text for statuses 3 and 10, and makes dataDeal open
     * DataPlanActivity.
     */
    private double flow;
    private RelativeLayout mCameraMsg;
    /**
     * The plan views are filled by setDataPlanView and are used for models 8 and 9.
     */
    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPlanChange)
    TextView tvPlanChange;
    /**
     * Taken from the flow response's combo card when the SIM status is not 2. It is passed to
     * DataPlanActivity for status 4, and stays 0 until such a response arrives.
     */
    private int comboId;
    /**
     * Package-private; DeleteCameraClickListener.delete reads its text as the plan expiry.
     */
    @BindView(R.id.tvPlanTime)
    TextView tvPlanTime;
    @BindView(R.id.tvPicCount)
    TextView tvPicCount;
    @BindView(R.id.tvPartyCount)
    TextView tvPartyCount;
    /**
     * Shown during the getPicture, unbind and device-config requests; each matching response hides
     * it.
     */
    CommonLoaddingDialog commonLoaddingDialog;
    /**
     * Set only by invokeRealTimeModeStatus. It stays false until a config response says otherwise,
     * so before that the take-photo dialog shows the real-time-mode notice and sends nothing.
     */
    private boolean isRealTimeModel = false;
    private TextView mGetPicText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* 去掉窗口标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before the content view is set, so it runs before
        // setAbContentView.
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.fragment_camera_cloud_setting);
        // Binding must follow setAbContentView so the @BindView fields resolve; initView uses
        // detail and tvPlanChange, so it runs after this.
        ButterKnife.bind(this);
        Log.e(TAG, "onCreate");
        // Registration lets refreshSetting receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        toastUtil = new ToastUtil(mContext);
        service = CameraService.getInstance(mContext);
        deviceHttpService = new DeviceHttpService(this,mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);

        // The extras are optional; without them pictureNum stays 0.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                pictureNum = bundle.getInt("pictureNum");
            }
        }
        // No request is sent here; onResume, which runs after onCreate, does the first
        // setSimStatus, config check and requestData.
        initData();
        initTop();
        initView();
        initDailog();
    }

    /**
     * Chooses the visible account panel and the queries to send. For example, model 8 or 9 gets
     * the plan panel and queryPlanBydid; model 5 with simId 12 gets balance plus flow; model 5
     * with simId 0 gets the points query. Each response fills its views through getbackresult.
     */
    private void requestData() {
        // Both the money and points panels are hidden here, and the method returns before any
        // balance or flow query is sent.
        if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8 ||
        CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
            mMoney.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            findViewById(R.id.rlPlan).setVisibility(View.VISIBLE);
            deviceHttpService.queryPlanBydid(CameraManageCurrentCameraMsg.getInstance().getDevId());
            return;
        }
        if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
            mMoney.setVisibility(View.VISIBLE);
            mIntegral.setVisibility(View.GONE);
            deviceHttpService.queryBalance();
            if (simId != 0)
                deviceHttpService.queryFlowBySid(simId);
            return;
        }
        // A SIM of its own: both responses arrive in the queryBalance and queryFlowBySid branches
        // of getbackresult.
        if (simId != 0) {
            mMoney.setVisibility(View.VISIBLE);
            mIntegral.setVisibility(View.GONE);
            deviceHttpService.queryBalance();
            deviceHttpService.queryFlowBySid(simId);
        } else {
            // Third-party SIM: points are queried by device id, and the response goes to
            // setIntegralView.
            mMoney.setVisibility(View.GONE);
            mIntegral.setVisibility(View.VISIBLE);
            deviceHttpService.queryIntegral(CameraManageCurrentCameraMsg.getInstance().getDevId());
            if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8) {
                llIntegralVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A one-time snapshot taken in onCreate. Later changes to the singleton reach this screen only
     * where code reads the singleton directly, as setSimStatus and dataDeal do; flow is also
     * overwritten by flow responses.
     */
    private void initData() {
        nickName = CameraManageCurrentCameraMsg.getInstance().getNickName();
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        deviceType = CameraManageCurrentCameraMsg.getInstance().getDeviceType();
        simId = CameraManageCurrentCameraMsg.getInstance().getSimId();
        simNetworkStatus = CameraManageCurrentCameraMsg.getInstance().getSimNetworkStatus();
        flow = CameraManageCurrentCameraMsg.getInstance().getSimFlow();

        simNumber = CameraManageCurrentCameraMsg.getInstance().getSimNumber();
    }

    /**
     * Finds the views that ButterKnife does not bind, and makes this activity the listener for
     * every row, so each click passes the filter in onClick.
     */
    private void initView() {
        mCameraSetting = findViewById(R.id.camera_settting);
        mModifyDeviceName = findViewById(R.id.modify_name);
        mDeleteCamera = findViewById(R.id.delete_camera);
        mModifyPositon = findViewById(R.id.modify_device_position);
        mSimStatusText = findViewById(R.id.sim_state_text);
        mLinSim = findViewById(R.id.lin_sim);
        mLinData = findViewById(R.id.lin_data);
        mGetPicture = findViewById(R.id.get_picture);
        mGetPicText = findViewById(R.id.get_picuture_text);
        mTopUp = findViewById(R.id.top_up);
        mBalance = findViewById(R.id.balance);
        mData = findViewById(R.id.data);
        mDataRemain = findViewById(R.id.data_remain);
        mCameraMsg = findViewById(R.id.camera_msg);
        mSimcardManage = findViewById(R.id.simcard_manage);

        mCameraSetting.setOnClickListener(this);
        mModifyDeviceName.setOnClickListener(this);
        mDeleteCamera.setOnClickListener(this);
        mModifyPositon.setOnClickListener(this);
        mCameraMsg.setOnClickListener(this);
        mTopUp.setOnClickListener(this);
        mData.setOnClickListener(this);
        mSimStatusText.setOnClickListener(this);
        mSimcardManage.setOnClickListener(this);
        mGetPicture.setOnClickListener(this);
        detail.setOnClickListener(this);
        findViewById(R.id.rlShareManager).setOnClickListener(this);
        tvPlanChange.setOnClickListener(this);
        // Only model 8 shows the get-picture row, relabelled as take photo; other models keep the
        // layout's own visibility.
        if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8) {
            mGetPicture.setVisibility(View.VISIBLE);
            mGetPicText.setText(R.string.cameras_setting_takep);
        }
        findViewById(R.id.tvContactCustomer).setOnClickListener(this);
    }

    /**
     * Maps a SIM status code to the button text and to which row shows: mLinSim holds the action
     * button, mLinData the data row. For example, status 3 with flow 12.5 gives the data text with
     * type 2, so the data row shows; status 6 gives the repair text on the SIM row; an unmapped
     * status such as 8 leaves textId at -1 and shows the data row. For a third-party SIM it
     * returns before touching the rows.
     */
    private void setSimStatus(int status) {
        if (CameraManageCurrentCameraMsg.getInstance().getSimId() == 0) {//第三方sim卡
            if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9 )  {
                mSimStatusText.setText(R.string.cameras_setting_bindsim);
            }

                return;

        }

        // -1 marks a status with no mapped text; type 1 shows the SIM row and type 2 the data row.
        int textId = -1;
        int type = 0;
        switch (status) {    //textId的意义是按钮用哪个文本(操作)，type:因为按钮布局占了不同的位置，但左边固定是SIM，右边则根据实际内容区分
            case 0:
            case 7:
                textId = R.string.bind_sim_card;
                type = 1;
                break;
            case 1:
            case 2:
                // Statuses 1 and 2 test the singleton's SIM flow, while 3 and 10 test the flow
                // field that flow responses update.
                if (CameraManageCurrentCameraMsg.getInstance().getSimFlow() == 0)
                {
                    textId = R.string.cameras_setting_activatesim;
                    type = 1;
                } else {
                    textId = R.string.cameras_setting_data;
                    type = 2;
                }
                // Statuses 1, 2, 3 and 10 also recolour the get-picture label.
                mGetPicText.setTextColor(getResources().getColor(R.color.text_color_two));
                break;
            case 5:
            case 4:
                textId = R.string.cameras_setting_startcard;
                type = 1;
                break;
            case 6:
                textId = R.string.cameras_setting_repair;
                type = 1;
                break;
            case 3:
            case 10:
                if (flow == 0)//剩余流量为0
                {
                    textId = R.string.cameras_setting_upgrade;
                    type = 1;
                } else {
                    textId = R.string.cameras_setting_data;
                    type = 2;
                }

                mGetPicText.setTextColor(getResources().getColor(R.color.text_color_two));
                break;
            default:
                break;
        }
        if (textId == -1) {
            mSimStatusText.setText(R.string.cameras_setting_data);
            mLinSim.setVisibility(View.GONE);
            mLinData.setVisibility(View.VISIBLE);
        } else {
            if (type == 2) {
                mLinSim.setVisibility(View.GONE);
                mLinData.setVisibility(View.VISIBLE);
            } else {
                mLinSim.setVisibility(View.VISIBLE);
                mLinData.setVisibility(View.GONE);
            }
            mSimStatusText.setText(textId);
        }
        // The data button is re-enabled on every call, whatever the status.
        mData.setEnabled(true);
        mData.setBackgroundResource(R.drawable.btn_a16_data);
    }

    /**
     * Uses isRealTimeModel from the latest config response. In real-time mode, OK shows a loading
     * dialog that cannot be closed and sends getPicture; the response hides it and, on success,
     * stamps the time used by the 30-second throttle in handleClick.
     */
    private void showTakePhotoDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        CameraManageCurrentCameraMsg.getInstance().getOnline();
        if (isRealTimeModel) {
            dialog.creteDialog(R.string.cameras_setting_online);
            dialog.setPositiveOnClickListener(R.string.public_ok, (dialog1, which) -> {
                commonLoaddingDialog.showDialogNotClose();
                deviceHttpService.getPicture(CameraManageCurrentCameraMsg.getInstance().getDevId());
            });
            dialog.setNegativeOnClickListener(R.string.public_cancel, null);
        } else {
            dialog.creteDialog(R.string.cameras_setting_realtimemode);
            dialog.setPositiveOnClickListener(R.string.public_back, null);
        }
        dialog.showTipDialog();
    }

    /**
     * 设置输入框输入字符的最大值,并判断一个中文占2位
     */
    private void setInputMax(EditText mName) {
        //将光标定位到文字的末尾
        mName.setSelection(mName.getText().toString().length());
        // Seeding with the current text gives the first over-limit edit something to restore.
        lastText = mName.getText().toString();
        mName.addTextChangedListener(new TextWatcher() {

            // Only edits that add characters (count not 0) are checked against the limit;
            // deletions go straight to the recount and update lastText.
            @Override
            public void onTextChanged(CharSequence s, int start, int arg2, int count) {
                // s即是editText原本的内容
                if (count != 0) {
                    // 重置mCurrentLength
                    mCurrentLength = 0;
                    // 遍历 输入框字符 判断其字符长度
                    for (int i = 0; i < s.length(); i++) {
                        // Walks the whole text and stops at the first position where the running
                        // total passes mMaxLength.
                        char tempC = s.charAt(i);
                        // 计算当前总长度
                        mCurrentLength += TypeConversion.charLength(tempC);
                        // For example, 11 units are used and a pasted character weighs 2: the
                        // total reaches 13, so the previous text is restored and lastText keeps
                        // its old value.
                        if (mCurrentLength > mMaxLength) {
                            // 释放监听器 否则会循环执行
                            mName.removeTextChangedListener(this);
                            // 为editText设置上一次刷新后正确的值
                            mName.setText(lastText);
                            // 设置当前光标位置
                            if (lastText.length() > 0) {
                                mName.setSelection(lastText.length());
                            }
                            // 重新监听
                            mName.addTextChangedListener(this);
                            // 判断字符转成byte后是否还相同，不同则为多字节字符
                            if ((char) (byte) s.charAt(i) != s.charAt(i)) {
                                // 多字节字符减2
                                mCurrentLength -= 2;
                            } else {
                                // 单字节字符减1
                                mCurrentLength -= 1;
                            }
                            // Returning skips the lastText update below, so the rejected text is
                            // never stored as accepted.
                            return;
                        }
                    }
                }
                // mCurrentLength为当前输入值字符的总长度，s.toString()为当前修改后输入框内容
                // 完成一次成功的输入，则将输入框内容更新
                mCurrentLength = 0;
                // 遍历 输入框字符 判断其字符长度
                for (char tempC : s.toString().toCharArray()) {
                    // 'a' (0x61) survives the byte round-trip and counts 1; a CJK character such
                    // as U+4E2D does not and counts 2; so does a char from 0x80 to 0xFF, because
                    // sign extension changes it.
                    if ((char) (byte) tempC != tempC) {
                        mCurrentLength += 2;
                    } else {
                        mCurrentLength += 1;
                    }
                }
                // 设置最新值
                lastText = mName.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Static description of onClick, built once when the class loads and reused to make the join
     * point for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory(
                "CameraLoginServerSettingActivity.java", CameraLoginServerSettingActivity.class);
        // Gives the hook the method signature it reads when it checks for the Except annotation.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity",
                        "android.view.View", "v", "", "void"), 433);
    }

    @Override
    public void onClick(View v) {
        /* 经过ClickFilterHook切面过滤重复点击后再处理 */
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // beforePoint runs first; onClickAdvice then decides whether handleClick runs.
        ClickFilterHook.aspectOf()
                .beforePoint(joinPoint);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Decides whether a click reaches handleClick. It runs at once when onClick carries Except, or
     * when no view is found in the arguments. A first click on a view records the time and runs. A
     * later click runs only when canClick accepts the stored time; otherwise it is dropped without
     * a message. If the filter itself throws, handleClick still runs once.
     */
    private static final void onClickAdvice(CameraLoginServerSettingActivity activity, View v,
                                            JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        String tag = ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG();
        // Set just before handleClick runs, so an exception thrown inside handleClick does not
        // make the catch block run the click a second time.
        boolean bodyStarted = false;
        try {
            /* 检查是否有注解 */
            Signature sig = proceedingJoinPoint.getSignature();
            if (sig instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) sig;
                // Reflection on onClick; the Except annotation there lets every click through
                // without a time check.
                Method targetMethod = methodSignature.getMethod();
                boolean isAnnotationExist = targetMethod != null && targetMethod
                        .isAnnotationPresent(Except.class);
                if (isAnnotationExist) {      // 存在注解，放过
                    Timber.tag(tag).d("方法名：%s", targetMethod.getName());
                    Timber.tag(tag).d("有注解的，放过");
                    bodyStarted = true;
                    handleClick(activity, v, proceedingJoinPoint);
                    return;
                } else {
                    Timber.tag(tag).d("没有注解");
                }
            } else {
                Timber.tag(tag).d("没有注解");
            }

                /* 获取目标view，并检查这个view的上次点击时间 */
            View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(
                    clickFilterHook, proceedingJoinPoint.getArgs());
            if (targetView == null) { // 不是onClick方法，直接继续
                Timber.tag(tag).d("未知类型，直接继续");
                bodyStarted = true;
                handleClick(activity, v, proceedingJoinPoint);
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(
                        clickFilterHook, targetView);
                // The last time the hook recorded for this view; null means no click on it was
                // recorded yet.
                Long lastClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(
                        clickFilterHook, targetView);
                if (lastClickTime == null) {  //第一次点击，直接执行并写入时间
                    Timber.tag(tag).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(
                            clickFilterHook, targetView);
                    bodyStarted = true;
                    handleClick(activity, v, proceedingJoinPoint);
                } else {                                // 不是第一次点击，需要看时间是否间隔长
                    // When canClick refuses, the click is dropped, and the stored time is left as
                    // it was.
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(
                            clickFilterHook, lastClickTime)) {
                        Timber.tag(tag).d("超过限定时间，直接执行");
                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(
                                clickFilterHook, targetView);
                        bodyStarted = true;
                        handleClick(activity, v, proceedingJoinPoint);
                    }
                }
            }
        } catch (Throwable throwable) {
            // A failure in the filter must not swallow the click, so the body runs here unless it
            // had already started.
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    handleClick(activity, v, proceedingJoinPoint);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            /* 万一有异常，就让程序放行，免得不可用了 */
            Timber.tag(tag).d(throwable);
        }
    }

    /**
     * Routes a filtered click by view id. Each branch either opens a dialog or popup, or starts
     * another activity; results that matter return through onActivityResult or getbackresult.
     */
    private static final void handleClick(CameraLoginServerSettingActivity activity,
                                          View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.modify_name:
                // Without a network the rename dialog never opens, so setDeviceInfo is never sent
                // offline.
                if (!WifiUtils.isNetworkAvailable(activity)) {                    //检查网络是否可用
                    if (activity.toastUtil != null) {
                        activity.toastUtil.showToast(activity, R.string.public_nosignl);
                    }

                    return;
                }
                // The dialog cannot be cancelled by back or an outside tap; only its buttons close
                // it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
                builder.setCancelable(false);
                LayoutInflater inflater = activity.getLayoutInflater();
                View modifyName = inflater.inflate(R.layout.fragment_camera_location_setting_modify, null);
                final EditText mName = modifyName.findViewById(R.id.modify_name);
                mName.setSingleLine(true);
                if (activity.nickName != null) {
                    mName.setText(activity.nickName);
                }
                mName.setFocusable(true);
                mName.setFocusableInTouchMode(true);
                mName.requestFocus();
                // Called after setText, so lastText starts as the current nickname; setFilters
                // then adds InputFilterUtil's filter, and the filters set here replace any earlier
                // ones on the box.
                activity.setInputMax(mName);
                InputFilterUtil inputFilterUtil = new InputFilterUtil();
                mName.setFilters(new InputFilter[]{inputFilterUtil.inputFilter});
                builder.setView(modifyName);
                builder.setTitle(R.string.cameras_setting_change_prompt_title);
                builder.setPositiveButton(R.string.public_save, (dialogInterface, i) -> {
                    // An unchanged name sends no request, and the dialog closes.
                    if (mName.getText().toString().equals(activity.nickName)) {
                        return;
                    }
                    // Stored before the request so the success branch of getbackresult can apply
                    // the same name.
                    activity.newNickName = mName.getText().toString();
                    activity.deviceHttpService.setDeviceInfo(activity.serial, mName.getText().toString());
                });

                builder.setNegativeButton(R.string.public_cancel, (dialogInterface, i) -> {
                });
                // The dialog's buttons can be fetched only after show(), so the size tweaks come
                // after it; a failure there is only logged.
                final AlertDialog dialog = builder.show();
                if (dialog != null) {
                    try {
                        int screenWidth = ScreenUtil.getScreenWidth(activity.mContext);
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 14);
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 14);
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP, 14);
                        Window window = dialog.getWindow();
                        // A square window 90% of the screen width; for example, a 1080-px-wide
                        // screen gives a 972 x 972 window.
                        int height = (int) (screenWidth * 0.9);
                        window.setLayout(height, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.delete_camera:
                if (activity.serial == null) {
                    return;
                }
                // The popup's rows go to itemsOnClick2, a DeleteMenuClickListener, which dismisses
                // it before acting.
                activity.deleteNoPictureCameraMenuWindow = new DeleteNopictureCameraPopupWindow(activity.mContext, activity.itemsOnClick2);
                activity.deleteNoPictureCameraMenuWindow.showAtLocation((View) activity.findViewById(R.id.mainLayout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.modify_device_position:
                // The location screen opens only when Play services are available. A
                // user-resolvable problem shows the library's error dialog; any other problem is
                // only logged.
                GoogleApiAvailability api = GoogleApiAvailability.getInstance();

                int code = api.isGooglePlayServicesAvailable(activity);
                if (code != ConnectionResult.SUCCESS) {
                    if (api.isUserResolvableError(code)) {
                        api.getErrorDialog(activity, code, 9000).show();
                    } else {
                        Log.i(activity.TAG, "This device is not supported.");
                    }
                } else {
                    // The picked coordinates come back in onActivityResult under SETTING_LOCATION.
                    Intent locationIntent = new Intent(activity, SettingCameraLocationActivity.class);
                    Bundle locationBundle = new Bundle();
                    locationBundle.putString("latitude", CameraManageCurrentCameraMsg.getInstance()
                            .getLatitude());
                    locationBundle.putString("longitude", CameraManageCurrentCameraMsg.getInstance()
                            .getLongitude());
                    locationBundle.putInt("did", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    locationBundle.putInt("fid", CameraManageCurrentCameraMsg.getInstance().getFid());
                    locationIntent.putExtras(locationBundle);
                    activity.startActivityForResult(locationIntent, SETTING_LOCATION);
                }
                break;
            case R.id.get_picture:
                // The tag holds the elapsedRealtime of the last successful getPicture, set in
                // getbackresult. For example, success at 100000 ms and a click at 120000 ms gives
                // 20000, which is under 30000, so a toast shows; a click at 131000 ms opens the
                // dialog. Failed requests leave no tag, so they do not throttle.
                if (activity.mGetPicture.getTag() != null) {
                    long previousClickTime = (long) activity.mGetPicture.getTag();
                    if (SystemClock.elapsedRealtime() - previousClickTime >= 30000) {
                        //超过30s了，可以执行
                        Log.d("camdebug", "onClick: 超过30秒了，可以执行");
                        activity.showTakePhotoDialog();
                    } else {
                        Log.d("camdebug", "onClick: 没超过30s,不能执行");
                        activity.toastUtil.showToast(R.string.camera_takephoto_30);
                    }
                } else {
                    //之前没记录，可以执行
                    Log.d("camdebug", "onClick: 之前没记录，可以执行");
                    activity.showTakePhotoDialog();
                }

                break;
            case R.id.camera_settting:
                if (activity.deviceType == UserDevice.CaixinType) {
                    break;
                }
                // The model id picks the settings screen: 5, 7, 8 and 9 each have their own, and
                // any other id gets the fallback. Every screen receives the device id and the
                // serial.
                if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 5) {
                    Intent cameraSetting = new Intent(activity, SystemCameraActivity.class);
                    Bundle bundleT = new Bundle();
                    bundleT.putInt("id", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    bundleT.putString("serial", activity.serial);
                    cameraSetting.putExtras(bundleT);
                    activity.startActivity(cameraSetting);
                } else if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 7) {
                    Intent cameraSetting = new Intent(activity, SystemCameraFor53Activity.class);
                    Bundle bundleT = new Bundle();
                    bundleT.putInt("id", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    bundleT.putString("serial", activity.serial);
                    cameraSetting.putExtras(bundleT);
                    activity.startActivity(cameraSetting);
                } else if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 8) {
                    Intent cameraSetting = new Intent(activity, SystemCameraFor48Activity.class);
                    Bundle bundleT = new Bundle();
                    bundleT.putInt("id", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    bundleT.putString("serial", activity.serial);
                    cameraSetting.putExtras(bundleT);
                    activity.startActivity(cameraSetting);
                } else if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
                    Intent cameraSetting = new Intent(activity, SystemCameraFor48AmzActivity.class);
                    Bundle bundleT = new Bundle();
                    bundleT.putInt("id", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    bundleT.putString("serial", activity.serial);
                    cameraSetting.putExtras(bundleT);
                    activity.startActivity(cameraSetting);
                } else {
                    Intent cameraSetting = new Intent(activity, SystemCameraFor35Activity.class);
                    Bundle bundleT = new Bundle();
                    bundleT.putInt("id", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    bundleT.putString("serial", activity.serial);
                    cameraSetting.putExtras(bundleT);
                    activity.startActivity(cameraSetting);
                }
                break;
            case R.id.camera_msg://设备日志
                Intent cameraMsg = new Intent(activity, DeviceDailyReportDetailActivity.class);
                Bundle cameraBundle = new Bundle();
                cameraBundle.putInt("did", CameraManageCurrentCameraMsg.getInstance().getDevId());
                cameraBundle.putString("nickName", CameraManageCurrentCameraMsg.getInstance().getNickName());
                cameraMsg.putExtras(cameraBundle);
                activity.startActivity(cameraMsg);
                break;
            // The SIM button's target depends on the SIM status; dataDeal picks it.
            case R.id.sim_state_text:
                activity.dataDeal();
                break;
            case R.id.top_up:
                //充值
                Intent topUpIntent = new Intent(activity, MemberRechargeActivity.class);
                // Started for a result so a successful top-up re-runs requestData.
                topUpIntent.putExtra("isShowTariff", true);
                activity.startActivityForResult(topUpIntent, TOP_UP);
                break;
            case R.id.data: //查询流量包/购买流量包
                Intent intent = new Intent(activity, DataPackageActivity.class);
                Bundle bundle = new Bundle();
                // simId may be 0 here, for a third-party SIM.
                bundle.putInt("simId", activity.simId);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, BUY_DATA);
                break;

            case R.id.simcard_manage:
                // 第三方sim卡进的是第三方sim卡界面
                if (CameraManageCurrentCameraMsg.getInstance().getSimId() == 0) {
                    Intent intentMange = new Intent(activity, ThirdPartySimCardActivity.class);
                    activity.startActivity(intentMange);
                } else {
                    Intent intentManage = new Intent(activity, SimCardManagerChildMenuActivity.class);
                    activity.startActivity(intentManage);
                }
                break;
            case R.id.detail:
                activity.startActivity(new Intent(activity, IntegralDetailActivity.class));
                break;
            case R.id.tvPlanChange:
                activity.startActivity(new Intent(activity.mContext, DataPlanSubActivity.class));
                break;
            case R.id.tvContactCustomer:
                // Opens the group chat whose name and id come from constants in the chat library.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(TUIKitConstants.WING_HOME);
                chatInfo.setType(2);
                chatInfo.setId(TUIKitConstants.GROUP_ID);
                GroupChatActivity.start(activity, chatInfo);
                break;
            case R.id.rlShareManager:
                activity.startActivity(new Intent(activity.mContext, CameraShareActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 根据sim卡状态跳转到对应的绑定/购买流量界面
     */

    private void dataDeal() {
        // Read from the singleton on every call, not from a copy. Mapping: 0 and 7 open a bind
        // screen; 3 and 10 open DataPlanActivity when flow is 0 and DataPackageActivity otherwise;
        // 4 opens DataPlanActivity with comboId; 6 does nothing; 1, 2 and 5 open DataPlanActivity
        // with operateType 2; any other status opens DataPackageActivity. Only screens started for
        // BUY_DATA trigger requestData through onActivityResult; onResume refreshes after the
        // rest.
        int status = CameraManageCurrentCameraMsg.getInstance().getSimStatus();

        switch (status) {
            case 0:
            case 7: {
                // Model 9 binds a new SIM on BindSimActivity; the other models go to
                // UnbindSimActivity.
                if (CameraManageCurrentCameraMsg.getInstance().getDeviceModelId() == 9) {
                    Intent intentIcc = new Intent(this, BindSimActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("simId", simId);
                    bundle.putInt("did", CameraManageCurrentCameraMsg.getInstance().getDevId());
                    intentIcc.putExtras(bundle);
                    startActivity(intentIcc);
                    return;
                }

                Intent intentIcc = new Intent(this, UnbindSimActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("simId", simId);
                bundle.putInt("did", CameraManageCurrentCameraMsg.getInstance().getDevId());
                intentIcc.putExtras(bundle);
                startActivity(intentIcc);
                return;
            }
            case 3:
            case 10: {
                Intent intentIcc;
                // Uses the flow field, so the latest queryFlowBySid result decides the screen.
                if (flow == 0) {
                    intentIcc = new Intent(this, DataPlanActivity.class);
                } else {
                    intentIcc = new Intent(this, DataPackageActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("simId", simId);
                bundle.putInt("operateType", 1);
                intentIcc.putExtras(bundle);
                startActivityForResult(intentIcc, BUY_DATA);
                return;
            }

            case 4:
            {
                Intent intentIcc = new Intent(this, DataPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("simId", simId);
                // comboId is 0 if no flow response with a combo card has arrived yet.
                bundle.putInt("comboId", comboId);
                bundle.putInt("type", 1);
                intentIcc.putExtras(bundle);
                startActivity(intentIcc);
            }
            return;
            case 6:
            // Status 6 shows the repair text in setSimStatus, but the click leads nowhere.
            return;
            case 1:
            case 2:
            case 5:
                Intent intentIcc = new Intent(this, DataPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("simId", simId);
                bundle.putInt("operateType", 2);
                intentIcc.putExtras(bundle);
                startActivityForResult(intentIcc, BUY_DATA);
                return;
            default:
                Intent intent = new Intent(this, DataPackageActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("simId", simId);
                intent.putExtras(bundle1);
                startActivityForResult(intent, BUY_DATA);
                return;
        }
    }


    /**
     * The title bar's right button opens the delete flow directly through
     * DeleteCameraClickListener, with no menu shown first.
     */
    private void initTop() {
        CustomTitleBar myTitle = getTitleBar2();
        myTitle.setTitleText(R.string.cameras_setting_title);
        ImageView moreBtn = myTitle.getIvTitleRight();
        moreBtn.setImageResource(R.drawable.btn_nav_more);
        moreBtn.setOnClickListener(new DeleteCameraClickListener(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSetting(EventBusTag eventBusTag) {
        // Only this tag re-runs requestData; other tags are ignored, and the SIM button is not
        // refreshed here.
        if ("TAG_REFRESH_DEVICE_SETTING".equals(eventBusTag.getTag())) {
            //刷新信息
            requestData();
        }
    }

    /**
     * Created when the activity object is constructed, before onCreate, so it exists before any
     * popup is shown.
     */
    private View.OnClickListener itemsOnClick2 = new DeleteMenuClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after screens started without a
        // result. The SIM button uses the flow value held at this moment; a later flow response
        // changes what dataDeal opens, but not the button text, until the next resume.
        setSimStatus(CameraManageCurrentCameraMsg.getInstance().getSimStatus());
        // Shows the loading dialog on every resume; the config callback hides it whatever the
        // response.
        invokeRealTimeModeStatus();
        requestData();
    }

    /**
     * Picks a branch by comparing ApiName with each name exactly. A resultCode of 0 means a
     * response arrived; "statu" equal to "0" then means the server accepted the request. Otherwise
     * ErrorMsg maps errCode and msg to the text shown. JSON parse failures in most branches are
     * caught and ignored, so the views keep their old values.
     */
    @Override
    public void getbackresult(int resultCode, String result, String ApiName) {
        //修改设备名称
        if ("DeviceConsumer/device/setDeviceInfo".equals(ApiName)) {
            if (resultCode == 0) {

                Gson gson = new Gson();
                Type listType = new TypeToken<ListUserDevice>() {
                }.getType();

                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.cameras_setting_modifynames);
                        // Updating nickName makes the next rename dialog show the new name and
                        // compare against it; RESULT_OK tells the caller to refresh.
                        nickName = newNickName;
                        service.modifyNickNameBySerial(newNickName, serial);
                        setResult(RESULT_OK);
                    } else {
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));
                        // A null or empty message shows no toast.
                        if (msg != null && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }
                } catch (Exception e) {   //json转化失败
                }
            } else {  //failed
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if ("DeviceConsumer/device/newUnBindDevice".equals(ApiName)) {
            // The loading dialog was opened without a close option, so it is hidden before
            // anything else, on every outcome.
            commonLoaddingDialog.hideDailog();
            if (resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("statu"))) {
                        // Local cleanup happens only after the server confirms. The success
                        // dialog's callback then finishes the activity, so the screen stays open
                        // until the user dismisses it.
                        service.deleteBySerial(serial);
                        MyPreference.getInstance().removeCameraOnlineTip(serial);
                        setResult(RESULT_OK);
                        DeleteCameraUtils.Companion.showDeleteSuccessDialog(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                finish();
                                return null;
                            }
                        });

                    } else {
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));
                        if (msg != null && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }

                } catch (Exception e) {

                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }


        if ("DeviceConsumer/device/newSetTime".equals(ApiName)) {
            commonLoaddingDialog.hideDailog();
            if (resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.public_success);

                    } else {
                        //根据errCode判断失败原因
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));
                        toastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) { }
            }
        }
        //查询余额
        if ("TransactionConsumer/userInfo/queryBalance".equals(ApiName)) {
            if (resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("statu"))) {
                        JSONObject balanceJson = object.getJSONObject("content");
                        if (balanceJson != null && !"".equals(balanceJson)) {
                            double balance = balanceJson.getDouble("balance");
                            mBalance.setText(DoubleFormatUtil.getDoubleTwoDecimalString(balance));
                        }
                    } else {
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));

                    }
                } catch (Exception e) {
                }
            }
        }


        //查询流量
        if ("DeviceConsumer/simCard/queryFlowBySid".equals(ApiName)) {
            Gson gson = new Gson();
            // The SIM status comes from the singleton, and status 2 leaves comboId unchanged.
            int simStatus = CameraManageCurrentCameraMsg.getInstance().getSimStatus();
            if (resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("statu"))) {
                        JSONObject jsonObject = object.getJSONObject("content");
                        if (simStatus != 2) {
                            // The whole response is parsed a second time with Gson just to read
                            // the combo card's id.
                            FlowBean bean = gson.fromJson(result, FlowBean.class);
                            if (bean != null && bean.getContent() != null && bean.getContent().getComboCard() != null) {
                                comboId = bean.getContent().getComboCard().getComboId();
                            }
                        }
                        if (jsonObject != null && !"".equals(jsonObject)) {
                            // With activateFlag 1 the SIM has a package and "remaining" is shown;
                            // otherwise the trial's "testFlows" is shown. Either value is reduced
                            // to one decimal and also stored in flow for dataDeal.
                            int activateFlag = jsonObject.getInt("activateFlag");
                            if (activateFlag == 1) {
                                double surplus = jsonObject.getDouble("remaining");
                                surplus = DoubleFormatUtil.getDoubleOneDecimal(surplus);
                                mDataRemain.setText("" + surplus);
                                flow = surplus;//流量包的时候
                            } else {
                                double surplus = jsonObject.getDouble("testFlows");
                                surplus = DoubleFormatUtil.getDoubleOneDecimal(surplus);
                                mDataRemain.setText("" + surplus);
                                flow = surplus; // 试用期的时候
                            }
                        }
                    } else {
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));
                        toastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if("DeviceConsumer/device/getPicture".equals(ApiName))
        {
            commonLoaddingDialog.hideDailog();
            if (resultCode == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("statu"))) {
                        toastUtil.showToast(mContext,R.string.public_success);
                        // The success time becomes the start of the 30-second window that
                        // handleClick checks for get_picture.
                        mGetPicture.setTag(SystemClock.elapsedRealtime());

                    } else {
                        //根据errCode判断失败原因
                        String msg = ErrorMsg.getErrorMsg(object.getInt("errCode"), object.getString("msg"));
                        toastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        if("DeviceConsumer/integral/queryIntegralBy30day".equals(ApiName))
        {
            if (resultCode == 0) {
                // Parsed straight into QueryIntegralBean; setIntegralView runs only when statu is
                // "0".
                QueryIntegralBean bean = new Gson().fromJson(result, QueryIntegralBean.class);
                if ("0".equals(bean.getStatu())) {
                    setIntegralView(bean);
                } else {
                    String msg = ErrorMsg.getErrorMsg(bean.getErrCode(), bean.getMsg());
                    toastUtil.showToast(mContext, msg);
                }
            }else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // This name starts with a slash, unlike the others, and must match the one
        // DeviceHttpService reports exactly.
        if("/TransactionConsumer/devicePlan/queryPlanByDid".equals(ApiName))
        {
            if (resultCode == 0) {
                BaseResponse<DeviceDataPlan> baseResponse = new Gson().fromJson(result,
                        new TypeToken<BaseResponse<DeviceDataPlan>>() {}.getType());
                if (baseResponse.isSucces()) {
                    setDataPlanView(baseResponse.getContent());
                } else {
                    String msg = ErrorMsg.getErrorMsg(baseResponse.getErrCode(), baseResponse.getMsg());
                    toastUtil.showToast(mContext, msg);
                }
            }else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

    }

    /**
     * Fills the plan panel for models 8 and 9; with null content the views keep their previous
     * text.
     */
    private void setDataPlanView(DeviceDataPlan content) {
        if (content == null) {
            return;
        }
        int planType = content.getPlanType();
        if (planType == 1) {
            tvPlanName.setText(content.getName());
        } else {
            tvPlanName.setText(content.getName());
        }
        // The expiry is a string of epoch milliseconds, because Date(long) takes milliseconds.
        Date date = new Date(Long.parseLong(content.getExpireTimeStamp()));
        String timeFormat = DateTimeUtil.getShortTimeFormatText(date);
        tvPlanTime.setText(timeFormat);

        // 99999 is treated as unlimited. For example, usedPic 12 with pic 99999 shows the used
        // count, then "/", then the no-limit text; with pic 500 it shows 12 and 500, each followed
        // by the pictures unit.
        String s = content.getPic() == 99999 ? content.getUsedPic() + getString(R.string.dataplan_pics) + "/" + getString(R.string.no_limit) : content.getUsedPic() + getString(R.string.dataplan_pics) + "/" + content.getPic() + getString(R.string.dataplan_pics);
        tvPicCount.setText(s);
        String s1 = content.getPartyCount() == 99999 ? content.getUsedParty() + getString(R.string.dataplan_a) + "/" + getString(R.string.no_limit) : content.getUsedParty() + getString(R.string.dataplan_a) + "/" + content.getPartyCount() + getString(R.string.dataplan_a);
        tvPartyCount.setText(s1);
        // Cloud storage days, followed by a space and the day unit.
        tvCloud.setText(content.getCloudDays() + " " + getString(R.string.dataplan_day));
    }

    /**
     * Sets the 30-day total, then one row per file type: 0 thumbnails, 1 pictures, 2 WVGA, 4 HD.
     * Other types are skipped, a repeated type overwrites the earlier row, and a type with no
     * entry keeps its previous text.
     */
    private void setIntegralView(QueryIntegralBean bean) {
        String pcs = mContext.getApplicationContext().getResources().getString(R.string.cameras_setting_pcs);
        integradeUsed.setText(bean.getContent().getIntegralTolal() + "");
        List<QueryIntegralBean.ContentBean.ListBean> list = bean.getContent().getList();
        for (QueryIntegralBean.ContentBean.ListBean listBean : list) {
            int fileType = listBean.getFileType();
            switch (fileType) {
                case 0:
                    thumbNum.setText(listBean.getImgTotal() + pcs);
                    thumbIntegral.setText(listBean.getIntegral() + "");
                    thumbIntegralUnit.setText(StringUtils.getCreditsUnitString(listBean.getIntegral()));
                    break;
                case 1:
                    picNum.setText(listBean.getImgTotal() + pcs);
                    picIntegral.setText(listBean.getIntegral() + "");
                    picIntegralUnit.setText(StringUtils.getCreditsUnitString(listBean.getIntegral()));
                    break;
                case 2:
                    wvgaNum.setText(listBean.getImgTotal() + pcs);
                    integralWvga.setText(listBean.getIntegral() + "");
                    integralWvgaUnit.setText(StringUtils.getCreditsUnitString(listBean.getIntegral()));
                    break;
                case 4:
                    hdNum.setText(listBean.getImgTotal() + pcs);
                    integralHd.setText(listBean.getIntegral() + "");
                    integralHdUnit.setText(StringUtils.getCreditsUnitString(listBean.getIntegral()));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Toasts are stopped and the EventBus registration from onCreate is undone before the base
        // class tears down.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled child screen changes nothing here, and onResume
        // still refreshes.
        if (resultCode == RESULT_OK) {
            if (requestCode == SETTING_LOCATION) {// 更改位置
                if (data == null) {
                    return;
                }

                // The success toast shows before the coordinate check, even when the coordinates
                // are then dropped.
                toastUtil.showToast(this, R.string.cameras_cameraset_setsuccess);


                double mLatitude = data.getDoubleExtra("mLatitude", 0.0);
                double mLongitude = data.getDoubleExtra("mLongitude", 0.0);
                // A 0 from either extra, including a missing extra's default, leaves the
                // singleton's location unchanged; the coordinates are stored as strings.
                if (mLatitude == 0 || mLongitude == 0) {
                    return;
                }

                CameraManageCurrentCameraMsg.getInstance().setLongitude(mLongitude + "");
                CameraManageCurrentCameraMsg.getInstance().setLatitude(mLatitude + "");
            } else if (requestCode == SAVE_CAMERA_PICTURE_TO_LOCAL) {
                // Passes RESULT_OK on to this screen's caller and closes the screen.
                setResult(RESULT_OK);
                finish();


            } else if (requestCode == TOP_UP) {
                requestData();
            }
            else if (requestCode == BUY_DATA) { //充值后
                requestData();
            } else if (requestCode == SIM_MANAGER) {
                requestData();
            }
        }
    }

    /**
     * The null check builds the dialog only once, even if this is called again.
     */
    private void initDailog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            LayoutInflater inflaterDl = getLayoutInflater();
            View layout = inflaterDl.inflate(R.layout.fragment_camera_location_setting_send, null);
            builder.setView(layout);
            builder.setNegativeButton(R.string.public_close,
                    (dialog, which) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
        }

    }

    /**
     * Uses a second DeviceHttpService with a lambda callback, so this response goes to the lambda,
     * not to getbackresult. Real-time mode means dailyreportflag 0 and dailyreportvalue "0000". If
     * statu is not "0", the content is empty, or parsing throws (a null dailyreportvalue
     * included), isRealTimeModel keeps its previous value.
     */
    private void invokeRealTimeModeStatus() {
        commonLoaddingDialog.showDailog();
        DeviceHttpService deviceHttpService = new DeviceHttpService(this);
        deviceHttpService.getDeviceConfigAndMobile(CameraManageCurrentCameraMsg.getInstance().getDevId(), (resultCode, result, ApiName) -> {
            // Hidden before the API name is checked, so any response closes the dialog opened
            // above.
            commonLoaddingDialog.hideDailog();
            if ("DeviceConsumer/device/getDeviceConfigAndMobile".equals(ApiName)) {
                if (0 == resultCode) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<DeviceConfig>() {
                    }.getType();
                    try {
                        JSONObject object = new JSONObject(result);
                        if ("0".equals(object.getString("statu"))) {
                            String content = object.getString("content");
                            if (content != null && !"".equals(content)) {
                                DeviceConfig deviceConfig = gson.fromJson(content, listType);
                                boolean useValue = deviceConfig.getDailyreportflag() == 0 && deviceConfig.getDailyreportvalue().equals("0000");
                                isRealTimeModel = useValue;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
