/*
 * Shows a camera's cloud photos as a day-grouped, two-column list that pages from the server, can
 * be narrowed to a day or month picked in a calendar, and lets the user open, delete or download
 * photos. Requests go out mostly through DeviceHttpService, and their answers come back to
 * getbackresult, which dispatches on the request URL. List answers are folded by doWithData into
 * data (one group per day) and then flattened by changeData2ListData into listdata, the rows the
 * adapter draws. Paging state is shared through newPage, pageNow, reflash and loadType. The
 * current camera is read from the CameraManageCurrentCameraMsg singleton, and per-day photo counts
 * for the calendar live in CurrentCameraMsg.dateItems.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ab.view.CustomTitleBar;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.GalleryPopWinAdapter;
import com.jalvotec.systemtrailwinghome.adapter.ListDeviceImageAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.DeletePicPopupWindow;
import com.jalvotec.systemtrailwinghome.customview.WheelView;
import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.GalleryPopWinData;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.ListDeviceImage;
import com.jalvotec.systemtrailwinghome.entity.ListUserDeviceImage;
import com.jalvotec.systemtrailwinghome.entity.OSSBean;
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.uiinterface.MarginCallBack;
import com.jalvotec.systemtrailwinghome.util.DataHelper;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RToString;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import timber.log.Timber;

/**
 * The activity is its own listener for view clicks, every HTTP answer, pull-to-refresh header and
 * footer events, calendar picks, margin changes and the calendar's cycle-time button, so all of
 * these land in methods of this class.
 */
public class CameraCloudActivity extends BaseActivity implements View.OnClickListener, HttpCallBack,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener,
        DatePickerDialog.OnDateSetListener, MarginCallBack, DatePickerDialog.OnCycleTimeClickListener
{
    private String TAG = "CameraCloudActivity";
    /**
     * Day groups in the order the server returned them; each group holds that day's images plus
     * the paging fields (pageNow, pageSize, countSize) of the last page merged into it, which
     * onFooterLoad reads back.
     */
    private List<ListUserDeviceImage> data;
    /**
     * Message codes for mHandler; its switch acts on ONLY_WEIGHT_PICTURE, IMAGE_CLICK_INTO and
     * REFLEASH, and any other code falls through to the default branch.
     */
    public static final int IMAGE_SELECT = 6;
    public static final int ONLY_WEIGHT_PICTURE = 1;
    public static final int IMAGE_CLICK_INTO = 2;
    public static final int SEND_PITURE_TO_SEVER = 3;
    /**
     * Request code for the picture detail screen; at 4 it differs from the REQUESTCODE_ values 0
     * to 3 handled in the same onActivityResult switch.
     */
    private static final int PITURE_CHANGE = 4;
    public static final int REFLEASH = 5;
    private String ossUrl;
    ImageView moreBtn;
    TextView edit;
    ToastUtil toastUtil;
    private DeviceHttpService deviceHttpService;
    /**
     * devId, fid and serial are reread from the singleton before each request and written back to
     * it from saved state in onRestoreInstanceState.
     */
    private int devId;
    private int fid;
    private String serial;
    private CommonLoaddingDialog commonLoaddingDialog;
    /**
     * Days chosen in the cycle dialog, 1 to 30; it is copied into the singleton only after the
     * server confirms the change.
     */
    private int cycleTime;
    /**
     * String resource for the "no pictures" toast, set to the month or day variant by filtered
     * loads; getbackresult checks it when a list page comes back empty, and nothing resets it on a
     * plain refresh.
     */
    private int notPictureId;
    /**
     * Wheel labels "1" to "30"; the wheel index is one less than the day count it shows.
     */
    private ArrayList<String> cycleTimeDate;
    /**
     * Rows for the adapter, each holding up to two images; the adapter keeps this same list, so it
     * must be changed in place and never reassigned.
     */
    private List<ListDeviceImage> listdata;
    private LayoutInflater mInflater;
    ListDeviceImageAdapter adapter;
    private LinearLayout mLinTop;
    private TextView mSelectDay;
    private ImageView mCloud, mCalendar;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * File path for a camera capture; it survives recreation through the saved state bundle.
     */
    private String path = null;
    private RelativeLayout mLeftTiem;
    private ListView listView;
    private TextView timeMonthText, timedayText;
    private DatePickerDialog datePickerDialog;
    /**
     * Handler that holds the activity only weakly, so queued messages don't keep a finished
     * activity alive.
     */
    private CameraCloudHandler mHandler;
    /**
     * Last page whose answer contained images; it only advances in getbackresult.
     */
    private int pageNow = 1;
    /**
     * Page number of the request about to be sent; reset to 1 by every refresh, delete and new
     * filter.
     */
    private int newPage = pageNow;
    /**
     * 0 means the next list answer replaces data and listdata, 1 means it is appended; only footer
     * loads set 1.
     */
    private int reflash = 0;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private int day;
    /**
     * Zero-based month used when building month ranges, e.g. month 3 gives 2.
     */
    private int monthProgress = 0;
    /**
     * One-based month of the date currently shown, e.g. 3 for March; day filters build their range
     * strings from it.
     */
    private int month;
    private int year;
    /**
     * Path of the reduced JPEG written by copySdcardFile when the original encoded larger than
     * 1024 KiB.
     */
    private String tempImageName = null;
    private int LOAD_NORMAL = 0;
    private int LOAD_DAY = 1;
    private int LOAD_MONTH = 2;
    /**
     * Which query footer loads, deletes and picks repeat: the unfiltered list, the current day, or
     * the current month.
     */
    private int loadType = LOAD_NORMAL;
    /**
     * Tag under which the calendar fragment is added, so onCreate can find the restored instance
     * after recreation.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    private static final int REQUESTCODE_PICK = 0;       // 相册选取
    private static final int REQUESTCODE_TAKE = 1;       // 相机拍照
    private static final int REQUESTCODE_CUTTING = 2;    // 图片裁切
    private static final int REQUESTCODE_DOWNLOAD_PICTURE = 3;
    private AlertDialog dialog;
    /**
     * A new menu is built on each tap of the more button; the field keeps the latest one so
     * itemsOnClick can dismiss it.
     */
    DeletePicPopupWindow deleteMenuWindow;
    /** The photos ticked when Download was tapped; the selection is cleared before the permission answers. */
    ArrayList<String> downloadImages = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Dismisses the delete menu if one has been built; before the first tap of the more button the
     * field is still null and nothing happens.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deleteMenuWindow != null) {
                deleteMenuWindow.dismiss();
            }
        }
    };

    /**
     * Order matters: the no-title feature must be requested before content is set, initView must
     * run before setDate and before the edit button can be used because it creates mSelectDay and
     * the adapter, and the two requests go out only after the list and adapter exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_img_list);
        toastUtil = new ToastUtil(mContext);
        mInflater = LayoutInflater.from(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        mHandler = new CameraCloudHandler(this);
        // Start as a fresh unfiltered load of page 1 in replace mode.
        newPage = 1;
        reflash = 0;
        loadType = LOAD_NORMAL;
        initDate();
        initTop();
        initView();
        setDate();
        // Day counts feed the calendar's per-day check in onDateSet; the list request is
        // independent of them and its answer arrives separately.
        getTimeListForNewImgUI();
        getListUserDeviceImage();
        // After recreation the fragment manager restores its own picker instance, not the one
        // initDate just built, so its listeners and the cycle-time visibility have to be applied
        // to it again.
        if (savedInstanceState != null) {
            DatePickerDialog datePickerDialog = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag
                    (DATEPICKER_TAG);
            if (datePickerDialog != null) {
                if ((CameraManageCurrentCameraMsg.getInstance().getShareType() != 1) && (CameraManageCurrentCameraMsg
                        .getInstance().getSimId() == 0)) {
                    datePickerDialog.setCycleTimeVisivle(true);
                }
                datePickerDialog.setOnDateSetListener(this);
                datePickerDialog.setOnCycleTimeClickListener(this);
            }
        }
    }


    /**
     * Builds the cycle labels and seeds year, month and day with today; the picker takes
     * Calendar's zero-based month while the month field is shifted to one-based.
     */
    private void initDate() {
        cycleTimeDate = new ArrayList<>();
        // position runs 1 to 30 inclusive, giving thirty labels.
        for (int position = 1; position < 31; position++) {
            cycleTimeDate.add(String.valueOf(position));
        }
        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        datePickerDialog = DatePickerDialog.newInstance(CameraCloudActivity.this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get
                        (Calendar.DATE), false);
        datePickerDialog.setOnCycleTimeClickListener(this);
        // The cycle-time option is offered only when the camera is not a shared one (share type
        // other than 1) and its SIM id is 0.
        if ((CameraManageCurrentCameraMsg.getInstance().getShareType() != 1) && (CameraManageCurrentCameraMsg
                .getInstance().getSimId() == 0)) {
            datePickerDialog.setCycleTimeVisivle(true);
        }
    }

    /**
     * Two popup entries in fixed order: cloud at position 0, local at position 1;
     * showPictureTypePopWin relies on this order when it handles a tap.
     */
    private List<GalleryPopWinData> initPopwinData() {
        List<GalleryPopWinData> datas = new ArrayList<GalleryPopWinData>();
        datas.add(new GalleryPopWinData(RToString.RChangeToString(mContext, R.string.cameras_filelist_cloud),
                RToString.RChangeToString(mContext, R.string.cameras_filelist_cloudinfo)));
        datas.add(new GalleryPopWinData(RToString.RChangeToString(mContext, R.string.cameras_filelist_local),
                RToString.RChangeToString(mContext, R.string.cameras_filelist_localinfo)));
        return datas;
    }

    /**
     * Sets up the title bar: the edit label puts the list into selection mode, and the more button
     * then opens the delete menu over the bottom of mainLayout.
     */
    private void initTop() {
        CustomTitleBar titleBar = getTitleBar2();
        titleBar.setTitleText(R.string.cameras_filelist_title);
        moreBtn = titleBar.getIvTitleRight();
        edit = titleBar.getTvTitleRight();
        edit.setText(R.string.public_edit);
        edit.setVisibility(View.VISIBLE);
        moreBtn.setImageResource(R.drawable.btn_nav_more);
        moreBtn.setOnClickListener(v -> {
            // A fresh DeletePicPopupWindow is built on every tap, with a CameraCloudClickListener
            // bound to this activity.
            deleteMenuWindow = new DeletePicPopupWindow(mContext, new CameraCloudClickListener(this));
            deleteMenuWindow.showAtLocation((View) findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            Timber.d("1231231");
        });

        // Switches the adapter into selection mode and swaps the edit label for the more button;
        // the adapter is created in initView, which has finished by the time a click can arrive.
        edit.setOnClickListener(v -> {
            adapter.setSelected(true);
            edit.setVisibility(View.GONE);
            moreBtn.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Writes year, month and day into the date label with two-digit month and day, e.g. month 3
     * and day 7 show as year-03-07.
     */
    private void setDate() {
        String MonthStr, DayStr;

        if (month < 10) {
            MonthStr = "0" + month;
        } else {
            MonthStr = month + "";
        }

        if (day < 10) {
            DayStr = "0" + day;
        } else {
            DayStr = day + "";
        }

        mSelectDay.setText(year + "-" + MonthStr + "-" + DayStr);
    }

    /**
     * Linear search of every group for an image whose URL equals url; returns the first match's
     * id, or -1 when none matches. url must not be null.
     */
    final int getImgId(final String url) {
        for (int i = 0; i < data.size(); i++) {
            List<UserDeviceImage> data1 = data.get(i).getData();

            for (int j = 0; j < data1.size(); j++) {
                if (url.equals(data1.get(j).getUrl())) {
                    return data1.get(j).getId();
                }
            }
        }

        return -1;
    }

    /**
     * Binds views and builds the adapter over listdata and mHandler, so the adapter's events come
     * back as handler messages and its margin changes through setMargin.
     */
    private void initView() {
        mAbPullToRefreshView = ((AbPullToRefreshView) findViewById(R.id.mPullRefreshView));
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        timeMonthText = ((TextView) findViewById(R.id.time_month_text));
        timedayText = ((TextView) findViewById(R.id.time_day_text));
        mLeftTiem = ((RelativeLayout) findViewById(R.id.left_time));
        mCloud = ((ImageView) findViewById(R.id.picture_type));
        mCloud.setImageResource(R.drawable.icon_a7_cloud);
        mCalendar = ((ImageView) findViewById(R.id.select_picture));
        mSelectDay = ((TextView) findViewById(R.id.select_day));
        mLinTop = ((LinearLayout) findViewById(R.id.lin_top));
        listdata = new ArrayList<ListDeviceImage>();
        data = new ArrayList<ListUserDeviceImage>();
        adapter = new ListDeviceImageAdapter(mContext, listdata, mHandler, listView, timeMonthText, timedayText,
                this);
        listView.setAdapter(adapter);
        mCloud.setOnClickListener(this);
        mCalendar.setOnClickListener(this);
        mSelectDay.setOnClickListener(this);

        // Shared cameras (share type 1) lose the type switcher, edit and more buttons; if their
        // share switch is also on, pulling and loading more are turned off, matching the early
        // return in the list loaders.
        try {
            if (CameraManageCurrentCameraMsg.getInstance().getShareType() == 1) {
                findViewById(R.id.llPictureType).setVisibility(View.INVISIBLE);
                moreBtn.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                if (CameraManageCurrentCameraMsg.getInstance().getShareSwitch() == 1){ // 开启了共享开关后
                    mAbPullToRefreshView.setPullRefreshEnable(false);
                    mAbPullToRefreshView.setLoadMoreEnable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pull header's current top margin, which moves as the user drags the list.
     */
    public int getHeaderTopMargin() {
        return mAbPullToRefreshView.getMarginTop();
    }

    /**
     * Moves the floating date label by the given margin; it assumes the label's parent is a
     * FrameLayout, since the layout params are cast to that type.
     */
    public void setHeaderTopMargin(final int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLeftTiem.getLayoutParams();
        lp.topMargin = margin;
        mLeftTiem.setLayoutParams(lp);
    }

    /**
     * The type icon opens the cloud/local popup; the date text and the calendar icon both open the
     * picker with vibration off, years 1985 to 2090, and no closing on a single tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_type:
                showPictureTypePopWin();
                break;
            case R.id.select_day:
            case R.id.select_picture:
                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(1985, 2090);
                datePickerDialog.setCloseOnSingleTapDay(false);
                // When the picker isn't added, a remove is committed first and show then adds it
                // under DATEPICKER_TAG; when it is already added it is only made visible again.
                if (!datePickerDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(datePickerDialog).commit();
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } else {
                    getSupportFragmentManager().beginTransaction().show(datePickerDialog).commit();
                }
                break;
        }
    }

    /**
     * Requests one page of 12 images (page newPage) for the current camera with no date filter;
     * the answer arrives in getbackresult under the listUserDeviceImage path.
     */
    private void getListUserDeviceImage() {
        // A shared camera whose share switch is on gets no network request; pull and load more are
        // switched off instead.
        if (!CameraManageCurrentCameraMsg.getInstance().isSelfCamera() && CameraManageCurrentCameraMsg.getInstance()
                .getShareSwitch() == 1){ // 共享设备并是开启了共享开关的话不请求网络数据
            mAbPullToRefreshView.setPullRefreshEnable(false);
            mAbPullToRefreshView.setLoadMoreEnable(false);
            return;
        }
        // Without a network the toast is shown and both refresh animations are ended, so the
        // spinner doesn't keep turning with no answer coming.
        if (!WifiUtils.isNetworkAvailable(CameraCloudActivity.this)) {
            if (toastUtil != null) {
                toastUtil.showToast(CameraCloudActivity.this, R.string.public_nosignl);
            }
            if (mAbPullToRefreshView != null) {
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
            }
            return;
        }
        devId = CameraManageCurrentCameraMsg.getInstance().getDevId();
        fid = CameraManageCurrentCameraMsg.getInstance().getFid();
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        int timezone = DateUtil.getLocalTimeOffset();
        int imgId = 0;
        // No valid device id: end both animations and send nothing.
        if (devId <= 0) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        deviceHttpService.getListUserDeviceImage(devId, 12, newPage, timezone, imgId);

    }

    private void getListUserDeviceImage(final String startTime, final String endTime) {
        // Same page size and timezone as the unfiltered load, but limited to the range from
        // startTime to endTime; both day and month loads come through here.
        if (CameraManageCurrentCameraMsg.getInstance().getShareType() == 1 && CameraManageCurrentCameraMsg
                .getInstance().getShareSwitch() == 1){ // 开启了共享开关后不请求网络数据
            mAbPullToRefreshView.setPullRefreshEnable(false);
            mAbPullToRefreshView.setLoadMoreEnable(false);
            return;
        }
        if (!WifiUtils.isNetworkAvailable(CameraCloudActivity.this)) {
            if (toastUtil != null) {
                toastUtil.showToast(CameraCloudActivity.this, R.string.public_nosignl);
            }

            return;
        }
        devId = CameraManageCurrentCameraMsg.getInstance().getDevId();
        fid = CameraManageCurrentCameraMsg.getInstance().getFid();
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        int timezone = DateUtil.getLocalTimeOffset();
        int imgId = 0;
        // Same rule as the unfiltered load: past page 1, the first listed image's id goes with the
        // request. Empty day groups are skipped.
        if (newPage > 1) {
            for (ListUserDeviceImage group : data) {
                if (group.getData().size() > 0) {
                    imgId = group.getData().get(0).getId();
                    break;
                }
            }
        }
        deviceHttpService.getListUserDeviceImageForDay(devId, 12, newPage, startTime, endTime, timezone,
                imgId);
    }

    //获取时间
    private void getTimeListForNewImgUI() {
        // Asks for per-day image counts for the calendar; it returns silently when offline or when
        // no device is selected, leaving the previous counts in place.
        if (!WifiUtils.isNetworkAvailable(CameraCloudActivity.this)) {
            return;
        }
        devId = CameraManageCurrentCameraMsg.getInstance().getDevId();
        fid = CameraManageCurrentCameraMsg.getInstance().getFid();
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        if (devId <= 0) {
            return;
        }
        int timezone = DateUtil.getLocalTimeOffset();
        deviceHttpService.getImageDayCount(devId, timezone);
    }

    /**
     * Single entry point for every DeviceHttpService answer; each block below checks requestUrl,
     * and resultCode 0 means the HTTP call itself came back, while the JSON field statu "0" means
     * the server accepted it.
     */
    @Override
    public void getbackresult(int resultCode, String result, String requestUrl) {
        // List answers, matched either by the exact unfiltered path or by any URL containing
        // /device/WhListDeviceImage.
        if ("DeviceConsumer/device/listUserDeviceImage".equals(requestUrl) || requestUrl.contains("/device/WhListDeviceImage")) {
            // Both animations are ended first, whatever the outcome, so a failed page never leaves
            // the spinner running.
            mAbPullToRefreshView.onHeaderRefreshFinish();
            mAbPullToRefreshView.onFooterLoadFinish();
            if (resultCode == 0) {
                Gson gson = new Gson();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    if ("0".equals(json.getString("statu"))) {
                        setResult(RESULT_OK);
                        String content = json.getString("content");
                        // Replace mode clears both lists before new data is merged; append mode
                        // keeps them, so doWithData can join the new page onto the last day group.
                        if (reflash == 0) {
                            data.clear();
                            listdata.clear();
                        }
                        if (content != null && !"".equals(content)) {
                            Log.e(TAG, content);
                            // The whole response, not just content, is parsed into
                            // ListUserDeviceImage, since the paging fields are read from it.
                            ListUserDeviceImage userImgs = gson.fromJson(result, new TypeToken<ListUserDeviceImage>() {
                            }.getType());
                            if (userImgs != null && userImgs.getData().size() > 0) {
                                // pageNow moves to the requested page only when that page held
                                // images.
                                pageNow = newPage;
                                doWithData(userImgs);
                                // The date label and the picker jump to the first group's day;
                                // "yyyy-MM-dd" splits into three parts, and the picker gets month
                                // minus one, e.g. "-03-" gives month 3 and picker month 2.
                                if (data != null && data.size() > 0) {
                                    String time = data.get(0).getTime();
                                    String[] timeStrs = time.split("-");
                                    if (timeStrs.length == 3) {
                                        year = Integer.parseInt(timeStrs[0]);
                                        month = Integer.parseInt(timeStrs[1]);
                                        day = Integer.parseInt(timeStrs[2]);
                                        mSelectDay.setText(time);
                                        datePickerDialog.initialize(CameraCloudActivity.this, year, month - 1, day,
                                                false);
                                    }
                                }
                            } else if (notPictureId == R.string.month_no_picture || notPictureId == R.string
                                    .day_no_picture) {
                                datePickerDialog.initialize(CameraCloudActivity.this, year, month - 1, day, false);
                                toastUtil.showToast(mContext, notPictureId);
                            } else {
                                toastUtil.showToast(mContext, R.string.no_picture);
                            }
                        }
                        // Another redraw is posted 200 ms later through the REFLEASH message.
                        mHandler.sendEmptyMessageDelayed(REFLEASH, 200);

                    } else {
                        String error = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
                        if (error != null && !"".equals(error)) {
                            toastUtil.showToast(mContext, error);
                        }
                        // On a server error the date label stays only if the first group still has
                        // images; otherwise that first group is dropped and all rows are cleared.
                        if (data.size() > 0 && data.get(0).getData().size() > 0) {
                            mLeftTiem.setVisibility(View.VISIBLE);
                        } else {
                            if (data.size() > 0) {
                                data.remove(0);
                            }
                            listdata.clear();
                            mLeftTiem.setVisibility(View.GONE);
                        }
                        // When errCode is 20022 while on page 1, both lists are emptied.
                        if (json.getInt("errCode") == 20022) {
                            if (newPage == 1) {
                                data.clear();
                                listdata.clear();
                            }
                        }
                    }
                    adapter.setIsFirstEnter(true);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
            // Final rule for the floating date label: visible only when the first group exists and
            // holds at least one image.
            if (!(data.size() > 0)) {
                mLeftTiem.setVisibility(View.GONE);
            } else if (!(data.get(0).getData().size() > 0)) {
                mLeftTiem.setVisibility(View.GONE);
            } else {
                mLeftTiem.setVisibility(View.VISIBLE);
            }
            adapter.setIsFirstEnter(true);
            adapter.notifyDataSetChanged();
        }
        // After a delete by request, a success reloads page 1 in replace mode using whichever
        // query is current (plain, day or month).
        if ("DeviceConsumer/image/delImage".equals(requestUrl)) {
            dialog.dismiss();
            if (resultCode == 0) {
                try {
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.public_success);
                        reflash = 0;
                        newPage = 1;
                        if (loadType == LOAD_NORMAL) {
                            getListUserDeviceImage();
                        } else if (loadType == LOAD_DAY) {
                            reflash = 0;
                            newPage = 1;
                            getDayPicture(newPage, reflash);
                        } else if (loadType == LOAD_MONTH) {
                            reflash = 0;
                            newPage = 1;
                            getMonthPicture(newPage, reflash);
                        }
                        setResult(RESULT_OK);
                    } else {
                        String error = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
                        if (error != null && !"".equals(error)) {
                            toastUtil.showToast(mContext, error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // Per-day counts, matched by the exact path or any URL containing
        // /device/getNewImgUIByTime. The old counts are cleared first, so a failed answer leaves
        // the calendar with none.
        if ("DeviceConsumer/device/getTimeListForNewImgUI".equals(requestUrl) || requestUrl.contains("/device/getNewImgUIByTime")) {
            CurrentCameraMsg.getInstance().dateItems.clear();
            if (resultCode == 0) {
                try {
                    Gson gson = new Gson();
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("statu"))) {
                        String content = json.getString("content");
                        if (content != null && !"".equals(content)) {
                            List<DateItem> dates = gson.fromJson(content, new TypeToken<List<DateItem>>() {
                            }.getType());
                            if (dates != null) {
                                CurrentCameraMsg.getInstance().dateItems.addAll(dates);
                                for (int i = 0; i < CurrentCameraMsg.getInstance().dateItems.size(); i++) {
                                    String time = CurrentCameraMsg.getInstance().dateItems.get(i).getTime();
                                    if (time != null && !"".equals(time)) {
                                        // Each "yyyy-MM-dd" time is split into year, zero-based
                                        // month and day, e.g. "-03-07" gives month 2 and day 7, so
                                        // getCalenderPicNum can compare directly with the picker's
                                        // monthOfYear.
                                        String[] timeStrs = time.split("-");
                                        CurrentCameraMsg.getInstance().dateItems.get(i).setYear(Integer.parseInt(timeStrs[0]));
                                        CurrentCameraMsg.getInstance().dateItems.get(i).setMonth(Integer.parseInt(timeStrs[1]) - 1);
                                        CurrentCameraMsg.getInstance().dateItems.get(i).setDay(Integer.parseInt(timeStrs[2]));

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        if ("DeviceConsumer/imgdownload".equals(requestUrl)) {
            if (resultCode == 0) {
                try {
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.public_success);
                    } else {
                        String error = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
                        if (error != null && !"".equals(error)) {
                            toastUtil.showToast(mContext, error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // A confirmed cycle change stores cycleTime in the singleton and reloads both the day
        // counts and the unfiltered list, using the paging state as it currently stands.
        if ("DeviceConsumer/device/cycleImages".equals(requestUrl)) {
            commonLoaddingDialog.hideDailog();
            if (resultCode == 0) {
                try {
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.public_success);
                        CameraManageCurrentCameraMsg.getInstance().setCycleDays(cycleTime);
                        getTimeListForNewImgUI();
                        getListUserDeviceImage();

                    } else {
                        String error = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
                        if (error != null && !"".equals(error)) {
                            toastUtil.showToast(mContext, error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        // Stores the returned URL and then requests a list page; past page 1 the id of the first
        // image in the first group goes with the request, so that image must exist.
        if ("DeviceConsumer/oss/getOssByAreaId".equals(requestUrl)) {
            if (resultCode == 0) {
                OSSBean ossBean = new Gson().fromJson(result, OSSBean.class);
                if (ossBean.getStatu().equals("0")) {
                    ossUrl = ossBean.getContent().getUrl();
                    int imgId = 0;
                    if (newPage > 1) {
                        imgId = data.get(0).getData().get(0).getId();
                    }

                    int timezone = DateUtil.getLocalTimeOffset();
                    deviceHttpService.getListUserDeviceImage(devId, 12, newPage, timezone, imgId);
                } else {
                    String error = ErrorMsg.getErrorMsg(ossBean.getErrCode(), ossBean.getMsg());
                    if (error != null && !"".equals(error)) {
                        toastUtil.showToast(mContext, error);
                    }
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    /**
     * Merges one non-empty page into data by day. Images are taken in order and cut into runs
     * sharing the date part of ctime (text before the first space). Each run is appended to the
     * last group if that group has the same date, which joins a day split across pages; otherwise
     * it becomes a new group. Example: data ends with day A and the page is A, A, B: the two A
     * images join the existing A group and B starts a new one. Same-day images are assumed to
     * arrive next to each other.
     */
    private void doWithData(ListUserDeviceImage listUserDeviceImages) {

        String userImageTimeStr = listUserDeviceImages.getData().get(0).getCtime();
        String[] userImageTimeStrs = userImageTimeStr.split(" ");
        String currentTimeStr = userImageTimeStrs[0];

        List<UserDeviceImage> userImages = new ArrayList<UserDeviceImage>();
        for (int i = 0; i < listUserDeviceImages.getData().size(); i++) {
            String userImage = listUserDeviceImages.getData().get(i).getCtime();
            userImageTimeStr = userImage.split(" ")[0];

            // Same day as the run so far: extend the run; it is flushed only when it reaches the
            // last image.
            if (userImageTimeStr.equals(currentTimeStr)) {

                userImages.add(listUserDeviceImages.getData().get(i));
                if (userImageTimeStr.equals(currentTimeStr)) {
                    // Last image of the page closes the run: join the last group if its date
                    // matches, else add a new group; every group touched takes this page's paging
                    // fields.
                    if (i == listUserDeviceImages.getData().size() - 1) {
                        if (data != null && data.size() > 0 && data.get(data.size() - 1).getTime()
                                .equals(currentTimeStr)) {
                            int index = data.size() - 1;
                            ListUserDeviceImage userDeviceImages = data.get(index);
                            List<UserDeviceImage> userDeviceImage = userDeviceImages.getData();
                            userDeviceImage.addAll(userImages);
                            userDeviceImages.setTime(userImageTimeStr);
                            userDeviceImages.setData(userDeviceImage);
                            userDeviceImages.setPageNow(listUserDeviceImages.getPageNow());
                            userDeviceImages.setPageSize(listUserDeviceImages.getPageSize());
                            userDeviceImages.setCountPage(listUserDeviceImages.getCountPage());
                            userDeviceImages.setCountSize(listUserDeviceImages.getCountSize());

                            userImages.clear();
                        } else {
                            ListUserDeviceImage userDeviceImages = new ListUserDeviceImage();
                            List<UserDeviceImage> userDeviceImage = new ArrayList<UserDeviceImage>();
                            userDeviceImage.addAll(userImages);
                            userDeviceImages.setTime(userImageTimeStr);
                            userDeviceImages.setData(userDeviceImage);
                            userDeviceImages.setPageNow(listUserDeviceImages.getPageNow());
                            userDeviceImages.setPageSize(listUserDeviceImages.getPageSize());
                            userDeviceImages.setCountPage(listUserDeviceImages.getCountPage());
                            userDeviceImages.setCountSize(listUserDeviceImages.getCountSize());
                            data.add(userDeviceImages);
                            userImages.clear();
                        }
                    }
                }
            } else {

                // The date changed, so the run that just ended is flushed into data before this
                // image starts a new run.
                if (data != null && data.size() > 0 && data.get(data.size() - 1).getTime().equals(currentTimeStr)) {
                    int index = data.size() - 1;
                    ListUserDeviceImage userDeviceImages = data.get(index);
                    List<UserDeviceImage> userDeviceImagesList = userDeviceImages.getData();
                    userDeviceImagesList.addAll(userImages);
                    userDeviceImages.setTime(currentTimeStr);
                    userDeviceImages.setData(userDeviceImagesList);
                    userDeviceImages.setPageNow(listUserDeviceImages.getPageNow());
                    userDeviceImages.setPageSize(listUserDeviceImages.getPageSize());
                    userDeviceImages.setCountPage(listUserDeviceImages.getCountPage());
                    userDeviceImages.setCountSize(listUserDeviceImages.getCountSize());
                    userImages.clear();
                } else {
                    ListUserDeviceImage userDeviceImages = new ListUserDeviceImage();
                    List<UserDeviceImage> userDeviceImage = new ArrayList<UserDeviceImage>();
                    userDeviceImage.addAll(userImages);
                    userDeviceImages.setTime(currentTimeStr);
                    userDeviceImages.setData(userDeviceImage);
                    userDeviceImages.setPageNow(listUserDeviceImages.getPageNow());
                    userDeviceImages.setPageSize(listUserDeviceImages.getPageSize());
                    userDeviceImages.setCountPage(listUserDeviceImages.getCountPage());
                    userDeviceImages.setCountSize(listUserDeviceImages.getCountSize());
                    data.add(userDeviceImages);
                    userImages.clear();
                }

                // This image opens the new run; if it is also the last image of the page, that
                // one-image run is flushed at once.
                userImages.add(listUserDeviceImages.getData().get(i));
                if (i == listUserDeviceImages.getData().size() - 1) {

                    if (data != null && data.size() > 0 && data.get(data.size() - 1).getTime()
                            .equals(userImageTimeStr)) {
                        int index = data.size() - 1;
                        ListUserDeviceImage userDeviceImages = data.get(index);
                        List<UserDeviceImage> userDeviceImagesList = userDeviceImages.getData();
                        userDeviceImagesList.addAll(userImages);
                        userDeviceImages.setTime(userImageTimeStr);
                        userDeviceImages.setData(userDeviceImagesList);
                        userDeviceImages.setPageNow(listUserDeviceImages.getPageNow());
                        userDeviceImages.setPageSize(listUserDeviceImages.getPageSize());
                        userDeviceImages.setCountPage(listUserDeviceImages.getCountPage());
                        userDeviceImages.setCountSize(listUserDeviceImages.getCountSize());

                        userImages.clear();
                    } else {
                        ListUserDeviceImage userDeviceImages = new ListUserDeviceImage();
                        List<UserDeviceImage> userDeviceImage = new ArrayList<UserDeviceImage>();
                        userDeviceImage.addAll(userImages);
                        userDeviceImages.setTime(userImageTimeStr);
                        userDeviceImages.setData(userDeviceImage);
                        userDeviceImages.setPageNow(listUserDeviceImages.getPageNow());
                        userDeviceImages.setPageSize(listUserDeviceImages.getPageSize());
                        userDeviceImages.setCountPage(listUserDeviceImages.getCountPage());
                        userDeviceImages.setCountSize(listUserDeviceImages.getCountSize());
                        data.add(userDeviceImages);
                        userImages.clear();
                    }
                    // The current date moves to the new run's date so the next image is compared
                    // against it.
                    currentTimeStr = listUserDeviceImages.getData().get(i).getCtime().split(" ")[0];
                } else {
                    currentTimeStr = userImageTimeStr;
                }
            }
        }
        // Rows are rebuilt from all groups each time, so appended pages and rows of merged groups
        // stay in step.
        changeData2ListData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Flattens data into two-image rows. The first row of each group carries the group's date and
     * later rows carry "", so the adapter shows one header per day; an odd image count leaves
     * data2 null. Example: a group of 5 images gives rows (1,2) with the date, (3,4), and
     * (5,null). A group emptied by deletions gives no rows.
     */
    private void changeData2ListData() {
        listdata.clear();
        for (int i = 0; i < data.size(); i++) {
            List<UserDeviceImage> userImage = data.get(i).getData();
            for (int j = 0; j < userImage.size(); ) {
                ListDeviceImage deviceImages = new ListDeviceImage();
                if (j == 0) {
                    deviceImages.setTime(data.get(i).getTime());
                } else {
                    deviceImages.setTime("");
                }
                UserDeviceImage image = userImage.get(j);
                deviceImages.setData1(image);
                if (userImage.size() > (j + 1)) {
                    deviceImages.setData2(userImage.get(j + 1));
                } else {
                    deviceImages.setData2(null);
                }
                listdata.add(deviceImages);
                j = j + 2;
            }
        }
    }

    /**
     * Handles answers from screens started by this one; the request code picks the branch and a
     * cancelled result leaves the list untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // A photo taken with the camera is handed to copySdcardFile when path is known.
            case REQUESTCODE_TAKE:
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                if (path != null) {
                    Log.e(TAG, "REQUESTCODE_TAKE finish");
                    copySdcardFile(path);
                } else {
                    Log.e(TAG, "REQUESTCODE_TAKE path is null");
                }
                break;
            case REQUESTCODE_CUTTING:
                break;
            case REQUESTCODE_DOWNLOAD_PICTURE:
                if (resultCode == RESULT_OK) {
                    toastUtil.showToast(mContext, R.string.public_success);
                }
                break;

            // A successful pick reloads page 1 in replace mode with the current query and reports
            // RESULT_OK to the caller.
            case REQUESTCODE_PICK:
                if (resultCode == RESULT_OK) {
                    try {
                        toastUtil.showToast(mContext, R.string.public_success);
                        newPage = 1;
                        reflash = 0;
                        if (loadType == LOAD_NORMAL) {
                            getListUserDeviceImage();
                        } else if (loadType == LOAD_DAY) {
                            reflash = 0;
                            newPage = 1;
                            getDayPicture(newPage, reflash);
                        } else if (loadType == LOAD_MONTH) {
                            reflash = 0;
                            newPage = 1;
                            getMonthPicture(newPage, reflash);
                        }
                        setResult(RESULT_OK);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Back from the detail screen: deleted ids are removed from the list first, then the
            // booked, high-resolution and bought flags are copied onto the image whose URL
            // matches. The break leaves only the inner loop, so a matching image in each group is
            // updated. getExtras must not be null when the result is OK.
            case PITURE_CHANGE:// 图片改变后
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int isBookedPiture = intent.getExtras().getInt("bookPicture");
                        int isHightPiture = intent.getExtras().getInt("hightPicFlag");
                        int isBuyHightPicture = intent.getExtras().getInt("buyHightPic");
                        String url = intent.getExtras().getString("url");
                        ArrayList<Integer> deleteId = intent.getIntegerArrayListExtra("deleteList");
                        if(deleteId  != null && deleteId.size()> 0){
                            Timber.d("onActivityResult: " + new Gson().toJson(deleteId));
                            deletePhotoFromListView(deleteId);
                        }
                        for (int i = 0; i < data.size(); i++) {
                            List<UserDeviceImage> userDeviceImages = data.get(i).getData();
                            for (int j = 0; j < userDeviceImages.size(); j++) {
                                if (userDeviceImages.get(j).getUrl() != null && userDeviceImages.get(j).getUrl().equals(url)) {
                                    userDeviceImages.get(j).setBuy_hightpic(isBuyHightPicture);
                                    userDeviceImages.get(j).setBooked_flag(isBookedPiture);
                                    userDeviceImages.get(j).setHigh_flag(isHightPiture);
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    setResult(RESULT_OK);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Runs on a new thread: the file is encoded as JPEG at quality 100 to measure it in KiB; above
     * 1024 KiB it is encoded again at quality 30 and written beside the original with "2.jpg" in
     * place of the extension, e.g. a.jpg becomes a2.jpg. Message 3 then carries the original or
     * the reduced path. If decoding or writing throws, nothing is sent.
     */
    public void copySdcardFile(final String fileName) {
        new Thread() {
            @Override
            public void run() {
                String imageName = fileName;
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bm = BitmapFactory.decodeFile(fileName);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    int size = baos.toByteArray().length / 1024;
                    if (size > 1024) {
                        baos.reset();
                        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                        InputStream is = new ByteArrayInputStream(baos.toByteArray());
                        int byteread = 0;
                        imageName = fileName.substring(0, fileName.lastIndexOf(".")) + "2.jpg";
                        OutputStream fos = new FileOutputStream(imageName);// 得到输出流
                        byte[] buffer = new byte[1024];
                        while ((byteread = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, byteread);
                        }
                        fos.flush();
                        is.close();
                        fos.close();
                        tempImageName = imageName;
                    }
                    mHandler.obtainMessage(3, imageName).sendToTarget();
                } catch (Exception e) {
                }
            }
        }.start();
    }


    /**
     * Opens the cycle-time wheel when the calendar's cycle button is tapped. The stored cycle of n
     * days preselects index n-1, and confirming maps the index back by adding 1, e.g. cycle 7
     * shows index 6, and picking index 14 sends 15 to the server; the answer lands in
     * getbackresult.
     */
    @Override
    public void onClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 3);
        View dialogView = LayoutInflater.from(mContext.getApplicationContext())
                .inflate(R.layout.dialog_select_scycle_time, null, false);
        final WheelView shortWheelView = (WheelView) dialogView.findViewById(R.id.cycle_time);
        shortWheelView.setData(cycleTimeDate);
        if (CameraManageCurrentCameraMsg.getInstance().getCycleDays() > 0) {
            shortWheelView.setDefault(CameraManageCurrentCameraMsg
                    .getInstance().getCycleDays()-1);
        }
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.public_confirm, (dialog, which) -> {
            cycleTime = shortWheelView.getSelected() + 1;
            commonLoaddingDialog.showDailog();
            deviceHttpService.cycleImages(cycleTime);
        });
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.show();
    }

    /**
     * Loads the next page of whichever query is current, in append mode.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView v) {

        reflash = 1;
        // Paging fields are read from the last group, since doWithData stamps the latest page's
        // fields onto every group it touches. An empty list has no page to follow.
        if (data.isEmpty()) {
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        int thisPage = data.get(data.size() - 1).getPageNow();
        int pageSize = data.get(data.size() - 1).getPageSize();
        int totalNum = data.get(data.size() - 1).getCountSize();
        // When this page times the page size already covers the total, nothing is requested; e.g.
        // page 3 of 12 with 30 images gives 36 >= 30, while 40 images leads to page 4. The
        // animation is ended a second later on the UI thread with a "loading completed" toast.
        if (thisPage * pageSize >= totalNum) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAbPullToRefreshView.onFooterLoadFinish();
                            toastUtil.showToast(mContext, R.string.loading_completed);
                        }
                    });
                }
            }).start();
        } else {
            newPage = data.get(data.size() - 1).getPageNow() + 1;
            if (loadType == LOAD_NORMAL) {
                getListUserDeviceImage();
            } else if (loadType == LOAD_DAY) {
                getDayPicture(newPage, reflash);
            } else if (loadType == LOAD_MONTH) {
                getMonthPicture(newPage, reflash);
            }
        }
    }

    /**
     * Pulling down drops any day or month filter, goes back to page 1 in replace mode, and also
     * refreshes the calendar's day counts.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView v) {
        reflash = 0;
        newPage = 1;
        loadType = LOAD_NORMAL;
        getListUserDeviceImage();
        getTimeListForNewImgUI();
    }

    /**
     * Requests the current month from its first day to the first day of the following month; month
     * 12 gives monthProgress 11, so the range ends on the first of January of the next year. The
     * paging arguments are stored before the request so the answer is merged the right way.
     */
    private void getMonthPicture(int newPage, int reflash) {
        int thisMonth = month;
        String firstDay;
        String lastDay;
        monthProgress = thisMonth - 1;
        if (monthProgress < 11) {
            firstDay = getFirstDayOfMonth(year, monthProgress);
            lastDay = getFirstDayOfMonth(year, monthProgress + 1);
        } else {
            firstDay = getFirstDayOfMonth(year, monthProgress);
            lastDay = getFirstDayOfMonth(year + 1, 0);
        }
        this.newPage = newPage;
        this.reflash = reflash;
        notPictureId = R.string.month_no_picture;
        getListUserDeviceImage(firstDay, lastDay);
    }

    /**
     * Number of days in a one-based month: the date is set to the 1st and rolled back by one day,
     * and a roll wraps inside the month to its last day instead of changing month. Month 4 gives
     * 30, February gives 28 or 29 depending on the year.
     */
    public int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);

        return maxDate;
    }

    /**
     * Formats the first day of a zero-based month (unlike getDaysByYearMonth) as "yyyy-MM-dd" with
     * a trailing space, e.g. month 0 gives "-01-01 " after the year.
     */
    public static String getFirstDayOfMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getMinimum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
        return format.format(calendar.getTime());
    }

    /**
     * A calendar pick; monthOfYear is zero-based. Days whose count in dateItems is 0 only show the
     * day toast. Otherwise a day range is requested from the picked day to the next, with unpadded
     * numbers: day 31 of month 1 has getDaysByYearMonth 31, which is not greater, so the range
     * ends at "2-1"; the last day of December ends at January 1 of the next year. The year, month
     * and day fields change only when the answer arrives.
     */
    @Override
    public void onDateSet(com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog view, final int year,
                          final int monthOfYear,
                          final int dayOfMonth) {

        notPictureId = R.string.day_no_picture;
        if (getCalenderPicNum(year, monthOfYear, dayOfMonth) > 0) {
            loadType = LOAD_DAY;

            int newMonth = monthOfYear + 1;
            newPage = 1;
            reflash = 0;
            if (getDaysByYearMonth(year, newMonth) > dayOfMonth) {
                getListUserDeviceImage(year + "-" + newMonth + "-" + dayOfMonth, year + "-" + newMonth + "-" +
                        (dayOfMonth + 1));
            } else if (newMonth < 12) {
                getListUserDeviceImage(year + "-" + newMonth + "-" + dayOfMonth, year + "-" + (newMonth + 1) + "-1");
            } else {
                getListUserDeviceImage(year + "-" + newMonth + "-" + dayOfMonth, (year + 1) + "-1-1");
            }
            Log.e(TAG, "new date:" + year + "-" + monthOfYear + "-" + dayOfMonth);
        } else {
            toastUtil.showToast(mContext, notPictureId);
        }
    }

    //刷新按天图片
    private void getDayPicture(int newPage, int reflash) {
        // Requests the day held in year, month and day, which getbackresult last set from the
        // first listed group, using the same end-of-month and end-of-year rules as onDateSet; page
        // and mode are stored first so the answer is merged correctly.
        int newYear = year;
        int newMonth = month;
        this.newPage = newPage;
        this.reflash = reflash;

        notPictureId = R.string.day_no_picture;
        int thisMonth = newMonth;
        monthProgress = thisMonth - 1;

        if (getDaysByYearMonth(newYear, monthProgress + 1) > day) {
            getListUserDeviceImage(newYear + "-" + newMonth + "-" + day, newYear + "-" + newMonth + "-" + (day + 1));
        } else if (newMonth < 12) {
            getListUserDeviceImage(newYear + "-" + newMonth + "-" + day, newYear + "-" + (newMonth + 1) + "-1");
        } else {
            getListUserDeviceImage(newYear + "-" + newMonth + "-" + day, (newYear + 1) + "-1-1");
        }
    }

    /**
     * Clears the adapter's set of selected images and stops any pending toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        if (adapter.mSelectedImage != null) {
            adapter.mSelectedImage.clear();
        }
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    /**
     * Deletes images by id with a direct multipart POST to url. ids is sorted in place and joined
     * with commas, e.g. [9, 3, 5] is sent as "3,5,9", along with the user id, the device id and
     * the user token, with caching disabled. On success the images are only removed from the local
     * list, without reloading; on failure the dialog is dismissed if present and the server
     * message is shown.
     */
    public void deletePhotoFromService(String url, int uid, final ArrayList<Integer> ids) {
        commonLoaddingDialog.showDailog();
        Collections.sort(ids);
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i == 0) {
                temp.append(ids.get(i));
            } else {
                temp.append(",").append(ids.get(i));
            }
        }
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        requestParams.setCacheMaxAge(0);
        requestParams.addBodyParameter("ids", temp.toString());
        requestParams.addBodyParameter("uid", String.valueOf(uid));
        requestParams.addBodyParameter("did", String.valueOf(devId));
        requestParams.addBodyParameter("userToken", String.valueOf(MyPreference.getInstance(this).getUserToken()));
        MyHttpRequest.getInstance().sendToServerPost(url, requestParams, new HttpCallBack() {
            @Override
            public void getbackresult(int resultCode, String result, String requestUrl) {
                commonLoaddingDialog.hideDailog();
                if (resultCode == 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if ("0".equals(json.getString("statu"))) {
                            deletePhotoFromListView(ids);
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            String error = ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg"));
                            if (error != null && !"".equals(error)) {
                                toastUtil.showToast(mContext, error);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    toastUtil.showToast(mContext, R.string.public_requesttimeout);
                }
            }
        });
    }

    /**
     * Removes every image whose id is in ids from all groups through the iterator, so the group
     * lists can shrink while being walked; emptied groups stay in data, and the rows are then
     * rebuilt.
     */
    private void deletePhotoFromListView(ArrayList<Integer> ids) {
        for (ListUserDeviceImage listUserDeviceImage : data) {
            Iterator<UserDeviceImage> iterator = listUserDeviceImage.getData().iterator();

            while (iterator.hasNext()) {
                UserDeviceImage image = iterator.next();
                for (int i = 0; i < ids.size(); i++) {
                    if (image.getId() == ids.get(i)) {
                        iterator.remove();
                    }
                }
            }
        }
        changeData2ListData();
        adapter.notifyDataSetChanged();
    }


    /**
     * Saves the camera's id, fid, serial and coordinates, plus the capture path, so
     * onRestoreInstanceState can put them back into the singleton after the process is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (path != null) {
            outState.putString("path", path);

        }
        outState.putInt("devId", devId);
        outState.putInt("fid", fid);
        outState.putString("serial", serial);
        outState.putString("latitude", CameraManageCurrentCameraMsg.getInstance().getLatitude());
        outState.putString("longitude", CameraManageCurrentCameraMsg.getInstance().getLongitude());
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate: restores the capture path and camera fields, writes them into the
     * singleton, and reloads the list if a device id was saved, since onCreate's request used
     * whatever the singleton held at that time.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        path = savedInstanceState.getString("path");

        devId = savedInstanceState.getInt("devId");
        fid = savedInstanceState.getInt("fid");
        serial = savedInstanceState.getString("serial");
        String latitude = savedInstanceState.getString("latitude");
        String longitude = savedInstanceState.getString("longitude");
        CameraManageCurrentCameraMsg.getInstance().setDevId(devId);
        CameraManageCurrentCameraMsg.getInstance().setFid(fid);
        CameraManageCurrentCameraMsg.getInstance().setSerial(serial);
        CameraManageCurrentCameraMsg.getInstance().setLatitude(latitude);
        CameraManageCurrentCameraMsg.getInstance().setLongitude(longitude);

        if (devId != 0) {
            getListUserDeviceImage();
        }
    }
    /**
     * Shows the cloud/local popup under the top bar; position 0 (cloud, this screen) only closes
     * it, and any other position opens the local picture screen and finishes this one.
     */
    private void showPictureTypePopWin() {
        if (mInflater == null) {
            return;
        }
        View contentView = mInflater.inflate(R.layout.fragment_gallery_popwin, null);
        ListView popListView = (ListView) contentView.findViewById(R.id.popwin_listview);
        popListView.setAdapter(new GalleryPopWinAdapter(mContext, initPopwinData()));
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        break;
                    default:
                        Intent userService = new Intent(
                                CameraCloudActivity.this,
                                CameraCloudCameraLocalPictureActivity.class);
                        startActivity(userService);
                        finish();
                        break;
                }
                hideWindow();
            }
        });
        showWindow(mLinTop, contentView, false);
    }
    /**
     * Measures the content first so its width is known; with width true the popup is the wider of
     * parent and content plus 10 px, otherwise it spans the full width. It is focusable, closes on
     * outside touch, has a transparent background, and drops down from parent.
     */
    public void showWindow(View parent, View contentView, boolean width) {
        AbViewUtil.measureView(contentView);
        int screenWidth = parent.getMeasuredWidth();
        if (contentView.getMeasuredWidth() > parent.getMeasuredWidth()) {
            screenWidth = contentView.getMeasuredWidth();
        }
        if (width) {
            popupWindow = new PopupWindow(contentView, screenWidth + 10, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popupWindow.showAsDropDown(parent, 0, 0);
    }
    //隐藏弹出框
    public void hideWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * Photo count for one day; thisMonth is zero-based, matching how getbackresult stored DateItem
     * months. Returns the first match's count, or 0 when the day is not listed or the counts are
     * empty.
     */
    private int getCalenderPicNum(int thisYear, int thisMonth, int day) {
        List<DateItem> dateItems = CurrentCameraMsg.getInstance().dateItems;
        int num = 0;
        for (int i = 0; i < dateItems.size(); i++) {
            if (thisMonth == dateItems.get(i).getMonth() && thisYear == dateItems.get(i).getYear() && day == dateItems.get(i).getDay()) {
                num = dateItems.get(i).getCount();
                break;
            }
        }
        return num;
    }
    /**
     * Keeps the floating date label in line with the pull header; negative margins are ignored, so
     * the label keeps its last non-negative offset.
     */
    @Override
    public void setMargin() {
        int headerTopMargin = getHeaderTopMargin();
        if (headerTopMargin >= 0) {
            setHeaderTopMargin(headerTopMargin);
        }
    }

    /** Saves each photo in downloadImages into this camera's album (the default type), as a file and a gallery row. */
    final void downloadPicture() {
        for (String url : downloadImages) {
            RequestParams params = new RequestParams(url);
            // Each file goes into cameraImg under the cache directory, named after the URL's last
            // path segment, e.g. ".../abc.jpg" becomes cameraImg/abc.jpg; downloads run
            // independently and each success or failure shows its own toast.
            params.setSaveFilePath(getCacheDir() + File.separator + "cameraImg" + File.separator + url.substring(url.lastIndexOf("/") + 1));
            params.setAutoRename(false);
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    int uid = MyPreference.getInstance(mContext).getUserID();
                    Date now = new Date();
                    HxgalleryImage image = new HxgalleryImage();
                    image.setUid(uid);
                    image.setSerial(serial);
                    image.setImagePath(file.getPath());
                    // The gallery type id is looked up for this user with type 0, the default
                    // album, and day and time are the moment of download.
                    image.setTypeId(HxgalleryImageService.getInstance(mContext).getTypeId(uid, 0));
                    image.setDay(new SimpleDateFormat("yyyy-MM-dd").format(now));
                    image.setTime(new SimpleDateFormat("HH:mm:ss").format(now));
                    HxgalleryImageService.getInstance(mContext).insert(image);
                    // A copy goes to public storage only when the user's save-image preference is
                    // on.
                    if (MyPreference.getInstance(mContext).getIsSaveImg()) {
                        FileUtilsAndroid29.saveFile2Public(file);
                    }
                    toastUtil.showToast(mContext, R.string.public_success);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    toastUtil.showToast(mContext, R.string.public_requesttimeout);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Static so it holds no hidden reference to the activity; messages that arrive after the
     * activity is gone are dropped by the weak-reference check.
     */
    private static class CameraCloudHandler extends Handler {
        private WeakReference<Activity> mWeakReference;

        public CameraCloudHandler(CameraCloudActivity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CameraCloudActivity activity = (CameraCloudActivity) mWeakReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case ONLY_WEIGHT_PICTURE:
                    activity.toastUtil.showToast(activity.mContext, R.string.select_phone_picture_only_eight3);
                    break;
                // Opening an image from the list: parallel lists are built over every image in
                // group order and passed to the detail screen, with currentIndex taken from the
                // tapped image's id (-1 if it is not in the list). The result comes back under
                // PITURE_CHANGE.
                case IMAGE_CLICK_INTO:
                    int position = msg.arg1;
                    UserDeviceImage image = (UserDeviceImage) msg.obj;
                    ArrayList<String> urlList = new ArrayList<>();
                    ArrayList<Integer> idList = new ArrayList<>();
                    ArrayList<String> timeList = new ArrayList<>();
                    ArrayList<Integer> sizeList = new ArrayList<>();
                    ArrayList<String> hightPicUrl = new ArrayList<>();
                    ArrayList<Integer> typeList = new ArrayList<>();
                    ArrayList<String> latitudeList = new ArrayList<>();
                    ArrayList<String> longitudeList = new ArrayList<>();

                    for (int i = 0; i < activity.data.size(); i++) {
                        List<UserDeviceImage> userDeviceImages = activity.data.get(i).getData();
                        for (int j = 0; j < userDeviceImages.size(); j++) {
                            UserDeviceImage userDeviceImage = userDeviceImages.get(j);
                            String url = userDeviceImage.getUrl();

                            String hdUrl = userDeviceImage.getHdUrl();
                            // The HD URL replaces the normal one only for photos (isvideo 0) whose
                            // HD URL is not null, not the text "null" and not empty; a null or
                            // empty URL is passed as "".
                            if (userDeviceImage.getHdUrl() != null && !"null".equals(userDeviceImage.getHdUrl()) &&
                                    !"".equals(userDeviceImage.getHdUrl()) && 0 == userDeviceImage.getIsvideo()) {
                                url = hdUrl;
                            }
                            urlList.add(TextUtils.isEmpty(url) ? "" : url);
                            timeList.add(userDeviceImage.getCtime());
                            idList.add(userDeviceImage.getId());
                            typeList.add(userDeviceImage.getIsvideo());
                            latitudeList.add(userDeviceImage.getXvalue());
                            longitudeList.add(userDeviceImage.getYvalue());
                            // The size follows the same HD test without the video check, so an
                            // entry with an HD URL reports its high size.
                            if (userDeviceImage.getHdUrl() != null && !"null".equals(userDeviceImage.getHdUrl()) &&
                                    !"".equals(userDeviceImage.getHdUrl())) {
                                sizeList.add(userDeviceImage.getHight_picsize());
                            } else {
                                sizeList.add(userDeviceImage.getLow_picsize());
                            }
                            hightPicUrl.add(userDeviceImage.getHdUrl());
                        }
                    }
                    int currentId = idList.indexOf(image.getId());
                    Intent intent = new Intent(activity, PictureInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("url_list", urlList);
                    bundle.putIntegerArrayList("id_list", idList);
                    bundle.putStringArrayList("cTime", timeList);
                    bundle.putStringArrayList("hightPicUrl", hightPicUrl);
                    bundle.putIntegerArrayList("picSize", sizeList);
                    bundle.putString("serial", activity.serial);
                    bundle.putInt("currentIndex", currentId);
                    bundle.putIntegerArrayList("isVideo", typeList);
                    bundle.putStringArrayList("latitude", latitudeList);
                    bundle.putStringArrayList("longitude", longitudeList);
                    intent.putExtras(bundle);
                    // The adapter's lists are also saved under DOWN_LIST_INFO before the detail
                    // screen starts.
                    DataHelper.save("DOWN_LIST_INFO", activity.adapter.getLists());
                    activity.startActivityForResult(intent, PITURE_CHANGE);
                    break;

                case REFLEASH:
                    activity.adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    }
}
