/*
 * Shows the locally stored gallery images of one gallery type as a two-column grid with a header
 * for each day, and lets the user filter by day, share, delete or move images. initData asks
 * HxgalleryImageService for the day groups and each day's images, keeps them per day in data, and
 * flattens them into listdata, which is the list the adapter was built on. Picking a date in the
 * picker replaces data with a single day. The edit-mode bars, mOperation and the confirm button
 * decide which operation runs on the adapter's selected paths. Tapping an image reaches
 * GalleryHandler, which opens the detail screen. RESULT_OK from any child screen reloads
 * everything through initData.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.GalleryAdapter2;
import com.jalvotec.systemtrailwinghome.customview.ChangePicPopupWindow;
import com.jalvotec.systemtrailwinghome.customview.DeleteImageTipDialog;
import com.jalvotec.systemtrailwinghome.customview.date.DateItem;
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.Camera;
import com.jalvotec.systemtrailwinghome.entity.CurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.GalleryManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImageGroupByDay;
import com.jalvotec.systemtrailwinghome.uiinterface.MarginCallBack;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ShareUtils;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 本地圖庫
 */

public class GalleryHomePictureActivity extends BaseActivity implements View.OnClickListener
        , DatePickerDialog.OnDateSetListener, MarginCallBack {
    private static final String TAG = "GalleryHomePictureActiv";

    /**
     * Fragment tag used both when showing the date picker and when finding it again in onCreate
     * after the activity is recreated.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Message codes handled by GalleryHandler, which is passed to the adapter at construction:
     * ONLY_WEIGHT_PICTURE only shows a toast, and IMAGE_CLICK_INTO expects the tapped
     * HxgalleryImage in msg.obj.
     */
    public static final int ONLY_WEIGHT_PICTURE = 1;
    public static final int IMAGE_CLICK_INTO = 2;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult;
     * PopupMenuClickListener passes CHANGE_CAMERA as the literal 3.
     */
    private static final int CHANGE_CAMERA = 3;
    private static final int CHANGE_GALLERY = 4;                //选取图库后返回
    private static final int PITURE_CHANGE = 5;
    //拍摄照片后的回调
    public static final int TAKE_PICTURE_ERROR_1 = 6;
    public static final int TAKE_PICTURE_ERROR_2 = 7;
    public static final int TAKE_PICTURE_SUCCESS = 8;

    private static final int REQUESTCODE_PICK = 0;    //相册选图标记
    private static final int REQUESTCODE_TAKE = 1;    //相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;   //图片裁切标记
    /**
     * String resource shown when a date query finds nothing; onDateSet sets it to
     * R.string.day_no_picture before either findDataByDate runs.
     */
    private int notPictureId;                //没有图片Id
    /**
     * Created in onCreate with today's date and re-initialised by setDatePickerTime whenever the
     * shown day changes.
     */
    private DatePickerDialog datePickerDialog;


    private String path = null;
    private int devId;
    /**
     * Gallery type from the launching intent's "id" extra; every image and group query is filtered
     * by it.
     */
    private int typeId;
    private int fid;
    private ImageView moreBtn;
    ChangePicPopupWindow deleteMenuWindow;
    GalleryAdapter2 adapter;
    private HxgalleryImageService hxgalleryImageService;
    private LayoutInflater mInflater;
    /**
     * Flattened images in day order; the adapter holds this same list instance, so it is only
     * cleared and refilled, never reassigned.
     */
    private List<HxgalleryImage> listdata;
    /**
     * One entry per day, each with that day's images; getImgId, getHxgalleryImage and
     * GalleryHandler search only what is loaded here.
     */
    private List<HxgalleryImageGroupByDay> data;
    private CameraService service;
    //日期相关
    private TextView timedayText, timeMonthText;
    private TextView mSelectDay;
    /**
     * month is kept 1-based (see onCreate and setDatePickerTime), while the picker takes a 0-based
     * month.
     */
    private int year, day, month;
    /**
     * Stays 0 in this class; onDateSet adds 1 to it to form the month it passes to
     * getDaysByYearMonth.
     */
    private int monthProgress = 0;
    private SmartRefreshLayout mAbPullToRefreshView = null;
    private int pageNow = 1;
    private ImageView mCalendar;
    private int newPage = pageNow;
    private int reflash = 1;
    private GalleryHandler handler;
    private RecyclerView listView;
    /**
     * When true, initData shows no "no photos" toast and finishes the activity if the adapter is
     * empty afterwards; initData then resets it to false. onPause sets it, so any initData run
     * from onActivityResult sees it as true.
     */
    private boolean isNeedRefresh;
    /**
     * Camera serial read from the GalleryManageCurrentCameraMsg singleton and saved in
     * onSaveInstanceState.
     */
    private String serial;
    private LinearLayout mLinTop;
    /**
     * llOperation holds the share and delete buttons outside edit mode; llEdit holds the counter,
     * cancel and ivConfirm while in edit mode.
     */
    private LinearLayout llOperation;
    private LinearLayout llEdit;
    private ImageView ivConfirm;
    /**
     * Values compared against mOperation to choose the confirm icon and the action
     * ConfirmClickListener runs.
     */
    public static int OPERATION_DELETE = 0;
    public static int OPERATION_SHARE = 1;
    public static int OPERATION_CHANGE_GALLERY = 2;
    private ToastUtil toastUtil;
    private TextView tvMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_gallery_local_camera);
        Log.e(TAG, "onCreateView");
        toastUtil = new ToastUtil(mContext);
        // The launching intent must carry extras; Bundle.getInt gives 0 when "id" is absent.
        typeId = getIntent().getExtras().getInt("id");
        hxgalleryImageService = HxgalleryImageService.getInstance(mContext);
        mInflater = LayoutInflater.from(this);
        handler = new GalleryHandler(this);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep the field 1-based; the picker below
        // gets the raw 0-based value.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);
        initTop();
        initView();
        setDate();
        initData();
        setEditModel(false);
        /**
         * DatePickerDialog 如果因为屏幕旋转而销毁，需要再设置一次日期选择的监听，否则点击时会出现空指针错误
         */
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }
    }

    /**
     * Rebuilds all state from the database: the shared dateItems list, data and listdata are
     * emptied, and then one group is built for each day returned for the current user and typeId.
     * Each group's images come from a per-day query that uses typeId and the day. Both branches
     * end the same way: the adapter is refreshed, the refresh layout is stopped, and the activity
     * closes if isNeedRefresh is set and nothing is left to show.
     */
    private void initData() {
        // Cleared first so counts from an earlier load don't stay next to the new ones.
        CurrentCameraMsg.getInstance().dateItems.clear();
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        if (data == null) {
            data = new ArrayList<HxgalleryImageGroupByDay>();
        }
        List<String> groups = hxgalleryImageService.findSystemAllGroup(MyPreference.getInstance(mContext).getUserID(), typeId);
        data.clear();
        listdata.clear();
        if (groups != null && groups.size() > 0) {
            if (groups != null && groups.size() > 0) {
                for (int i = 0; i < groups.size(); i++) {
                    HxgalleryImageGroupByDay first = new HxgalleryImageGroupByDay();
                    first.setGroupDay(groups.get(i));
                    first.setHxgalleryImages(hxgalleryImageService.findSystemHxgalleryImageByDate(typeId, groups.get(i)));
                    data.add(first);
                }
            }
            //有历史图片
            Log.d("yedona", "initData: " + new Gson().toJson(data));
            // 每一天的图片数量，供日期选择框标记
            for (int j = 0; j < data.size(); j++) {
                DateItem item = new DateItem();
                String groupDay = data.get(j).getGroupDay();
                // Each group day is split on "-" into year, month and day; a month part of "07"
                // becomes 6, the same 0-based form the picker is given in onCreate.
                String[] split = groupDay.split("-");
                item.setYear(Integer.parseInt(split[0]));
                item.setMonth(Integer.parseInt(split[1]) - 1);
                item.setDay(Integer.parseInt(split[2]));
                item.setCount(data.get(j).getHxgalleryImages().size());
                CurrentCameraMsg.getInstance().dateItems.add(item);
                // Only the first returned group moves the picker and the label, so the picker
                // opens on that day.
                if (j == 0) {
                    setDatePickerTime(groupDay);
                }
            }
            mSelectDay.setText(data.get(0).getGroupDay());
            // Appends into listdata, which was cleared above, so images are not duplicated.
            getListData();
            adapter.notifyDataSetChanged();

            if (mAbPullToRefreshView != null) {
                mAbPullToRefreshView.finishRefresh();
                setHeaderTopMargin(0);
            }
            // After a delete or a move emptied the gallery, there is nothing left to show and the
            // screen closes.
            if (isNeedRefresh) {
                if (adapter.getItemCount() == 0) {
                    finish();
                }
            }
            isNeedRefresh = false;

        } else {
            // The toast appears only on a load not marked by isNeedRefresh, such as the first one
            // from onCreate.
            if (!isNeedRefresh) {
                toastUtil.showToast(mContext, R.string.no_photos_yet);
            }
            adapter.notifyDataSetChanged();
            if (mAbPullToRefreshView != null) {
                mAbPullToRefreshView.finishRefresh();
                setHeaderTopMargin(0);
            }
            if (isNeedRefresh) {
                if (adapter.getItemCount() == 0) {
                    finish();
                }
            }
            isNeedRefresh = false;
        }
    }

    /**
     * Appends each day's images in data order without clearing first, so callers clear listdata
     * beforehand; days with 3 and 2 images give 5 entries, with the first day's 3 first. That
     * order keeps each day's items next to each other, which the day headers rely on.
     */
    private void getListData() {
        for (int i = 0; i < data.size(); i++) {
            List<HxgalleryImage> listit = data.get(i).getHxgalleryImages();
            listdata.addAll(listit);
        }
    }

    /**
     * Sets the default title, then replaces it with the "title" extra when that is non-empty.
     */
    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_filelist_title);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getTitleBar2().setTitleText(title);
        }
        moreBtn = getTitleBar2().getIvTitleRight();
    }

    /**
     * Entering edit mode clears any old selection, turns on selection in the adapter, resets the
     * counter text and swaps the bottom bars. Leaving it clears the selection and turns selection
     * off. Callers set mOperation before calling with true, because the confirm icon is chosen
     * from it here.
     */
    public void setEditModel(boolean isEditModel) {
        if (isEditModel) {
            if (adapter != null) {
                adapter.clearSelect();
                adapter.setImageSelect(true);
                adapter.notifyDataSetChanged();
            }
            setSelectText();
            llOperation.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            // Every value other than OPERATION_DELETE shows the share icon, including
            // OPERATION_CHANGE_GALLERY set by the change_gallery menu item.
            if (mOperation == OPERATION_DELETE) {
                ivConfirm.setImageResource(R.drawable.tab_icon_delete);
            } else {
                ivConfirm.setImageResource(R.drawable.tab_icon_share);
            }
        } else {
            if (adapter != null) {
                adapter.clearSelect();
                adapter.setImageSelect(false);
                adapter.notifyDataSetChanged();
            }
            llOperation.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置日期
     */
    private void setDate() {
        // Pads month and day to two digits, so month 7 and day 5 give "07" and "05" in the label.
        String months = (month < 10 ? "0" + month : "" + month);
        String days = (day < 10 ? "0" + day : "" + day);
        mSelectDay.setText(year + "-" + months + "-" + days);
    }

    /**
     * Maps each selected path to its record id and object by searching the loaded data; a path not
     * found yields -1 or null and is skipped. CameraTypeListActivity starts only when at least one
     * image was found, with the ids as "list" and the images as "selectImages"; with nothing
     * selected the screen just leaves edit mode. The result returns as CHANGE_GALLERY.
     */
    private void changeGallery() {
        if (adapter.getSelectedImage().size() > 0) {
            ArrayList<Integer> imgIdList = new ArrayList<>();
            ArrayList<HxgalleryImage> galleryImageList = new ArrayList<>();
            for (int i = 0; i < adapter.getSelectedImage().size(); i++) {
                int imgId = getImgId(adapter.getSelectedImage().get(i));
                HxgalleryImage hxgalleryImage = getHxgalleryImage(adapter.getSelectedImage().get(i));
                if (imgId != -1) {
                    imgIdList.add(imgId);
                }
                if (hxgalleryImage != null) {
                    galleryImageList.add(hxgalleryImage);
                }
            }
            if (galleryImageList.size() > 0) {
                setEditModel(false);
                Intent intent = new Intent(GalleryHomePictureActivity.this, CameraTypeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("list", imgIdList);
                bundle.putSerializable("selectImages", galleryImageList);
                intent.putExtras(bundle);
                startActivityForResult(intent, CHANGE_GALLERY);
            }
        } else {
            setEditModel(false);
        }
    }

    final void deleteFile() {
        // With nothing selected nothing happens; otherwise the user must confirm in
        // DeleteImageTipDialog and then grant WRITE_EXTERNAL_STORAGE before anything is removed.
        if (adapter.getSelectedImage().size() > 0) {
            DeleteImageTipDialog.Companion.show(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    RequestPermissionsUtils.requestPermissions(GalleryHomePictureActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, new RequestPermissionsUtils.OnRequestPermissionsListener() {
                        @Override
                        public void onRequestPermissionSuccess() {

                            ArrayList<Integer> imgIdList = new ArrayList<>();
                            for (int i = 0; i < adapter.getSelectedImage().size(); i++) {
                                int imgId = getImgId(adapter.getSelectedImage().get(i));
                                imgIdList.add(imgId);
                                if (imgId != -1) {
                                    // The file on disk is removed only when getImgCount returns 1
                                    // for this user, the photo's serial and path. With any other count the
                                    // file stays and only the records are removed below.
                                    int imgCount = hxgalleryImageService.getImgCount(MyPreference.getInstance(mContext).getUserID(), getHxgalleryImage(adapter.getSelectedImage().get(i)).getSerial(), adapter.getSelectedImage().get(i));
                                    if (imgCount == 1) {
                                        FileUtilsAndroid29.deleteFile(adapter.getSelectedImage().get(i));
                                    }
                                    imgIdList.add(imgId);
                                }
                            }
                            if (imgIdList.size() > 0) {
                                // Records are removed by the selected paths for the current user
                                // and typeId. On success RESULT_OK tells the caller the gallery
                                // changed, and isNeedRefresh makes the following initData close
                                // the screen if no images remain.
                                boolean isSuccessDelete = hxgalleryImageService.deleteByImagePath(adapter.getSelectedImage(), MyPreference.getInstance(mContext).getUserID(), typeId);
                                setEditModel(false);
                                if (isSuccessDelete) {
                                    setResult(RESULT_OK);
                                    toastUtil.showToast(mContext, R.string.public_success);
                                    isNeedRefresh = true;
                                    setEditModel(false);
                                    initData();
                                }
                            } else {
                                setEditModel(false);
                            }
                        }
                    });
                    return null;
                }
            });
        }
    }

    /**
     * Copies each selected file to public storage on a ThreadHelper background thread, collecting
     * one Uri per file, then hides the loading view and opens the multi-share on the UI thread. It
     * does not leave edit mode.
     */
    final void shareFile() {
        showLoading();
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                List<Uri> list = new ArrayList<>();
                for (String item : adapter.getSelectedImage()) {
                    File first = new File(item);
                    Uri itemUri = FileUtilsAndroid29.saveFile2Public(first);
                    list.add(itemUri);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ShareUtils.shareMultiple(GalleryHomePictureActivity.this, list);
                        hideLoading();
                    }
                });

            }
        });
    }

    /**
     * The value is -1 until a button picks an operation, then 0 for delete, 1 for share and 2 for
     * moving to another gallery.
     * PopupMenuClickListener, ShareClickListener and DeleteClickListener write it; setEditModel and
     * ConfirmClickListener read it.
     */
    int mOperation = -1;
    private View.OnClickListener itemsOnClick = new PopupMenuClickListener(this);


    /**
     * Linear search over every loaded day for the first image whose path equals the argument;
     * returns its id, or -1 if none matches. After a date filter only that day is searched. path
     * must not be null, since equals is called on it.
     */
    final int getImgId(String path) {
        for (int i = 0; i < data.size(); i++) {
            List<HxgalleryImage> listimages = data.get(i).getHxgalleryImages();
            for (int j = 0; j < listimages.size(); j++) {
                if (path.equals(listimages.get(j).getImagePath())) {
                    int imgId = listimages.get(j).getId();
                    return imgId;
                }
            }
        }
        return -1;
    }

    /**
     * Same search as getImgId, but returns the matching HxgalleryImage, or null when none matches.
     */
    private HxgalleryImage getHxgalleryImage(String path) {
        for (int i = 0; i < data.size(); i++) {
            List<HxgalleryImage> listimages = data.get(i).getHxgalleryImages();
            for (int j = 0; j < listimages.size(); j++) {
                if (path.equals(listimages.get(j).getImagePath())) {
                    HxgalleryImage hxgalleryImage = listimages.get(j);
                    return hxgalleryImage;
                }
            }
        }
        return null;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Pull-to-refresh would reload through initData, but both refresh and load-more are
        // disabled just below.
        mAbPullToRefreshView = findViewById(R.id.mPullRefreshView);
        mAbPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reflash = 0;
                newPage = 1;
                initData();
            }
        });
        mAbPullToRefreshView.setEnableLoadMore(false);
        mAbPullToRefreshView.setEnableRefresh(false);
        llEdit = findViewById(R.id.llEdit);
        llOperation = findViewById(R.id.llOperation);
        listView = (RecyclerView) findViewById(R.id.list_view);
        timeMonthText = (TextView) findViewById(R.id.time_month_text);
        timedayText = (TextView) findViewById(R.id.time_day_text);
        mCalendar = findViewById(R.id.select_picture);
        mSelectDay = (TextView) findViewById(R.id.select_day);
        mLinTop = (LinearLayout) findViewById(R.id.lin_top);
        ivConfirm = findViewById(R.id.ivConfirm);
        tvMsg = findViewById(R.id.tvMsg);
        // data, listdata and the adapter are created here, so initView must run before initData.
        data = new ArrayList<HxgalleryImageGroupByDay>();
        listdata = new ArrayList<HxgalleryImage>();
        adapter = new GalleryAdapter2(listdata, handler);
        // Two columns per row; resetSpan below is given this manager so that each day's header
        // starts its own row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        //注意：GridLayoutManger 和分割线一定要用本库提供的。
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration
                .Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        return ((HxgalleryImage) adapter.getItem(position)).getDay();
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        View view = LayoutInflater.from(mContext).inflate(R.layout.header_time, null, false);
                        ((TextView) view.findViewById(R.id.tv)).setText(((HxgalleryImage) adapter.getItem(position)).getDay());
                        return view;
                    }
                })
                .setSticky(false)
                .resetSpan(listView, manager)
                //注意：GridLayoutManger 一定要使用这个，否则会乱合并。
                .build();
        listView.setLayoutManager(manager);
        listView.addItemDecoration(decoration);
        listView.setAdapter(adapter);
        mCalendar.setOnClickListener(this);
        mSelectDay.setOnClickListener(this);
        // Share and delete set mOperation and enter edit mode, confirm runs the chosen operation,
        // and cancel leaves edit mode.
        findViewById(R.id.ivShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.ivDelete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.ivConfirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.tvCancel).setOnClickListener(new CancelClickListener(this));
        // Each selection change in the adapter refreshes the "N selected" counter.
        adapter.setOnSelectChangeListener(new GalleryAdapter2.OnSelectChangeListener() {
            @Override
            public void onSelect() {
                setSelectText();
            }
        });
    }

    private void setSelectText() {
        // Builds the selected count followed by the cloud_select string, for example "3 " plus
        // that text, and passes the count string as the part to highlight in text_color_one.
        SpannableStringBuilder sb = StringUtils.highLightString(adapter.getSelectedImage().size() + " " + getString(R.string.cloud_select),
                adapter.getSelectedImage().size() + "", ContextCompat.getColor(this, R.color.text_color_one));
        tvMsg.setText(sb);
    }

    @Override
    public void onClick(View v) {
        // Both the day label and the calendar icon open the same picker, and its options are set
        // again on every open.
        if (v.getId() == R.id.select_day || v.getId() == R.id.select_picture) {
            datePickerDialog.setVibrate(false);                //设置日期弹框是否振动
            datePickerDialog.setYearRange(1985, 2090);            //设置日期框里选择日期范围
            datePickerDialog.setCloseOnSingleTapDay(false);        //设置日期点击一次后弹框消不消息
            if (!datePickerDialog.isAdded()) {                //已添加则不再重复展示
                getSupportFragmentManager().beginTransaction().remove(datePickerDialog).commit();    //移除上一次展示的日期弹框
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);    //展示日期弹框
            } else {
                getSupportFragmentManager().beginTransaction().show(datePickerDialog).commit();
            }
            return;
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHANGE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    toastUtil.showToast(mContext, R.string.public_success);
                    initData();
                }
                break;
            case CHANGE_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    isNeedRefresh = true;
                    toastUtil.showToast(mContext, R.string.public_success);
                    initData();
                    setResult(Activity.RESULT_OK);
                }
                break;
            case PITURE_CHANGE:
                if (resultCode == Activity.RESULT_OK) {
                    initData();
                    setResult(Activity.RESULT_OK);
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * DatePickerDialog日期监听
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        //monthOfYear月份得到的是下标，所以需要月份的加1
        int imonth = monthOfYear + 1;
        // Resets the paging fields and chooses the "no photos that day" message before querying.
        newPage = 1;
        reflash = 0;
        notPictureId = R.string.day_no_picture;
        /**
         * 获得每个月的天数
         */
        getDaysByYearMonth(year, monthProgress + 1);
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        String monthStr = (imonth < 10 ? "0" + imonth : "" + imonth);
        String dayStr = (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
        // Builds the same "yyyy-MM-dd" form as the stored group days; monthOfYear 0 and dayOfMonth
        // 9 give a string ending in "-01-09".
        String newDate = year + "-" + monthStr + "-" + dayStr;
        findDataByDate(newDate);
    }

    /**
     * 根据日期查询数据并获得查询的日期获取的历史照片数据
     */
    private void findDataByDate(String date) {
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        if (data != null && data.size() > 0) {
            List<HxgalleryImage> listdata1 = hxgalleryImageService.findSystemHxgalleryImageByDate(typeId, date);
            if (listdata1 == null || listdata1.size() <= 0) {
                setDatePickerTime(data.get(0).getGroupDay());
                toastUtil.showToast(mContext, notPictureId);
                return;
            }
            HxgalleryImageGroupByDay first = new HxgalleryImageGroupByDay();
            first.setGroupDay(date);
            first.setHxgalleryImages(listdata1);
            data.clear();
            listdata.clear();
            data.add(first);
            mSelectDay.setText(data.get(0).getGroupDay());

            setDatePickerTime(data.get(0).getGroupDay());
            getListData();
            adapter.notifyDataSetChanged();


        } else {
            toastUtil.showToast(mContext, notPictureId);
            return;
        }
    }

    /***
     * DatePickerDialog日期选择更新
     * */
    private void setDatePickerTime(String date) {
        // Expects "yyyy-MM-dd"; a string that does not split into three parts is ignored, and a
        // non-numeric part makes Integer.parseInt throw. The fields keep a 1-based month, and the
        // picker gets month - 1.
        String[] ssl = date.split("-");
        if (ssl.length == 3) {
            year = Integer.parseInt(ssl[0]);
            month = Integer.parseInt(ssl[1]);
            day = Integer.parseInt(ssl[2]);
            mSelectDay.setText(date);
            datePickerDialog.initialize(this, year, month - 1, day, false);
        }
    }

    /**
     * 查询开始日期到结束日期的的所有历史图片
     */
    private void findDataByDate(String startDate, String endDate) {
        serial = GalleryManageCurrentCameraMsg.getInstance().getSerial();
        if (data == null) {
            toastUtil.showToast(mContext, notPictureId);
            return;
        }
        List<String> groups = hxgalleryImageService.findAllGroup(typeId, startDate, endDate);
        if (groups != null && groups.size() > 0) {
            data.clear();
            listdata.clear();
            if (groups != null && groups.size() > 0) {
                for (int i = 0; i < groups.size(); i++) {
                    HxgalleryImageGroupByDay first = new HxgalleryImageGroupByDay();
                    first.setGroupDay(groups.get(i));
                    first.setHxgalleryImages(hxgalleryImageService.findSystemHxgalleryImageByDate(typeId, groups.get(i)));
                    data.add(first);
                }
            }


            if (data == null || data.size() <= 0) {
                toastUtil.showToast(mContext, notPictureId);
                return;
            }
            mSelectDay.setText(data.get(0).getGroupDay());
            setDatePickerTime(data.get(0).getGroupDay());
            getListData();
            adapter.notifyDataSetChanged();
        } else {
            toastUtil.showToast(mContext, notPictureId);
            return;
        }
    }

    /**
     * 获得当前月的天数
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
     * 获得指定月的最后一天
     */
    public static String getLastDayOfMonth(int year, int month) {
        // Unlike getDaysByYearMonth, month here is 0-based and goes straight into Calendar.MONTH.
        // Setting day 1 first keeps a month shorter than today's day-of-month from rolling into
        // the next month before the maximum is read. The pattern leaves a trailing space after the
        // day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd ");
        String lastDay = dft.format(cal.getTime());
        return lastDay;
    }

    /**
     * 获得指定月的最前一天
     */
    public static String getFirstDayOfMonth(int year, int month) {
        // month is 0-based; the day is set to the minimum of DATE, which is 1. The result has the
        // same "yyyy-MM-dd " shape, trailing space included.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, cal.getMinimum(Calendar.DATE));
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd ");
        String lastDay = dft.format(cal.getTime());
        return lastDay;
    }


    @Override
    public void onDestroy() {
        // Turns off selection mode in the adapter and stops any pending toast from ToastUtil.
        super.onDestroy();
        adapter.setImageSelect(false);
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    @Override
    public void setMargin() {
        // getHeaderTopMargin returns 0 here, so the check always passes and setHeaderTopMargin(0)
        // is called, which does nothing in this class.
        int space = getHeaderTopMargin();
        if (space >= 0) {
            setHeaderTopMargin(space);
        }
    }

    public int getHeaderTopMargin() {
        return 0;
    }

    public void setHeaderTopMargin(int mMarginSize) {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState");

        if (path != null)
            outState.putString("path", path);
        outState.putInt("devId", devId);
        outState.putInt("typeId", typeId);
        outState.putInt("fid", fid);
        outState.putString("serial", serial);
        outState.putString("latitude", GalleryManageCurrentCameraMsg.getInstance().getLatitude());
        outState.putString("longitude", GalleryManageCurrentCameraMsg.getInstance().getLongitude());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the first initData has already used the intent's typeId before
        // the restored value replaces it; the restored values are also written back into the
        // GalleryManageCurrentCameraMsg singleton.
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG, "onRestoreInstanceState");
        // Bundle.getString gives null when no path was saved.
        path = savedInstanceState.getString("path");

        typeId = savedInstanceState.getInt("typeId");
        devId = savedInstanceState.getInt("devId");
        fid = savedInstanceState.getInt("fid");
        serial = savedInstanceState.getString("serial");
        String latitude = savedInstanceState.getString("latitude");
        String longitude = savedInstanceState.getString("longitude");
        GalleryManageCurrentCameraMsg.getInstance().setDevId(devId);
        GalleryManageCurrentCameraMsg.getInstance().setFid(fid);
        GalleryManageCurrentCameraMsg.getInstance().setSerial(serial);

        GalleryManageCurrentCameraMsg.getInstance().setLatitude(latitude);
        GalleryManageCurrentCameraMsg.getInstance().setLongitude(longitude);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the next reload, for example after a child screen returns, must close the
        // screen if no images remain.
        isNeedRefresh = true;
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the activity alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class GalleryHandler extends Handler {
        private WeakReference<Activity> mWeakReference;

        public GalleryHandler(GalleryHomePictureActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GalleryHomePictureActivity activity = (GalleryHomePictureActivity) mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case ONLY_WEIGHT_PICTURE:
                        activity.toastUtil.showToast(activity.mContext, R.string.select_phone_picture_only_eight3);
                        break;
                    case IMAGE_CLICK_INTO:
                        int position = msg.arg1;
                        HxgalleryImage hxgalleryImage = (HxgalleryImage) msg.obj;
                        String imgUrl = hxgalleryImage.getImagePath();
                        // Parallel lists over every loaded image in data order, so one index gives
                        // the matching path, id, serial, "day time" string and video file in each
                        // list.
                        ArrayList<String> imgUrlList = new ArrayList<>();
                        ArrayList<String> videoPathList = new ArrayList<>();
                        ArrayList<Integer> idList = new ArrayList<>();
                        ArrayList<String> cTimes = new ArrayList<>();
                        ArrayList<String> serials = new ArrayList<>();
                        int currentIndex = 0;
                        for (int i = 0; i < activity.data.size(); i++) {
                            List<HxgalleryImage> listimages = activity.data.get(i).getHxgalleryImages();
                            for (int j = 0; j < listimages.size(); j++) {
                                imgUrlList.add(listimages.get(j).getImagePath());
                                idList.add(listimages.get(j).getId());
                                serials.add(listimages.get(j).getSerial());
                                cTimes.add(listimages.get(j).getDay() + " " + listimages.get(j).getTime());
                                videoPathList.add(listimages.get(j).getVideoFile());
                                // currentIndex ends as the position of the last image whose path
                                // equals the tapped one; with days of 3 and 2 images, tapping the
                                // second image of the second day gives 4.
                                if (listimages.get(j).getImagePath().equals(imgUrl)) {
                                    currentIndex = imgUrlList.size() - 1;
                                }
                            }
                        }
                        //获取相册图片返回数据说没有经纬度，进入这个逻辑，会报错空指针
                        String latitude;
                        String longitude;
                        // An image with no serial gets empty coordinates and no camera lookup.
                        // Otherwise the camera found by serial becomes the current serial in the
                        // singleton, and its coordinates are sent, or empty strings if no camera
                        // matches. Both paths start the detail screen with PITURE_CHANGE.
                        if (hxgalleryImage.getSerial() == null) {
                            Intent localIntent = new Intent(activity, LocalPictureInfoActivity.class);
                            Bundle localValue = new Bundle();
                            localValue.putStringArrayList("url_list", imgUrlList);
                            localValue.putIntegerArrayList("id_list", idList);
                            localValue.putStringArrayList("cTime", cTimes);
                            localValue.putInt("currentIndex", currentIndex);
                            latitude = "";
                            longitude = "";
                            localValue.putString("latitude", latitude);
                            localValue.putString("longitude", longitude);
                            localValue.putStringArrayList("videoPathList", videoPathList);
                            localValue.putStringArrayList("serials", serials);
                            localIntent.putExtras(localValue);
                            activity.startActivityForResult(localIntent, PITURE_CHANGE);
                        } else {
                            activity.service = CameraService.getInstance(activity.mContext);
                            Camera camera = activity.service.findCameraBySerial(hxgalleryImage.getSerial());
                            if (camera != null) {
                                GalleryManageCurrentCameraMsg.getInstance().setSerial(camera.getSerial());
                            }
                            Intent localIntent = new Intent(activity, LocalPictureInfoActivity.class);
                            Bundle localValue = new Bundle();
                            localValue.putStringArrayList("url_list", imgUrlList);
                            localValue.putIntegerArrayList("id_list", idList);
                            localValue.putStringArrayList("cTime", cTimes);
                            localValue.putInt("currentIndex", currentIndex);
                            latitude = camera != null ? camera.getLatitude() : "";
                            longitude = camera != null ? camera.getLongitude() : "";
                            localValue.putString("latitude", latitude);
                            localValue.putString("longitude", longitude);
                            localValue.putStringArrayList("videoPathList", videoPathList);
                            localValue.putStringArrayList("serials", serials);
                            localIntent.putExtras(localValue);
                            activity.startActivityForResult(localIntent, PITURE_CHANGE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * This handles the popup menu and dismisses it first. change_gallery sets
     * OPERATION_CHANGE_GALLERY. change_camera needs a selection, and 3 is CHANGE_CAMERA.
     */
    static class PopupMenuClickListener implements View.OnClickListener{final GalleryHomePictureActivity activity;PopupMenuClickListener(GalleryHomePictureActivity _act){super();this.activity=_act;}
    @Override public void onClick(View v){if(activity.deleteMenuWindow!=null){activity.deleteMenuWindow.dismiss();}
    // The delete item writes 0, the value of OPERATION_DELETE. change_camera neither sets
    // mOperation nor enters edit mode; it works on whatever is already selected.
    switch(v.getId()){case R.id.delete:{activity.mOperation=0;activity.setEditModel(true);}break;case R.id.change_gallery:{activity.mOperation=OPERATION_CHANGE_GALLERY;activity.setEditModel(true);}break;case R.id.change_camera:if(activity.adapter.getSelectedImage().size()>0){ArrayList<Integer> imgIdList=new ArrayList<>();for(int i=0;i<activity.adapter.getSelectedImage().size();i++){int imgId=activity.getImgId(activity.adapter.getSelectedImage().get(i));if(imgId!=-1){imgIdList.add(imgId);}}
    // CameraListActivity starts only when at least one selected path maps to a loaded image id,
    // after leaving edit mode.
    if(imgIdList.size()>0){activity.setEditModel(false);Intent intent=new Intent(activity,CameraListActivity.class);Bundle bundle=new Bundle();bundle.putIntegerArrayList("list",imgIdList);intent.putExtras(bundle);activity.startActivityForResult(intent,3);}}
    break;default:break;}
    }}

    static class ShareClickListener implements View.OnClickListener{final GalleryHomePictureActivity activity;ShareClickListener(GalleryHomePictureActivity _act){super();this.activity=_act;}
    /**
     * mOperation is set before setEditModel because setEditModel picks the confirm icon from it.
     */
    @Override public void onClick(android.view.View view){activity.mOperation= GalleryHomePictureActivity.OPERATION_SHARE;activity.setEditModel(true);}}

    static class DeleteClickListener implements View.OnClickListener{final GalleryHomePictureActivity activity;DeleteClickListener(GalleryHomePictureActivity _act){super();this.activity=_act;}
    @Override public void onClick(android.view.View view){activity.mOperation= GalleryHomePictureActivity.OPERATION_DELETE;activity.setEditModel(true);}}

    /**
     * Confirm: OPERATION_CHANGE_GALLERY runs changeGallery, and every mOperation other than
     * OPERATION_DELETE, including -1, runs shareFile.
     */
    static class ConfirmClickListener implements View.OnClickListener{final GalleryHomePictureActivity activity;ConfirmClickListener(GalleryHomePictureActivity _act){super();this.activity=_act;}
    /**
     * With nothing selected, deleteFile does nothing and edit mode stays, changeGallery leaves
     * edit mode, and shareFile still runs with an empty list.
     */
    @Override public void onClick(android.view.View view){if(activity.mOperation==GalleryHomePictureActivity.OPERATION_DELETE){activity.deleteFile();}else if(activity.mOperation==GalleryHomePictureActivity.OPERATION_CHANGE_GALLERY){activity.changeGallery();}else{activity.shareFile();}}}

    static class CancelClickListener implements View.OnClickListener{final GalleryHomePictureActivity activity;CancelClickListener(GalleryHomePictureActivity _act){super();this.activity=_act;}
    /**
     * Leaves edit mode, which also clears the adapter's selection.
     */
    @Override public void onClick(android.view.View view){activity.setEditModel(false);}}
}
