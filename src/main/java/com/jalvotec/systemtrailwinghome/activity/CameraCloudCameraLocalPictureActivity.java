/*
 * Shows the locally stored pictures of the camera whose serial is held in
 * CameraManageCurrentCameraMsg, grouped by day in a list backed by GalleryAdapter. initData loads
 * every day group from HxgalleryImageService into data. It records per-day counts in
 * CurrentCameraMsg.dateItems for the date picker, and getListData flattens the groups into
 * listdata rows of two images each. Choosing a day in the DatePickerDialog narrows data to that
 * one day, while a pull-down refresh, a RESULT_OK from the detail screen or a TAKE_PICTURE_SUCCESS
 * message reloads everything. The title bar toggles a selection mode whose delete popup removes
 * files and database rows and then reloads. data and listdata are shared by all these paths and
 * are always cleared and rebuilt together.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.GalleryAdapter;
import com.jalvotec.systemtrailwinghome.adapter.GalleryPopWinAdapter;
import com.jalvotec.systemtrailwinghome.customview.DeletePicPopupWindow3;
import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.GalleryPopWinData;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImageGroupByDay;
import com.jalvotec.systemtrailwinghome.entity.ListLocalDeviceImage;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;
import com.jalvotec.systemtrailwinghome.uiinterface.MarginCallBack;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RToString;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener for the source and calendar views, date listener for the picker,
 * refresh listener for the pull view, and MarginCallBack for the adapter, so the adapter can move
 * the floating day label.
 */
public class CameraCloudCameraLocalPictureActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, AbPullToRefreshView.OnHeaderRefreshListener, MarginCallBack {
    /**
     * Message codes sent to PictureHandler through the handler given to the adapter. PITURE_CHANGE
     * also has value 3, but it is an activity request code, not a message code, so the two never
     * meet.
     */
    public static final int TAKE_PICTURE_SUCCESS = 5;
    private static final String TAG = "CameraCloudCameraLocalP";
    public static final int ONLY_WEIGHT_PICTURE = 1;
    public static final int IMAGE_CLICK_INTO = 2;
    public static final int TAKE_PICTURE_ERROR_1 = 3;
    public static final int TAKE_PICTURE_ERROR_2 = 4;
    //view
    private LinearLayout mLinTop;
    /**
     * Floating day label laid over the list. Its top margin follows the pull-to-refresh header
     * through setMargin and setHeaderTopMargin.
     */
    private RelativeLayout mLeftTiem;
    private ListView listView;
    private TextView timeMonthText;
    private TextView timedayText;
    /**
     * Holds listdata by reference, so listdata must be changed in place and never reassigned.
     */
    GalleryAdapter adapter;
    //timepicker
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Built once in onCreate and re-initialised by setDatePickerTime whenever the shown day
     * changes, so reopening it starts on that day.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * year, month and day hold the shown day with a 1-based month (onCreate adds 1). The dialog
     * itself takes a 0-based month, hence the month - 1 in setDatePickerTime.
     */
    private int year;
    private int month;
    private int day;
    private TextView mSelectDay;
    ImageView moreBtn;
    private ImageView mCloud;
    private ImageView mCalendar;
    TextView edit;
    private PopupWindow popupWindow;
    ToastUtil toastUtil;
    Context mContext;
    private LayoutInflater mInflater;
    private CameraService service;
    private int devId;
    private int fid;
    private String serial;
    private String latitude;
    private String longitude;
    /**
     * Only carried through onSaveInstanceState and onRestoreInstanceState. Nothing else in this
     * class assigns it.
     */
    private String path = null;
    /**
     * String resource shown when a date search finds nothing. onDateSet sets it before it calls
     * findDataByDate.
     */
    private int notPictureId;
    /**
     * Day groups, each with a groupDay string split on "-" into year, month and day. The first
     * group is the one shown as the selected day.
     */
    private List<HxgalleryImageGroupByDay> data;
    /**
     * Display rows built from data by getListData. It is created in initView before the adapter,
     * which keeps this same list.
     */
    private List<ListLocalDeviceImage> listdata;
    //list
    private int monthProgress = 0;
    private int pageNow = 1, newPage = pageNow;
    private int reflash = 1;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    HxgalleryImageService hxgalleryImageService;
    private PictureHandler handler;
    /**
     * Request code used when the detail screen is opened from PictureHandler; onActivityResult
     * reloads the list when that screen returns RESULT_OK.
     */
    private static final int PITURE_CHANGE = 3;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 0x01;
    /**
     * Replaced by a new popup on every tap of the more button, so dismiss only closes the latest
     * one.
     */
    DeletePicPopupWindow3 deleteMenuWindow;

    /**
     * Handles the buttons of the delete popup. The block after the switch runs for every button
     * except delete with a selection, whose permission callback leaves selection mode itself.
     */
    View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Closes the popup first, so it disappears whichever button was pressed.
            if (deleteMenuWindow != null) {
                deleteMenuWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.delete:
                    //删除选中的图片
                    if (adapter.getSelectedImage().size() > 0) {
                        // The deletion runs inside the permission callback. It may run later,
                        // after the user answers the permission prompt, and it reads the adapter's
                        // selection at that time.
                        RequestPermissionsUtils.requestPermissions(CameraCloudCameraLocalPictureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new RequestPermissionsUtils.OnRequestPermissionsListener() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                //根据图片路径删除文件
                                ArrayList<Integer> deletePhotolList = new ArrayList<>();
                                // Only selected paths that match an image in data have their file
                                // deleted and are counted. For example, with three selected paths
                                // of which one is no longer in data, two files are deleted and
                                // deletePhotolList holds two ids.
                                for (int i = 0; i < adapter.getSelectedImage().size(); i++) {
                                    int imgId = getImgId(adapter.getSelectedImage().get(i));
                                    if (imgId != -1) {
                                        FileUtilsAndroid29.deleteFile(adapter.getSelectedImage().get(i));
                                        deletePhotolList.add(imgId);
                                    }
                                }
                                if (deletePhotolList.size() > 0) {
                                    // The database delete gets the adapter's whole selected set
                                    // and the current user id, not just the matched paths
                                    // collected above.
                                    boolean deleteResult = hxgalleryImageService.deleteByImagePath(adapter.mSelectedImage, MyPreference.getInstance(mContext).getUserID());
                                    adapter.clearSelect();
                                    adapter.setImageSelect(false);
                                    moreBtn.setVisibility(View.GONE);
                                    edit.setVisibility(View.VISIBLE);
                                    // Selection mode is left whatever the result, but the toast
                                    // and the reload through initData only happen when the
                                    // database reports success.
                                    if (deleteResult) {
                                        toastUtil.showToast(mContext, R.string.public_success);
                                        initData();
                                        adapter.setIsFirstEnter(true);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    adapter.clearSelect();
                                    adapter.setImageSelect(false);
                                    moreBtn.setVisibility(View.GONE);
                                    edit.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Returns before the shared reset below. That reset would clear the
                        // selection before the permission callback reads it, so the callback
                        // leaves selection mode itself.
                        return;

                    }
                    break;
                // Execution continues into default and then into the block after the switch, which
                // applies the same reset again.
                case R.id.cancel:
                    adapter.clearSelect();
                    adapter.setImageSelect(false);
                    moreBtn.setVisibility(View.GONE);
                    edit.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                default:
                    break;
            }
            // Reached for cancel, for any other button, and for delete when nothing is selected.
            adapter.clearSelect();
            adapter.setImageSelect(false);
            moreBtn.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the window feature to be requested before the content view is set by
        // setAbContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_img_list);
        Log.e(TAG, "onCreate");
        mContext = this;
        hxgalleryImageService = HxgalleryImageService.getInstance(mContext);
        toastUtil = new ToastUtil(mContext);
        mInflater = LayoutInflater.from(mContext);
        handler = new PictureHandler(this);
        // The shown day starts as today. Its month is stored 1-based, while the dialog gets the
        // raw 0-based Calendar month.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);

        // The order matters. initTop creates moreBtn and edit; initView creates mSelectDay, data,
        // listdata and the adapter; setDate and initData then use them. Running initData earlier
        // would dereference null views or lists.
        initTop();
        initView();
        setDate();
        initData();
        // After recreation the fragment manager restores the dialog under DATEPICKER_TAG, so the
        // listener is re-attached and onDateSet reaches this new instance.
        if (savedInstanceState != null) {

            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }
    }

    void initData() {
        // Cleared first so that repeated reloads do not add each day's count to the picker twice.
        CurrentCameraMsg.getInstance().dateItems.clear();
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        Log.e(TAG, "initData serial:" + serial);
        if (data == null) {
            data = new ArrayList<HxgalleryImageGroupByDay>();
        }
        // With no serial nothing is loaded and the refresh header is not closed here.
        // onHeaderRefresh closes it in that case.
        if (serial != null && !"".equals(serial)) {
            List<HxgalleryImageGroupByDay> listtemp = hxgalleryImageService.findHxgalleryImageByDate(serial);
            data.clear();
            listdata.clear();
            if (listtemp != null && listtemp.size() > 0) {
                data.addAll(listtemp);
                for (int i = 0; i < data.size(); i++) {
                    DateItem dateItem = new DateItem();
                    String day = data.get(i).getGroupDay();
                    // groupDay must look like "yyyy-MM-dd" with numeric parts, or parseInt throws.
                    // A middle part of 05 becomes month 4, because DateItem takes a 0-based month.
                    String[] arr_time = day.split("-");
                    dateItem.setYear(Integer.parseInt(arr_time[0]));
                    dateItem.setMonth(Integer.parseInt(arr_time[1]) - 1);
                    dateItem.setDay(Integer.parseInt(arr_time[2]));
                    dateItem.setCount(data.get(i).getHxgalleryImages().size());
                    CurrentCameraMsg.getInstance().dateItems.add(dateItem);
                    // The first group returned by the service becomes the picker's current day.
                    if (i == 0) {
                        setDatePickerTime(day);
                    }
                }
                mSelectDay.setText(data.get(0).getGroupDay());
                if (data.size() > 0) {
                    mLeftTiem.setVisibility(View.VISIBLE);
                } else {
                    mLeftTiem.setVisibility(View.GONE);
                }
                // Must run after data is filled and before notifyDataSetChanged, since the adapter
                // reads listdata.
                getListData();
                adapter.setIsFirstEnter(true);
                adapter.notifyDataSetChanged();
                if (mAbPullToRefreshView != null) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    // Puts the floating day label back at the top once the refresh header has
                    // collapsed.
                    setHeaderTopMargin(0);
                }
            } else {
                // data was cleared above, so this branch hides the day label and shows an empty
                // list.
                toastUtil.showToast(mContext, R.string.no_picture);
                if (data.size() > 0) {
                    mLeftTiem.setVisibility(View.VISIBLE);
                } else {
                    mLeftTiem.setVisibility(View.GONE);
                }
                adapter.setIsFirstEnter(true);
                adapter.notifyDataSetChanged();
                if (mAbPullToRefreshView != null) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    setHeaderTopMargin(0);
                }
            }
        }
    }

    /**
     * Appends to listdata without clearing it, so every caller clears listdata first. A group of 5
     * images gives rows (0,1), (2,3) and (4,null), and only the first row carries the day text.
     */
    private void getListData() {
        for (int group = 0; group < data.size(); group++) {
            List<HxgalleryImage> hxgalleryImages = data.get(group).getHxgalleryImages();
            for (int child = 0; child < hxgalleryImages.size(); child += 2) {
                ListLocalDeviceImage listLocalDeviceImage = new ListLocalDeviceImage();
                if (child == 0) {
                    listLocalDeviceImage.setTime(data.get(group).getGroupDay());
                } else {
                    listLocalDeviceImage.setTime("");
                }
                listLocalDeviceImage.setData1(hxgalleryImages.get(child));
                if (hxgalleryImages.size() > child + 1) {
                    listLocalDeviceImage.setData2(hxgalleryImages.get(child + 1));
                } else {
                    listLocalDeviceImage.setData2(null);
                }
                listdata.add(listLocalDeviceImage);
            }
        }
    }


    /**
     * Accepts only three "-"-separated numeric parts. Other shapes are ignored, and non-numeric
     * parts make parseInt throw. The stored month stays 1-based and the dialog gets month - 1.
     */
    private void setDatePickerTime(String date) {
        String[] arr_time = date.split("-");
        if (arr_time.length == 3) {
            year = Integer.parseInt(arr_time[0]);
            month = Integer.parseInt(arr_time[1]);
            day = Integer.parseInt(arr_time[2]);
            mSelectDay.setText(date);
            datePickerDialog.initialize(CameraCloudCameraLocalPictureActivity.this,
                    year, month - 1, day, false);
        }
    }

    /**
     * Refreshes devId, fid and serial from the shared camera state. It clears data and listdata
     * when the camera service returns images for the serial.
     */
    private void getLocalData() {
        devId = CameraManageCurrentCameraMsg.getInstance().getDevId();
        fid = CameraManageCurrentCameraMsg.getInstance().getFid();
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        if (serial != null && !"".equals(serial)) {
            service = CameraService.getInstance(mContext);
            List<HxgalleryImage> cameraImages = service.findCameraImage(serial);
            if (cameraImages != null && cameraImages.size() > 0) {
                cameraImages.get(0).getImagePath();
            }
            if (cameraImages != null && cameraImages.size() > 0) {
                data.clear();
                listdata.clear();
            }
        }
    }

    /**
     * Entry order matters: position 0 is the cloud source and position 1 the local one, matching
     * the switch in showPictureTypePopWin.
     */
    private List<GalleryPopWinData> initPopwinData() {
        List<GalleryPopWinData> popData = new ArrayList<GalleryPopWinData>();
        GalleryPopWinData data1 = new GalleryPopWinData(RToString.RChangeToString(mContext, R.string.cameras_filelist_cloud), RToString.RChangeToString(mContext, R.string.cameras_filelist_cloudinfo));
        popData.add(data1);
        GalleryPopWinData data2 = new GalleryPopWinData(RToString.RChangeToString(mContext, R.string.cameras_filelist_local), RToString.RChangeToString(mContext, R.string.cameras_filelist_localinfo));
        popData.add(data2);
        return popData;
    }

    /**
     * moreBtn opens the delete popup and edit enters selection mode. Only one of the two is
     * visible at a time, and itemsOnClick swaps them back.
     */
    private void initTop() {
        CustomTitleBar mCustomTitleBar = getTitleBar2();
        mCustomTitleBar.setTitleText(R.string.cameras_filelist_title);
        moreBtn = mCustomTitleBar.getIvTitleRight();
        edit = mCustomTitleBar.getTvTitleRight();
        edit.setText(R.string.public_edit);
        edit.setVisibility(View.VISIBLE);
        moreBtn.setImageResource(R.drawable.btn_nav_more);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchored to the bottom centre of mainLayout.
                deleteMenuWindow = new DeletePicPopupWindow3(mContext, itemsOnClick);
                deleteMenuWindow.showAtLocation((View) findViewById(R.id.mainLayout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns on selection mode in the adapter directly through its field.
                adapter.isSelsec = true;
                edit.setVisibility(View.GONE);
                moreBtn.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Shows the day held in year, month and day, zero-padded; month 3 and day 7 become "-03-07".
     * initData overwrites it with the first group's day when pictures exist.
     */
    private void setDate() {
        String mMonth = "";
        String mDay = "";
        if (month < 10) {
            mMonth = "0" + month;
        } else {
            mMonth = "" + month;
        }
        if (day < 10) {
            mDay = "0" + day;
        } else {
            mDay = "" + day;
        }
        mSelectDay.setText(year + "-" + mMonth + "-" + mDay);
    }

    /**
     * Searches every group in order and returns the id of the first image with an equal path, or
     * -1 when none matches. imagePath must not be null, because equals is called on it.
     */
    int getImgId(String imagePath) {
        for (int group = 0; group < data.size(); group++) {
            List<HxgalleryImage> imgListItem = data.get(group).getHxgalleryImages();
            for (int i = 0; i < imgListItem.size(); i++) {
                if (imagePath.equals(imgListItem.get(i).getImagePath())) {
                    return imgListItem.get(i).getId();
                }
            }
        }
        return -1;
    }

    private void initView() {

        // Only the pull-down header is used; load-more is disabled and its footer hidden.
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.getFooterView().setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list_view);
        timeMonthText = (TextView) findViewById(R.id.time_month_text);
        timedayText = (TextView) findViewById(R.id.time_day_text);
        mLeftTiem = (RelativeLayout) findViewById(R.id.left_time);
        mCloud = (ImageView) findViewById(R.id.picture_type);
        mCloud.setImageResource(R.drawable.btn_a11_local);
        mCalendar = (ImageView) findViewById(R.id.select_picture);
        mSelectDay = (TextView) findViewById(R.id.select_day);
        mLinTop = (LinearLayout) findViewById(R.id.lin_top);
        // Both lists are created before the adapter, which keeps listdata for its lifetime.
        data = new ArrayList<HxgalleryImageGroupByDay>();
        listdata = new ArrayList<>();
        // The month and day text views and this activity, as MarginCallBack, let the adapter
        // update the floating day label while scrolling.
        adapter = new GalleryAdapter(mContext, listdata, handler, listView, timeMonthText, timedayText, this);
        listView.setAdapter(adapter);
        mCloud.setOnClickListener(this);
        mCalendar.setOnClickListener(this);
        mSelectDay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The source icon opens the cloud/local popup; the calendar icon and the day text both
        // open the date picker.
        switch (v.getId()) {
            case R.id.picture_type:
                showPictureTypePopWin();
                break;
            case R.id.select_picture:
            case R.id.select_day:
                datePickerDialog.setVibrate(false);
                // Limits the picker to years 1985 through 2090.
                datePickerDialog.setYearRange(1985, 2090);
                datePickerDialog.setCloseOnSingleTapDay(false);
                // When not yet added, any pending instance is removed and the dialog shown under
                // DATEPICKER_TAG, the tag onCreate uses to find it again after recreation.
                if (!datePickerDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(datePickerDialog).commit();
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } else {
                    getSupportFragmentManager().beginTransaction().show(datePickerDialog).commit();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the detail screen's request code is handled. A RESULT_OK from it, for example after
        // pictures were changed there, reloads all groups.
        switch (requestCode) {
            case PITURE_CHANGE:
                if (resultCode == RESULT_OK) {
                    initData();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int yearStart, int monthStart,
                          int dayStart) {
        // The picker gives a 0-based month, so index 0 with day 5 becomes the string "-01-05"
        // after padding.
        int monthStart2 = monthStart + 1;
        String mMonth = null;
        String mDay = null;
        newPage = 1;
        reflash = 0;
        // Picks the no-picture-on-this-day message for any toast findDataByDate shows.
        notPictureId = R.string.day_no_picture;

        getDaysByYearMonth(yearStart, monthProgress + 1);
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        if (serial != null && !"".equals(serial)) {
            if (monthStart2 < 10) {
                mMonth = "0" + monthStart2;
            } else {
                mMonth = "" + monthStart2;
            }
            if (dayStart < 10) {
                mDay = "0" + dayStart;
            } else {
                mDay = "" + dayStart;
            }
            findDataByDate(yearStart + "-" + mMonth + "-" + mDay);
            // Logs the raw 0-based month, so it reads one less than the queried string.
            Log.e(TAG, "new date:" + yearStart + "-" + monthStart + "-" + dayStart);
        }
    }


    /**
     * Needs a non-empty data, so after a reload that found nothing, date searches only toast. On a
     * hit, data is replaced by that single day until the next full reload.
     */
    private void findDataByDate(String date) {

        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();

        if (data != null && data.size() > 0) {
            if (serial == null || "".equals(serial)) {
                toastUtil.showToast(mContext, notPictureId);
            } else {
                List<HxgalleryImage> listTemp = hxgalleryImageService.findHxgalleryImageByDate(serial, date);
                if (listTemp == null || listTemp.size() <= 0) {
                    // No pictures on that day: the picker is reset to the day still shown and the
                    // current list stays unchanged.
                    setDatePickerTime(data.get(0).getGroupDay());
                    toastUtil.showToast(mContext, notPictureId);
                    return;
                }
                HxgalleryImageGroupByDay listtemp = new HxgalleryImageGroupByDay();
                listtemp.setGroupDay(date);
                listtemp.setHxgalleryImages(listTemp);
                data.clear();
                listdata.clear();
                if (listtemp != null) {
                    data.add(listtemp);
                    mSelectDay.setText(data.get(0).getGroupDay());
                    setDatePickerTime(data.get(0).getGroupDay());
                    if (data.size() > 0) {
                        mLeftTiem.setVisibility(View.VISIBLE);
                    }
                    getListData();
                    adapter.setIsFirstEnter(true);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            toastUtil.showToast(mContext, notPictureId);
        }

    }

    /**
     * Builds one group per day returned by findAllGroup for the range, loading each day's images
     * with a separate query. The first of those days becomes the shown day.
     */
    private void findDataByDate(String date1, String date2) {
        serial = CameraManageCurrentCameraMsg.getInstance().getSerial();
        if (data == null) {
            toastUtil.showToast(mContext, notPictureId);
        } else {
            if (serial == null || "".equals(serial)) {
                toastUtil.showToast(mContext, notPictureId);
            } else {
                List<String> listTemp = hxgalleryImageService.findAllGroup(serial, date1, date2);
                // Returns before any clearing, so an empty range leaves the current list as it
                // was.
                if (listTemp == null || listTemp.size() <= 0) {
                    toastUtil.showToast(mContext, notPictureId);
                    return;
                }
                data.clear();
                listdata.clear();
                if (listTemp != null && listTemp.size() > 0) {
                    for (int i = 0; i < listTemp.size(); i++) {
                        HxgalleryImageGroupByDay tempGroup = new HxgalleryImageGroupByDay();
                        tempGroup.setGroupDay(listTemp.get(i));
                        tempGroup.setHxgalleryImages(hxgalleryImageService.findHxgalleryImageByDate(serial, listTemp.get(i)));
                        data.add(tempGroup);
                    }
                }
                if (data != null && data.size() > 0) {
                    mSelectDay.setText(data.get(0).getGroupDay());
                    setDatePickerTime(data.get(0).getGroupDay());
                    if (data.size() > 0) {
                        mLeftTiem.setVisibility(View.VISIBLE);
                    }
                    getListData();
                    adapter.setIsFirstEnter(true);
                    adapter.notifyDataSetChanged();
                } else {
                    toastUtil.showToast(mContext, notPictureId);
                }
            }
        }
    }

    //查询出数据库的该分组内的所有数据，放到列表中
    private class FindHxgalleryImageByDate extends AsyncTask<String, Integer, List<HxgalleryImageGroupByDay>> {


        @Override
        protected List<HxgalleryImageGroupByDay> doInBackground(String... strings) {
            return hxgalleryImageService.findHxgalleryImageByDate(serial);
        }


        @Override
        protected void onPostExecute(List<HxgalleryImageGroupByDay> list) {
            data.clear();
            listdata.clear();
            if (list != null && list.size() > 0) {
                data.addAll(list);
                for (int i = 0; i < data.size(); i++) {
                    DateItem dateItem = new DateItem();
                    String day = data.get(i).getGroupDay();
                    String[] arr_time = day.split("-");
                    dateItem.setYear(Integer.parseInt(arr_time[0]));
                    dateItem.setMonth(Integer.parseInt(arr_time[1]) - 1);
                    dateItem.setDay(Integer.parseInt(arr_time[2]));
                    dateItem.setCount(data.get(i).getHxgalleryImages().size());
                    CurrentCameraMsg.getInstance().dateItems.add(dateItem);
                    if (i == 0) {
                        setDatePickerTime(day);
                    }
                }
                mSelectDay.setText(data.get(0).getGroupDay());
                if (data.size() > 0) {
                    mLeftTiem.setVisibility(View.VISIBLE);
                } else {
                    mLeftTiem.setVisibility(View.GONE);
                }
                adapter.setIsFirstEnter(true);
                adapter.notifyDataSetChanged();
                if (mAbPullToRefreshView != null) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    setHeaderTopMargin(0);
                }
            } else {
                if (data.size() > 0) {
                    mLeftTiem.setVisibility(View.VISIBLE);
                } else {
                    mLeftTiem.setVisibility(View.GONE);
                }
                adapter.setIsFirstEnter(true);
                adapter.notifyDataSetChanged();
                if (mAbPullToRefreshView != null) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    setHeaderTopMargin(0);
                }
            }
        }
    }

    /**
     * The month argument is 1-based. Setting day 1 and rolling DATE by -1 wraps to the month's
     * last day without changing the month, so month 2 gives 29 in a leap year and 28 otherwise,
     * and month 4 gives 30.
     */
    public int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1); // 把日期设置为当月第一天
        a.roll(Calendar.DATE, -1); // 日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * The month argument is 0-based, as Calendar.MONTH expects. Day 1 is set before the month so
     * today's day cannot push it into the next month. The "yyyy-MM-dd " pattern leaves a trailing
     * space in the result.
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month);
        //获取某月最大天数
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最大天数
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        String lastDayOfMonth = sdf.format(cal.getTime());

        return lastDayOfMonth;
    }

    /**
     * The month is 0-based and the day is set to the calendar minimum, 1, giving the month's first
     * day. The result also ends with the space from the pattern.
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month);
        //获取某月最小天数
        int firstDay = cal.getMinimum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最小天数
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        String firstDayOfMonth = sdf.format(cal.getTime());

        return firstDayOfMonth;
    }

    //监听下拉刷新
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A pull-down reloads everything. initData ends the header animation when serial is set;
        // otherwise it is ended here.
        reflash = 0;
        // Resets the paging state used by date searches before the full reload.
        newPage = 1;
        initData();
        if (serial == null || "".equals(serial)) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        }

    }

    /**
     * Current top margin of the pull-to-refresh content, which follows the header while it is
     * dragged.
     */
    public int getHeaderTopMargin() {
        return mAbPullToRefreshView.getMarginTop();
    }

    /**
     * The label's layout params must be FrameLayout.LayoutParams, or the cast throws.
     */
    public void setHeaderTopMargin(int headerTopMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLeftTiem.getLayoutParams();
        params.topMargin = headerTopMargin;
        mLeftTiem.setLayoutParams(params);
    }

    /**
     * Called by the adapter through MarginCallBack. Negative header margins are ignored, so the
     * label never moves above the top.
     */
    @Override
    public void setMargin() {
        int headerMargin = getHeaderTopMargin();
        if (headerMargin >= 0) {
            setHeaderTopMargin(headerMargin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the adapter's selected-image set so no selection is kept past this screen.
        if (adapter.mSelectedImage != null) {
            adapter.mSelectedImage.clear();
        }
        if (toastUtil != null) {
            toastUtil.toastStop();
        }

    }

    /**
     * Saves the shared camera identity so onRestoreInstanceState can write it back into
     * CameraManageCurrentCameraMsg after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState");
        if (path != null) {
            outState.putString("path", path);
        }
        outState.putInt("devId", CameraManageCurrentCameraMsg.getInstance().getDevId());
        outState.putInt("fid", CameraManageCurrentCameraMsg.getInstance().getFid());
        outState.putString("serial", serial);
        outState.putString("latitude", CameraManageCurrentCameraMsg.getInstance().getLatitude());
        outState.putString("longitude", CameraManageCurrentCameraMsg.getInstance().getLongitude());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG, "onRestoreInstanceState");
        // Reads back each saved value and pushes devId, fid, serial, latitude and longitude into
        // the shared camera state.
        path = savedInstanceState.getString("path");
        devId = savedInstanceState.getInt("devId");
        fid = savedInstanceState.getInt("fid");
        serial = savedInstanceState.getString("serial");
        latitude = savedInstanceState.getString("latitude");
        longitude = savedInstanceState.getString("longitude");
        CameraManageCurrentCameraMsg.getInstance().setDevId(devId);
        CameraManageCurrentCameraMsg.getInstance().setFid(fid);
        CameraManageCurrentCameraMsg.getInstance().setSerial(serial);
        CameraManageCurrentCameraMsg.getInstance().setLatitude(latitude);
        CameraManageCurrentCameraMsg.getInstance().setLongitude(longitude);
    }

    private void showPictureTypePopWin() {
        // mInflater is set in onCreate, so this guard only matters if it is called earlier.
        if (mInflater == null) {
            return;
        }
        View view = mInflater.inflate(R.layout.fragment_gallery_popwin, null);
        final ListView popwinListView = (ListView) view.findViewById(R.id.popwin_listview);
        // This local adapter serves the popup list only and is separate from the gallery adapter
        // field.
        GalleryPopWinAdapter adapter = new GalleryPopWinAdapter(mContext, initPopwinData());
        popwinListView.setAdapter(adapter);
        popwinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long l) {
                Intent intent = null;
                // Position 0 switches to the cloud file screen and finishes this one. Any other
                // position, including the local entry for this screen, only closes the popup.
                switch (position) {
                    case 0:
                        intent = new Intent(CameraCloudCameraLocalPictureActivity.this, CameraCloudFileActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        break;
                }
                hideWindow();
            }
        });
        // Passing false makes the popup match its parent's width instead of the measured width.
        showWindow(mLinTop, view, false);
    }

    /***********************************
     * PopupWindow start
     **********************************************************************/

    public void showWindow(View parent, View view, boolean rightPadding) {
        // The view is measured before its width is compared with the parent's. The larger width,
        // plus 10, is used only when rightPadding is true.
        AbViewUtil.measureView(view);
        int w = parent.getMeasuredWidth();
        if (view.getMeasuredWidth() > parent.getMeasuredWidth()) {
            w = view.getMeasuredWidth();
        }
        if (rightPadding) {
            popupWindow = new PopupWindow(view, w + 10, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, here fully transparent, lets touches outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popupWindow.showAsDropDown(parent, 0, 0);
    }


    /**
     * Dismisses only the popup most recently created by showWindow.
     */
    public void hideWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }



    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive. Messages that arrive after the activity is collected are dropped.
     */
    private static class PictureHandler extends Handler {
        private WeakReference<Activity> mWeakReference;

        public PictureHandler(CameraCloudCameraLocalPictureActivity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CameraCloudCameraLocalPictureActivity activity = (CameraCloudCameraLocalPictureActivity) mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case ONLY_WEIGHT_PICTURE:
                        activity.toastUtil.showToast(activity, R.string.select_phone_picture_only_eight3);
                        break;
                    // msg.obj must be an HxgalleryImage. Parallel lists of every image across all
                    // groups are built in display order, and currentIndex is the position of the
                    // tapped path, or 0 if it is absent. With groups of 3 and 2 images, tapping
                    // the second image of the second group gives index 4.
                    case IMAGE_CLICK_INTO:
                        int index = msg.arg1;
                        HxgalleryImage item = (HxgalleryImage) msg.obj;
                        String imgPath = item.getImagePath();
                        ArrayList<String> temp_infoList = new ArrayList<String>();
                        ArrayList<Integer> temp_idList = new ArrayList<Integer>();
                        ArrayList<String> temp_cTime = new ArrayList<String>();
                        ArrayList<String> videoPathList = new ArrayList<String>();
                        ArrayList<String> serialList = new ArrayList<String>();
                        int currentIndex = 0;
                        for (int group = 0; group < activity.data.size(); group++) {
                            List<HxgalleryImage> listTemp = activity.data.get(group).getHxgalleryImages();
                            for (int j = 0; j < listTemp.size(); j++) {
                                temp_infoList.add(listTemp.get(j).getImagePath());
                                temp_idList.add(listTemp.get(j).getId());
                                serialList.add(listTemp.get(j).getSerial());
                                temp_cTime.add(listTemp.get(j).getDay() + " " + listTemp.get(j).getTime());
                                videoPathList.add(listTemp.get(j).getVideoFile());
                                if (listTemp.get(j).getImagePath().equals(imgPath)) {
                                    currentIndex = temp_infoList.size() - 1;
                                }
                            }
                        }
                        Intent intent = new Intent(activity, LocalPictureInfoActivity.class);
                        Bundle extras = new Bundle();
                        extras.putStringArrayList("url_list", temp_infoList);
                        extras.putIntegerArrayList("id_list", temp_idList);
                        extras.putStringArrayList("cTime", temp_cTime);
                        extras.putInt("currentIndex", currentIndex);
                        extras.putString("latitude", CameraManageCurrentCameraMsg.getInstance().getLatitude());
                        extras.putString("longitude", CameraManageCurrentCameraMsg.getInstance().getLongitude());
                        extras.putStringArrayList("videoPathList", videoPathList);
                        extras.putStringArrayList("serials", serialList);
                        intent.putExtras(extras);
                        // Opened for a result so that onActivityResult can reload the list when
                        // the detail screen reports a change.
                        activity.startActivityForResult(intent, PITURE_CHANGE);
                        break;
                    case TAKE_PICTURE_ERROR_1:
                        Log.e(TAG, "TAKE_PICTURE_ERROR_1:");
                        break;
                    case TAKE_PICTURE_ERROR_2:
                        Log.e(TAG, "TAKE_PICTURE_ERROR_2:");
                        break;
                    // Reloads all groups after a success toast, so the new picture appears in the
                    // list.
                    case TAKE_PICTURE_SUCCESS:
                        activity.toastUtil.showToast(activity, R.string.public_success);
                        Log.e(TAG, "TAKE_PICTURE_SUCCESS:");
                        activity.initData();
                        Log.e(TAG, "initData:");
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
