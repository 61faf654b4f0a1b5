/*
 * Shows the locally stored gallery images of the camera whose serial is held in
 * GalleryManageCurrentCameraMsg, grouped by day in a two-column grid with a header over each day.
 * initData loads every day group from HxgalleryImageService into data, flattens it into listdata
 * for the adapter, and rebuilds the shared per-day counts in CurrentCameraMsg.dateItems; picking a
 * date in the picker narrows data to that one day through findDataByDate. The title-bar buttons
 * switch between normal and edit mode, a popup menu picks an operation, and the accomplish button
 * runs it on the adapter's selected paths. Results from launched screens and the insert thread's
 * Handler messages reload through initData and set RESULT_OK.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.GalleryAdapter2;
import com.jalvotec.systemtrailwinghome.customview.ChangePicPopupWindow;
import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.GalleryManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImageGroupByDay;
import com.jalvotec.systemtrailwinghome.uiinterface.MarginCallBack;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GalleryLocalCameraActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, MarginCallBack {

    private static final String TAG = "GalleryLocalCameraActiv";

    /**
     * Fragment tag used both to show the picker and to find it again after recreation so its
     * listener can be reattached.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Message codes read by GalleryLocalHandler; the three picture codes are posted from
     * insertPicture's worker thread, and the handler is also passed to the adapter.
     */
    public static final int TAKE_PICTURE_SUCCESS = 8;
    public static final int TAKE_PICTURE_ERROR_1 = 6;
    public static final int TAKE_PICTURE_ERROR_2 = 7;
    public static final int ONLY_WEIGHT_PICTURE = 1;
    public static final int IMAGE_CLICK_INTO = 2;


    /**
     * Created once in onCreate; setDatePickerTime re-initializes it so it opens on the day being
     * shown.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * The instance that ends up attached to listView is the one built last in initView, over the
     * listdata list created there.
     */
    GalleryAdapter2 adapter;   // 数据适配器


    private GalleryLocalHandler handler;
    /**
     * Flat list of every image in data, in group order; the adapter shows it, so after any change
     * to data it is cleared, refilled by getListData and then notified.
     */
    private List<HxgalleryImage> listdata;
    /**
     * Day groups currently shown: either all groups from initData or a single group from
     * findDataByDate; getImgId, getHxgalleryImage and the big-picture launch all search only this
     * list.
     */
    private List<HxgalleryImageGroupByDay> data;
    private ToastUtil toastUtil;

    /**
     * Image path stored by insertPicture; it is saved and restored with the instance state, and a
     * REQUESTCODE_TAKE result is ignored while it is null.
     */
    private String path = null;     // 拍摄照片的路径

    // 分页（属性）
    private int pageNow = 1;
    private int newPage = pageNow;
    private int reflash = 1;

    private CameraService service;

    private SmartRefreshLayout mAbPullToRefreshView = null;

    // 删除/把图像转移到其他设备（属性）
    int mOperation = 0;

    private RecyclerView listView;
    private TextView timeMonthText;  // 月份
    private TextView timedayText;    // 日期
    private ImageView mCalendar;     // 日历按钮
    private TextView mSelectDay;     // 选择的日期

    private HxgalleryImageService hxgalleryImageService;
    private ImageView moreBtn;

    /**
     * month is 1-based here (onCreate adds 1 and setDatePickerTime parses the text month as is),
     * unlike the 0-based month the picker takes.
     */
    private int year, month, day;

    /**
     * Re-read from GalleryManageCurrentCameraMsg by initData, onDateSet and findDataByDate; null
     * or empty means nothing is loaded.
     */
    private String serial;//摄相头的标识

    private int devId;
    private int fid;

    private String latitude;//纬度

    private String longitude;//经度

    /**
     * String resource toasted when a chosen date has no pictures; onDateSet sets it before it
     * calls findDataByDate.
     */
    private int notPictureId;


    /**
     * 删除相册文件菜单窗口
     */
    ChangePicPopupWindow deleteMenuWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAbContentView(R.layout.activity_gallery_local_camera);
        Log.e(TAG, "onCreateView");

        hxgalleryImageService = HxgalleryImageService.getInstance(mContext);

        // Must exist before initView, because the adapter is constructed with it.
        handler = new GalleryLocalHandler(this);

        toastUtil = new ToastUtil(mContext);

        mInflater = LayoutInflater.from(this);

        // 获取当前手机系统日期
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = DatePickerDialog.newInstance(this, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);

        // Both values are only forwarded to LocalPictureInfoActivity when an image is opened, and
        // saved with the instance state.
        latitude = getIntent().getExtras().getString("latitude");
        longitude = getIntent().getExtras().getString("longitude");

        // Order matters: initTop runs setEditModel while the adapter is still null, which its null
        // checks allow, and initView must precede setDate and initData, since both use mSelectDay,
        // the adapter and listdata.
        initTop(); // 初始化Top导航栏以及确定按钮
        initView();

        // Shows today's date; initData then overwrites it with the first loaded day when images
        // exist.
        setDate();
        initData();

        // After recreation the picker fragment comes back through the FragmentManager, and this
        // activity is reattached as its listener so picked dates still reach onDateSet.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager()
                    .findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }
    }


    // 数据初始化
    private void initData() {

        // The shared list is cleared first so each call replaces the per-day counts instead of
        // appending to them.
        CurrentCameraMsg.getInstance().dateItems.clear();
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        if (data == null) {
            data = new ArrayList<>();
        }
        // With no serial the current lists are left as they are and only the adapter is refreshed;
        // the pull-to-refresh indicator is not finished on this path.
        if (serial == null || "".equals(serial)) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Whatever group the service returns first becomes the initial date for the text field and
        // the picker.
        List<HxgalleryImageGroupByDay> list = hxgalleryImageService.findHxgalleryImageByDate(serial);
        data.clear();
        listdata.clear();

        if (list != null && list.size() > 0) {
            data.addAll(list); // hxgalleryImageGroupByDays
            // Each groupDay has the form yyyy-MM-dd and is split on "-"; a month part of 07
            // becomes 6, because DateItem months are 0-based like the picker's, and the count is
            // the number of images in that group.
            for (int i = 0; i < data.size(); i++) {
                DateItem item = new DateItem();
                String day = data.get(i).getGroupDay();
                String[] date = day.split("-");
                item.setYear(Integer.parseInt(date[0]));
                item.setMonth(Integer.parseInt(date[1]) - 1);
                item.setDay(Integer.parseInt(date[2]));
                item.setCount(data.get(i).getHxgalleryImages().size());
                CurrentCameraMsg.getInstance().dateItems.add(item);
                if (i == 0) { //设置初始时间
                    setDatePickerTime(day);
                }
            }
            mSelectDay.setText(data.get(0).getGroupDay());
            // listdata was cleared above, so appending every group here gives no duplicates.
            getListData();
            adapter.notifyDataSetChanged();
        } else {
            toastUtil.showToast(mContext, R.string.no_picture);
            adapter.notifyDataSetChanged();
        }
        // Stops the refresh indicator when this call came from a pull-to-refresh.
        if (mAbPullToRefreshView != null) {
            mAbPullToRefreshView.finishRefresh();
            setHeaderTopMargin(0);
        }
    }

    private void getListData() {
        // Appends without clearing, so every caller clears listdata first; positions follow the
        // group order of data, which keeps each day's images contiguous for the headers.
        for (int i = 0; i < data.size(); i++) {
            List<HxgalleryImage> hxgalleryImages = data.get(i).getHxgalleryImages();
            //这里的addall是批量插入
            listdata.addAll(hxgalleryImages);
        }
    }


    // 初始化Top导航栏以及确定按钮
    private void initTop() {
        //摄像机相册列表
        getTitleBar2().setTitleText(R.string.cameras_filelist_title);
        // A non-empty title extra replaces the default title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getTitleBar2().setTitleText(title);
        }
        // The same right-hand image serves as "more" in normal mode and "accomplish" in edit mode;
        // setEditModel swaps both its icon and its listener.
        moreBtn = getTitleBar2().getIvTitleRight();
        moreBtn.setImageResource(R.drawable.btn_nav_more);
        moreBtn.setVisibility(View.VISIBLE);
        setEditModel(false);
    }

    // 本页面模式——普通/编辑
    public void setEditModel(boolean model) {
        // Both branches clear the adapter selection first, so any mode switch discards what was
        // selected; each call installs fresh listener objects on the back and right buttons.
        ImageView imageView = getTitleBar2().getIvBack();
        if (model) {
            if (adapter != null) {
                adapter.clearSelect();
                adapter.setImageSelect(true);
                adapter.notifyDataSetChanged();
            }
            // 切换为编辑模式：删除文件、转移到其他设备
            imageView.setImageResource(R.drawable.btn_nav_cancel);
            imageView.setOnClickListener(new EditCancelClickListener(GalleryLocalCameraActivity.this));
            moreBtn.setImageResource(R.drawable.btn_nav_accomplish);
            moreBtn.setOnClickListener(new EditConfirmClickListener(GalleryLocalCameraActivity.this));
        } else {
            if (adapter != null) {
                adapter.clearSelect();
                adapter.setImageSelect(false);
                adapter.notifyDataSetChanged();
            }
            // 普通模式
            imageView.setImageResource(R.drawable.btn_nav_back);
            imageView.setOnClickListener(new BackClickListener(GalleryLocalCameraActivity.this));
            moreBtn.setImageResource(R.drawable.btn_nav_more);
            moreBtn.setOnClickListener(new MoreClickListener(GalleryLocalCameraActivity.this));
        }
    }


    /**
     * Cancel in edit mode returns to normal mode, which drops the selection without running any
     * operation.
     */
    private class EditCancelClickListener implements View.OnClickListener {
        private final GalleryLocalCameraActivity activity;

        EditCancelClickListener(GalleryLocalCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.setEditModel(false);
        }
    }

    private class EditConfirmClickListener implements View.OnClickListener {
        private final GalleryLocalCameraActivity activity;

        EditConfirmClickListener(GalleryLocalCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // mOperation is set by the popup menu before edit mode is entered: 0 deletes the
            // selection, 1 sends it to another gallery, and 2 runs the menu's change_camera item
            // again, now on the selection.
            if (activity.mOperation == 0) {
                activity.deleteFile();//删除
            } else if (activity.mOperation == 2) {
                activity.itemsOnClick.onClick(activity.deleteMenuWindow.getContentView().findViewById(R.id.change_camera));
            } else {
                activity.changeGallery();//传到其他id
            }
        }
    }

    /**
     * In normal mode the left button behaves like the system back key.
     */
    private class BackClickListener implements View.OnClickListener {
        private final GalleryLocalCameraActivity activity;

        BackClickListener(GalleryLocalCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }

    private class MoreClickListener implements View.OnClickListener {
        private final GalleryLocalCameraActivity activity;

        MoreClickListener(GalleryLocalCameraActivity activity) {
            this.activity = activity;
        }

        @Except
        @Override
        public void onClick(View v) {
            // The popup gets itemsOnClick as its menu handler and is stored so
            // EditConfirmClickListener can look up its change_camera view.
            activity.deleteMenuWindow = new ChangePicPopupWindow(activity.mContext, activity.itemsOnClick);
            // 显示窗口
            // 设置layout在PopupWindow中显示的位置
            activity.deleteMenuWindow.showAtLocation((View) activity.findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    private class ItemMenuClickListener implements View.OnClickListener {
        private final GalleryLocalCameraActivity activity;

        ItemMenuClickListener(GalleryLocalCameraActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            if (activity.deleteMenuWindow != null) {
                activity.deleteMenuWindow.dismiss();
            }
            // "delete" and "change_gallery" only enter edit mode with an operation set.
            // "change_camera" acts at once on whatever is already selected, and with nothing
            // selected it enters edit mode too.
            switch (v.getId()) {
                case R.id.delete:
                    activity.mOperation = 0;
                    activity.setEditModel(true);
                    break;
                case R.id.change_camera:
                    // 传到其他设备
                    if (activity.adapter.getSelectedImage().size() > 0) {
                        ArrayList<Integer> list = new ArrayList<>();
                        for (int i = 0; i < activity.adapter.getSelectedImage().size(); i++) {
                            int imgId = activity.getImgId(activity.adapter.getSelectedImage().get(i));
                            if (imgId != -1) {
                                list.add(imgId);
                            }
                        }
                        if (list.size() > 0) {
                            // Leaving edit mode clears the selection, so the ids must already be
                            // collected at this point.
                            activity.setEditModel(false);
                            Intent it = new Intent(activity, CameraListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putIntegerArrayList("list", list);
                            it.putExtras(bundle);
                            activity.startActivityForResult(it, CHANGE_CAMERA);
                        }
                    } else {
                        activity.mOperation = 2;
                        activity.setEditModel(true);
                    }
                    break;
                case R.id.change_gallery:
                    activity.mOperation = 1;
                    activity.setEditModel(true);
                    break;
            }
        }
    }

    /**
     * 为弹出窗口实现监听类
     */
    View.OnClickListener itemsOnClick = new ItemMenuClickListener(this);

    // 日历操作 Calendar

    private void setDate() {

        // Zero-pads month and day to two digits so the text has the same yyyy-MM-dd form as the
        // group days; month 3 and day 9 give "03" and "09".
        String monthString;
        String dayString;

        if (month < 10) {
            monthString = "0" + month;
        } else {
            monthString = "" + month;
        }
        if (day < 10) {
            dayString = "0" + day;
        } else {
            dayString = "" + day;
        }
        mSelectDay.setText(year + "-" + monthString + "-" + dayString);
    }


    // 传到其他设备
    final void changeGallery() {
        // Does nothing without a selection, so edit mode then stays on; otherwise it gathers ids
        // and full image objects side by side, adding each only when the path is found in data.
        if (adapter.getSelectedImage().size() > 0) {
            ArrayList<Integer> list = new ArrayList<>();
            ArrayList<HxgalleryImage> selectImages = new ArrayList<>();
            for (int i = 0; i < adapter.getSelectedImage().size(); i++) {
                int imgId = getImgId(adapter.getSelectedImage().get(i));
                HxgalleryImage hxgalleryImage = getHxgalleryImage(adapter.getSelectedImage().get(i));
                if (imgId != -1) {
                    list.add(imgId);
                }
                if (hxgalleryImage != null) {
                    selectImages.add(hxgalleryImage);
                }
            }
            // The id list and the image list go to CameraTypeListActivity under CHANGE_GALLERY;
            // when no path matched, the screen only leaves edit mode.
            if (list.size() > 0) {
                setEditModel(false);
                Intent it = new Intent(GalleryLocalCameraActivity.this, CameraTypeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("list", list);
                bundle.putSerializable("selectImages", selectImages);
                it.putExtras(bundle);
                startActivityForResult(it, CHANGE_GALLERY);
            } else {
                setEditModel(false);
            }
        }
    }


    /**
     * 删除文件
     */
    final void deleteFile() {
        // Without a selection nothing happens; otherwise storage write permission is requested
        // first and all the work runs in the success callback.
        if (adapter.getSelectedImage().size() > 0) {
            RequestPermissionsUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new RequestPermissionsUtils.OnRequestPermissionsListener() {
                @Override
                public void onRequestPermissionSuccess() {

                    ArrayList<Integer> list = new ArrayList<Integer>();
                    // A file is deleted only when its path resolves to an id in data; with three
                    // selected and one unmatched, two files are deleted and two ids are counted.
                    for (int i = 0; i < adapter.getSelectedImage().size(); i++) {
                        int imgId = getImgId(adapter.getSelectedImage().get(i));
                        if (imgId != -1) {
                            FileUtilsAndroid29.deleteFile(adapter.getSelectedImage().get(i));
                            list.add(imgId);
                        }
                    }
                    if (list.size() > 0) {
                        // The service gets the whole selected path list and the user id; this
                        // comes before setEditModel, which calls adapter.clearSelect, so the
                        // selection is still intact here.
                        boolean result = hxgalleryImageService.deleteByImagePath(adapter.getSelectedImage(),
                                MyPreference.getInstance(mContext).getUserID());
                        setEditModel(false);
                        // On failure there is no toast and no reload, but edit mode has already
                        // been left.
                        if (result) {
                            toastUtil.showToast(mContext, R.string.public_success);
                            // Reloading drops the deleted rows from the grid, and RESULT_OK tells
                            // the calling screen that the gallery changed.
                            initData();
                            setEditModel(false);
                            setResult(RESULT_OK);
                        }
                    } else {
                        setEditModel(false);
                    }
                }
            });


        }
    }

    /**
     * 查询图片id
     */
    final int getImgId(String path) {
        // A linear scan through every group that returns the id of the first image whose path
        // equals the argument, or -1 when the path is not in the data being shown, for example
        // after findDataByDate narrowed it to one day; path must not be null, since equals is
        // called on it.
        for (int i = 0; i < data.size(); i++) {
            List<HxgalleryImage> hxgalleryImages = data.get(i).getHxgalleryImages();
            for (int j = 0; j < hxgalleryImages.size(); j++) {
                if (path.equals(hxgalleryImages.get(j).getImagePath())) {
                    return hxgalleryImages.get(j).getId();
                }
            }
        }
        return -1;
    }

    private HxgalleryImage getHxgalleryImage(String path) {
        // The same scan as getImgId, returning the matching entity itself or null.
        for (int i = 0; i < data.size(); i++) {
            List<HxgalleryImage> hxgalleryImages = data.get(i).getHxgalleryImages();
            for (int j = 0; j < hxgalleryImages.size(); j++) {
                if (path.equals(hxgalleryImages.get(j).getImagePath())) {
                    return hxgalleryImages.get(j);
                }
            }
        }
        return null;
    }

    // 初始视图
    private void initView() {

        mAbPullToRefreshView = findViewById(R.id.mPullRefreshView);
        // The listener resets paging and reloads, but refresh and load-more are switched off just
        // below, so it fires only if refresh is enabled again.
        mAbPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reflash = 0;
                newPage = 1;
                initData();
            }
        });

        mAbPullToRefreshView.setEnableLoadMore(false);
        mAbPullToRefreshView.setEnableRefresh(false);

        listView = findViewById(R.id.list_view);
        timeMonthText = findViewById(R.id.time_month_text);
        timedayText = findViewById(R.id.time_day_text);

        mCalendar = findViewById(R.id.select_picture);
        mSelectDay = findViewById(R.id.select_day);
        data = new ArrayList<>();
        // 设置查询数据的适配器
        adapter = new GalleryAdapter2(listdata, handler);
        listdata = new ArrayList<>();

        // Two images per row; the sticky decoration is given the same manager so group headers
        // line up with the grid.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 2);
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Adjacent positions with the same day share one header, which works
                        // because listdata keeps each day's images contiguous.
                        return adapter.getItem(position).getDay();
                    }

                    @Override
                    public View getGroupView(int position) {
                        // A new header view is inflated for each group and shows that group's day
                        // text; headers are not sticky.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.header_time, null, false);
                        TextView tv = view.findViewById(R.id.tv);
                        tv.setText(adapter.getItem(position).getDay());
                        return view;
                    }
                })
                .setSticky(false)
                .resetSpan(listView, gridlayoutManager).build();

        listView.setLayoutManager(gridlayoutManager);
        listView.addItemDecoration(decoration);
        // This is the adapter attached to the list, built over the listdata created above, so
        // later clear and addAll calls on listdata show after notifyDataSetChanged.
        adapter = new GalleryAdapter2(listdata, handler);
        listView.setAdapter(adapter);
        mCalendar.setOnClickListener(this);
        mSelectDay.setOnClickListener(this);

    }


    /**
     * 点击事件触发
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the date text and the calendar icon open the picker.
            case R.id.select_day:
            case R.id.select_picture:

                datePickerDialog.setVibrate(false);
                datePickerDialog.setYearRange(1985, 2090);
                datePickerDialog.setCloseOnSingleTapDay(false);
                // A picker not yet added is removed from any pending transaction and shown under
                // its tag; an added one is only made visible again, and commitAllowingStateLoss
                // avoids an exception when state has already been saved.
                if (!datePickerDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(datePickerDialog).commitAllowingStateLoss();
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } else {
                    getSupportFragmentManager().beginTransaction().show(datePickerDialog).commitAllowingStateLoss();
                }
                break;


            default:
                break;
        }

    }

    // 照片查看和拍摄返回处理

    private static final int REQUESTCODE_PICK = 0;      // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;      // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;   // 图片裁切标记
    /**
     * Request codes passed to startActivityForResult and told apart in onActivityResult.
     */
    private static final int CHANGE_CAMERA = 3; // 已选中传到摄像头的标记
    private static final int CHANGE_GALLERY = 4; // 已选中传到相册的标记
    private static final int PITURE_CHANGE = 5; // 轮播的标记

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each success branch reloads through initData; every branch except CHANGE_GALLERY also
        // sets RESULT_OK, and REQUESTCODE_CUTTING falls to default.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                if (resultCode == RESULT_OK) {
                    try {
                        toastUtil.showToast(mContext, R.string.public_success);
                        initData();
                        setResult(RESULT_OK);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUESTCODE_TAKE:// 用相机获取
                // These two early returns also skip the super call at the end of this method.
                if (path == null) {
                    return;
                }
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                // The insert runs on a worker thread and reports back through the handler.
                insertPicture();
                break;
            case CHANGE_CAMERA:
                if (resultCode == RESULT_OK) {
                    toastUtil.showToast(mContext, R.string.public_success);
                    initData();
                    setResult(RESULT_OK);
                }
                break;
            case CHANGE_GALLERY:
                if (resultCode == RESULT_OK) {
                    toastUtil.showToast(mContext, R.string.public_success);
                    initData();
                }
                break;
            case PITURE_CHANGE:
                if (resultCode == RESULT_OK) {
                    initData();
                    setResult(RESULT_OK);
                }
                break;
            default:
                break;
        }
        // Passes every result that reaches this point to the base class and its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 插入图片
     */
    private void insertPicture() {
        // Database work runs off the main thread, and the handler, created in onCreate on the main
        // thread, carries each outcome back to it.
        new Thread(() -> {
            int typeId = hxgalleryImageService.getTypeId(
                    MyPreference.getInstance(mContext).getUserID(), 0);
            Log.e(TAG, "id:" + typeId);
            // A type id of -1 stops before any insert and posts TAKE_PICTURE_ERROR_1.
            if (typeId == -1) {
                handler.sendEmptyMessage(TAKE_PICTURE_ERROR_1);
                return;
            }
            Log.e(TAG, "insertPicture serial:" + serial);
            Date date = new Date();
            // Day and time come from the same Date, in the default time zone, and the day uses the
            // yyyy-MM-dd form that findDataByDate queries with.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss");
            String day = formatter.format(date);
            String time = formatter1.format(date);
            HxgalleryImage hxgalleryImage = new HxgalleryImage();
            hxgalleryImage.setUid(MyPreference.getInstance(mContext).getUserID());
            hxgalleryImage.setSerial(serial);
            hxgalleryImage.setImagePath(path);
            hxgalleryImage.setTypeId(0);
            hxgalleryImage.setDay(day);
            hxgalleryImage.setTime(time);
            Log.e(TAG, "setTime:" + time);
            boolean isTrue = hxgalleryImageService.insert(hxgalleryImage);
            Log.e(TAG, "insert:");
            // The insert result picks the message posted: success or TAKE_PICTURE_ERROR_2.
            if (isTrue) {
                handler.sendEmptyMessage(TAKE_PICTURE_SUCCESS);
            } else {
                handler.sendEmptyMessage(TAKE_PICTURE_ERROR_2);
            }
        }).start();

    }

    /* date */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Set first so the toasts in findDataByDate use the no-pictures-that-day text; the
        // picker's month is 0-based, so 1 is added before formatting.
        notPictureId = R.string.day_no_picture;
        int monthOfYear2 = monthOfYear + 1;
        this.newPage = 1;
        this.reflash = 0;
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        // With no camera serial a picked date is ignored.
        if (serial == null || "".equals(serial)) {
            return;
        }
        String monthString;
        String dayString;

        // Same zero-padding as setDate; a picker month of 0 becomes "01".
        if (monthOfYear2 < 10) {
            monthString = "0" + monthOfYear2;
        } else {
            monthString = "" + monthOfYear2;
        }
        if (dayOfMonth < 10) {
            dayString = "0" + dayOfMonth;
        } else {
            dayString = "" + dayOfMonth;
        }
        findDataByDate(year + "-" + monthString + "-" + dayString);
        // Logs the raw 0-based month, not the padded one.
        Log.e(TAG, "new date:" + year + "-" + monthOfYear + "-" + dayOfMonth);
    }


    private void setDatePickerTime(String time) {
        // Only a text with exactly three parts is applied; anything else leaves the fields and the
        // picker unchanged.
        String[] dates = time.split("-");
        if (dates.length == 3) {
            // The field keeps the 1-based month parsed from the text, and the picker gets month -
            // 1; a month part of 11 is stored as 11 and passed as 10.
            this.year = Integer.parseInt(dates[0]);
            this.month = Integer.parseInt(dates[1]);
            this.day = Integer.parseInt(dates[2]);
            mSelectDay.setText(time);
            datePickerDialog.initialize(this, year, month - 1, day, false);
        }
    }

    private void findDataByDate(String date) {
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        // A date is queried only while some group is loaded; with empty data the toast is shown
        // and nothing else happens.
        if (data == null || data.size() <= 0) {
            toastUtil.showToast(mContext, notPictureId);
            return;
        }
        // Without a serial the picker is reset to the first loaded day before the toast.
        if (serial == null || "".equals(serial)) {
            setDatePickerTime(data.get(0).getGroupDay());
            toastUtil.showToast(mContext, notPictureId);
            return;
        }
        List<HxgalleryImage> list = hxgalleryImageService.findHxgalleryImageByDate(serial,
                date);
        // On a hit, data becomes one group for that day, so lookups and the big-picture list see
        // only that day until initData runs again; on a miss, the current grid stays as it was.
        if (list != null && list.size() > 0) {
            HxgalleryImageGroupByDay hxgalleryImageGroupByDay = new HxgalleryImageGroupByDay();
            hxgalleryImageGroupByDay.setGroupDay(date);
            hxgalleryImageGroupByDay.setHxgalleryImages(list);
            data.clear();
            listdata.clear();
            data.add(hxgalleryImageGroupByDay);
            mSelectDay.setText(data.get(0).getGroupDay());
            setDatePickerTime(data.get(0).getGroupDay());
            getListData();
            adapter.notifyDataSetChanged();
        } else {
            toastUtil.showToast(mContext, notPictureId);
        }
    }

    // 销毁方法
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Turns off selection mode on the adapter as the screen goes away.
        adapter.setImageSelect(false);

        // Stops any toast still showing or queued.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }

    }

    /**
     * 支持下拉刷新 动态设置Header的marginTop
     */
    @Override
    public void setMargin() {
        // getHeaderTopMargin here always returns 0, so this passes 0 to setHeaderTopMargin, whose
        // body is empty.
        int top = getHeaderTopMargin();
        if (top >= 0) {
            setHeaderTopMargin(top);
        }
    }

    public int getHeaderTopMargin() {
        return 0;
    }

    public void setHeaderTopMargin(int top) {
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * reachable; a message that arrives after the activity is collected is dropped.
     */
    private static class GalleryLocalHandler extends Handler {
        private WeakReference<Activity> mWeakReference;//解决内存泄露

        public GalleryLocalHandler(GalleryLocalCameraActivity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GalleryLocalCameraActivity activity = (GalleryLocalCameraActivity) mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Codes without a case here are ignored.
            switch (msg.what) {
                case ONLY_WEIGHT_PICTURE:
                    activity.toastUtil.showToast(activity.mContext, R.string.select_phone_picture_only_eight3);
                    break;
                case IMAGE_CLICK_INTO:
                    // 点击图片进入大图页面
                    int currentIndex = 0;
                    // msg.obj must be a HxgalleryImage; the loop below fills parallel lists over
                    // every shown image in data order, so one index addresses the same image in
                    // each list.
                    String imagePath = ((HxgalleryImage) msg.obj).getImagePath();

                    ArrayList<String> allUrlList = new ArrayList<>();//获取全部图片
                    ArrayList<String> videoPathList = new ArrayList<>();
                    ArrayList<Integer> allIdList = new ArrayList<>();
                    ArrayList<String> allcTimeList = new ArrayList<>();
                    ArrayList<String> serialList = new ArrayList<>();

                    for (int i = 0; i < activity.data.size(); i++) {
                        List<HxgalleryImage> hxgalleryImages = activity.data.get(i).getHxgalleryImages();
                        for (int j = 0; j < hxgalleryImages.size(); j++) {
                            allUrlList.add(hxgalleryImages.get(j).getImagePath());
                            allIdList.add(hxgalleryImages.get(j).getId());
                            serialList.add(hxgalleryImages.get(j).getSerial());
                            allcTimeList.add(hxgalleryImages.get(j).getDay() + " " +
                                    hxgalleryImages.get(j).getTime());
                            videoPathList.add(hxgalleryImages.get(j).getVideoFile());
                            // currentIndex is the position of the last image whose path equals the
                            // clicked one; with groups of 3 and 2 images and the second image of
                            // the second group clicked, it is 4, and it stays 0 when nothing
                            // matches.
                            if (hxgalleryImages.get(j).getImagePath().equals(imagePath)) {
                                currentIndex = allUrlList.size() - 1;
                            }
                        }
                    }
                    Intent intent = new Intent(activity, LocalPictureInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("url_list", allUrlList);
                    bundle.putIntegerArrayList("id_list", allIdList);
                    bundle.putStringArrayList("cTime", allcTimeList);
                    bundle.putInt("currentIndex", currentIndex);
                    bundle.putString("latitude", activity.latitude);
                    bundle.putString("longitude", activity.longitude);
                    bundle.putStringArrayList("videoPathList", videoPathList);
                    bundle.putStringArrayList("serials", serialList);
                    intent.putExtras(bundle);
                    // A RESULT_OK from the picture screen reloads through the PITURE_CHANGE branch
                    // of onActivityResult.
                    activity.startActivityForResult(intent, PITURE_CHANGE);
                    break;
                case TAKE_PICTURE_SUCCESS:
                    // 图像添加到数据库成功
                    activity.toastUtil.showToast(activity.mContext, R.string.public_success);
                    Log.e(TAG, "TAKE_PICTURE_SUCCESS:");
                    // Reloads every group so the newly inserted image appears, and marks the
                    // result for the calling screen.
                    activity.initData();
                    activity.setResult(RESULT_OK);
                    Log.e(TAG, "initData:");
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState");
        // path is saved only when set; devId and fid are saved and restored with it and are not
        // read anywhere else in this class.
        if (path != null) {
            outState.putString("path", path);
        }
        outState.putInt("devId", devId);
        outState.putInt("fid", fid);
        outState.putString("serial", serial);
        outState.putString("latitude", latitude);
        outState.putString("longitude", longitude);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, where initData has already used the singleton's serial; the
        // restored values are written back into GalleryManageCurrentCameraMsg so later reads in
        // initData, onDateSet and findDataByDate see them.
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG, "onRestoreInstanceState");
        path = savedInstanceState.getString("path");
        devId = savedInstanceState.getInt("devId");
        fid = savedInstanceState.getInt("fid");
        serial = savedInstanceState.getString("serial");
        latitude = savedInstanceState.getString("latitude");
        longitude = savedInstanceState.getString("longitude");
        GalleryManageCurrentCameraMsg.getInstance().setDevId(devId);
        GalleryManageCurrentCameraMsg.getInstance().setFid(fid);
        GalleryManageCurrentCameraMsg.getInstance().setSerial(serial);
        GalleryManageCurrentCameraMsg.getInstance().setLatitude(latitude);
        GalleryManageCurrentCameraMsg.getInstance().setLongitude(longitude);
    }
}
