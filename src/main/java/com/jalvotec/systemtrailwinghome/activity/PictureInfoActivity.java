/*
 * Shows one camera picture or video from a list at a time in a swipeable pager, next to its name,
 * size, capture time, camera name, tags and days until it expires. From here the user can delete
 * the item, request a high-definition copy, open the item full screen or see where it was taken.
 * The list comes from DataHelper and the start position from the intent. mImageIndex tracks the
 * shown page, and every detail refresh, server request and server reply reads the item at that
 * index. Delete and HD replies update the list, the pager adapter and the shared
 * PictureStateViewModel, and the ids of deleted items go back to the caller when the screen
 * finishes.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.lib_photoviewpager.ui.MediaPagerActivity;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.PictureInfoAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.ServerSharePicPopupWindow;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage;
import com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.PictureState;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.PictureStateViewModel;
import com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state.PictureTags;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.DataHelper;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import timber.log.Timber;

/**
 * Implements HttpCallBack so the delete request can name this activity as its callback; the HD
 * request uses its own anonymous callback instead.
 */
public class PictureInfoActivity extends BaseActivity implements HttpCallBack {
    public TextView pictureName,pictureSize,pictureTime;
    ArrayList<String> downloadlist;
    /**
     * Request code checked in onActivityResult, where an OK result shows a success toast.
     */
    private static final int REQUESTCODE_DOWNLOAD_PICTURE = 0x00000003;
    /**
     * Request code for MediaPagerActivity; its OK result carries the position the user ended on,
     * and the pager jumps there.
     */
    private static final int REQUEST_CODE = 10086;
    private ToastUtil toastUtil;
    private PictureInfoAdapter pagedapter;
    private ViewPager viewPager;
    private FileOperationFragment operationFragment;
    private TextView tvTags;
    private TextView tvCameraName;
    RelativeLayout mRelMap;
    public TextView tvExpireDays;
    private ServerSharePicPopupWindow deleteMenuWindow;

    /**
     * Static descriptions of the pager-item and map-row click lambdas as method-execution join
     * points. They are built once in the static initializer, and each click combines one with the
     * clicked view to form a full join point for ClickFilterHook.
     */
    private static JoinPoint.StaticPart mapClickJoinPoint = null;
    private static JoinPoint.StaticPart adapterClickJoinPoint = null;

    /**
     * Uses AspectJ's runtime Factory to describe each lambda as a method taking one View and
     * returning void. This gives ClickFilterHook a MethodSignature whose Method it can check for
     * the Except annotation.
     */
    private static void initJoinPoints(){
        Factory factory = new Factory("PictureInfoActivity.java", PictureInfoActivity.class);
        mapClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$1", "com.jalvotec.systemtrailwinghome.activity.PictureInfoActivity", "android.view.View", "view", "", "void"), 409);
        adapterClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initEvent$0", "com.jalvotec.systemtrailwinghome.activity.PictureInfoActivity", "android.view.View", "v", "", "void"), 157);

    }
    /**
     * List of items being browsed, also handed to the pager adapter. A successful delete removes
     * from this list in place and then notifies the adapter.
     */
    private List<UserDeviceImage> userDeviceImages;
    /**
     * Index into userDeviceImages of the page on screen. It starts from the intent and follows
     * onPageSelected, and it must stay between 0 and size-1 for the getters that read it.
     */
    private int mImageIndex=0;
    private TextView tvPictureSize;
    private TextView tvPictureTitle;
    /**
     * Read from the intent, default true. When false, invokeAppointmentButton never turns the HD
     * action on, so it stays off as set in initFileOperationFragment.
     */
    private boolean isCanHd;
    /**
     * Ids of items deleted on the server during this visit, returned by finish.
     */
    private ArrayList<Integer> deleteList=new ArrayList<Integer>();
    /**
     * Fetched from the application's view model provider rather than this activity's, so
     * appointment, tag and delete changes are held beyond this screen.
     */
    PictureStateViewModel pictureStateViewModel;
    private CommonLoaddingDialog commonLoaddingDialog;

    static{initJoinPoints
    ();}

    /**
     * Same as the five-argument start with HD requests allowed.
     */
    public static void start(Activity activity, List<UserDeviceImage> listPictureView, int position, int requestCode) {
        start(activity, listPictureView, position, requestCode, true);
    }

    /**
     * position is an image id, not a list index. The loop maps it to the index of the last item
     * with that id and leaves 0 when none matches. Example: ids [7, 9, 12] with position 9 give
     * currentIndex 1.
     */
    public static void start(Activity activity, List<UserDeviceImage> listPictureView, int position, int requestCode, boolean isCanHd) {
        Intent intent = new Intent(activity, PictureInfoActivity.class);
        int selectIndex = 0;
        for (int i = 0; i < listPictureView.size(); i++) {
            UserDeviceImage userDeviceImage = listPictureView.get(i);
            if (userDeviceImage.getId() == position) {
                selectIndex = i;
            }
        }
        intent.putExtra("currentIndex", selectIndex);
        intent.putExtra("isCanHd", isCanHd);
        // The list goes through DataHelper under "DOWN_LIST_INFO" instead of the intent. onCreate
        // reads it back under the same key, also when the screen is recreated, and onDestroy removes
        // it once the screen finishes.
        DataHelper.save("DOWN_LIST_INFO", listPictureView);
        // Started for a result so the caller receives the deleted ids that finish sets.
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Runs before onCreate and reaches the view model through the application singleton, so the
     * field is ready for every later callback.
     */
    public PictureInfoActivity() {
        pictureStateViewModel = MyApplication.getInstance().getAppViewModelProvider().get(PictureStateViewModel.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_picture_info);
        toastUtil=new ToastUtil(mContext);
        // getExtras() is not null-checked, so this screen has to be opened with the extras that
        // start() puts in.
        mImageIndex=getIntent().getExtras().getInt("currentIndex");
        userDeviceImages= (List<UserDeviceImage>) DataHelper.get("DOWN_LIST_INFO");
        isCanHd = getIntent().getBooleanExtra("isCanHd", true);
        // The order matters. The fragment must exist before initView calls setOwnerCamera and
        // before setCurrentdata reaches invokeAppointmentButton. initData fills showTags before
        // setCurrentdata reads them, and initView binds the views and the adapter that the later
        // calls use.
        initTop();
        initFileOperationFragment();
        initData();
        initView();
        setCurrentdata();
        setImageLayout(viewPager);
        // Missing network only shows a toast; the screen still opens with the data already passed
        // in.
        if (!WifiUtils.isNetworkAvailable(this)) {
            if (toastUtil != null) {
                toastUtil.showToast(this, R.string.public_nosignl);
            }
        }

        // Must follow initView, which creates pagedapter.
        initEvent();
    }

    private void initEvent() {
        // Each tap builds a join point with this activity as this and target and the tapped view
        // as its argument, runs ClickFilterHook.beforePoint, then lets adapterClickAdvice decide
        // whether openMediaPager runs.
        pagedapter.setClickListener(v ->{
                JoinPoint joinPoint = Factory.makeJP(adapterClickJoinPoint, this, this, v);
                ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
                aspectOf.beforePoint(joinPoint);
                adapterClickAdvice(this,v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint);

        });
        // Returning false leaves long presses unconsumed.
        pagedapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

    }

    // 防重复点击：有 Except 注解、首次点击或超过限定时间才执行 openMediaPager
    private static void adapterClickAdvice(PictureInfoActivity activity, View view, JoinPoint joinPoint,
            ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        // bodyStarted records whether openMediaPager has been called. The catch then calls it only
        // when the failure came before that point, so a click is neither lost to a filter error
        // nor run twice.
        String tag = ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG();
        boolean bodyStarted = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // method can be null. An Except annotation on the lambda skips throttling
                // entirely.
                boolean hasExcept = method != null && method.isAnnotationPresent(Except.class);
                if (hasExcept){
                    Timber.tag(tag).d("方法名：%s",method.getName());
                    Timber.tag(tag).d("有注解的，放过");
                    bodyStarted = true;
                    activity.openMediaPager(view);
                    return;
                }else{
                    Timber.tag(tag).d("没有注解");
                }
            }else{
                Timber.tag(tag).d("没有注解");
            }

            // The clicked view is taken from the join point arguments. If none can be found, the
            // tap goes through without throttling.
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    proceedingJoinPoint.getArgs());
            if(clickedView == null){
                Timber.tag(tag).d("未知类型，直接继续");
                bodyStarted = true;
                activity.openMediaPager(view);
                return;
            }

            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);

            // A null last time means this view has never been clicked, so the tap is accepted and
            // its time stored.
            Long lastClickTimeLeak = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            if (lastClickTimeLeak == null){
                Timber.tag(tag).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                activity.openMediaPager(view);
                return;
            }

            // When canClick rejects the elapsed time, nothing runs and the stored time is not
            // refreshed, so the interval keeps counting from the last accepted tap.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastClickTimeLeak)){
                Timber.tag(tag).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                activity.openMediaPager(view);
            }
        } catch (Throwable throwable) {
            // If openMediaPager itself threw, bodyStarted is already true and it is not called
            // again; the error is only printed and logged.
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    activity.openMediaPager(view);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            Timber.tag(tag).d(throwable);
        }
    }

    // 防重复点击：有 Except 注解、首次点击或超过限定时间才执行 openLocation
    private static void mapClickAdvice(PictureInfoActivity activity, View view, JoinPoint joinPoint,
            ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        // Same filter as adapterClickAdvice, but the accepted tap opens the location screen.
        String tag = ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG();
        boolean bodyStarted = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                boolean hasExcept = method != null && method.isAnnotationPresent(Except.class);
                if (hasExcept){
                    Timber.tag(tag).d("方法名：%s",method.getName());
                    Timber.tag(tag).d("有注解的，放过");
                    bodyStarted = true;
                    activity.openLocation(view);
                    return;
                }else{
                    Timber.tag(tag).d("没有注解");
                }
            }else{
                Timber.tag(tag).d("没有注解");
            }

            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    proceedingJoinPoint.getArgs());
            if(clickedView == null){
                Timber.tag(tag).d("未知类型，直接继续");
                bodyStarted = true;
                activity.openLocation(view);
                return;
            }

            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);

            Long lastClickTimeLeak = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            if (lastClickTimeLeak == null){
                Timber.tag(tag).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                activity.openLocation(view);
                return;
            }

            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastClickTimeLeak)){
                Timber.tag(tag).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                activity.openLocation(view);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    activity.openLocation(view);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            Timber.tag(tag).d(throwable);
        }
    }

    private void openLocation(View view){

        // The map needs Google Play services. When they are missing, a resolvable problem shows
        // Google's error dialog and an unresolvable one does nothing, and in both cases the map is
        // not opened.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(PictureInfoActivity.this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.getErrorDialog(PictureInfoActivity.this, result, 9000).show();
            }
            return;
        }
        Intent intent = new Intent(PictureInfoActivity.this, CameraLocationActivity.class);
        Bundle bundle = new Bundle();
        // Xvalue is passed as latitude and Yvalue as longitude, both as strings, for the shown
        // item.
        bundle.putString("latitude", userDeviceImages.get(mImageIndex).getXvalue());
        bundle.putString("longitude", userDeviceImages.get(mImageIndex).getYvalue());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the full-screen list from all items, not just the shown one. isvideo 0 is a photo
     * using the display URL, flagged HD when an HD URL exists; any other value becomes a video
     * played from the HD URL.
     */
    private void openMediaPager(View v) {
        ArrayList<ImageUrl> imageUrl = new ArrayList<>();
        for (int i = 0; i < userDeviceImages.size(); i++) {
            UserDeviceImage pictures = userDeviceImages.get(i);
            ImageUrl url;
            if (pictures.getIsvideo() == 0) {//isvideo:0 图片
                url = new ImageUrl("", false, userDeviceImages.get(i).getDisplayUrl());
                url.setHd(!TextUtils.isEmpty(pictures.getHdUrl()));
            } else {
                url = new ImageUrl("", true, pictures.getHdUrl());
            }
            // A failure copying the HD flag is printed and the item is still added without it.
            try {
                url.setHdImgFlag(pictures.getHdImgFlag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageUrl.add(url);
        }
        Intent intent = new Intent(PictureInfoActivity.this, MediaPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("img_list", imageUrl);
        // The full-screen pager opens on the same item, and its result position comes back in
        // onActivityResult.
        bundle.putInt("current_position", mImageIndex);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Sets the pager width to Width and its height to three quarters of it; for example, 1080
     * gives 810. When Height is not positive, the method returns before the height is set or the
     * params are reapplied.
     */
    private void setImageLayout(View imgLayout) {
        ViewGroup.LayoutParams params = imgLayout.getLayoutParams();
        params.width = Width;
        if (Height <= 0) {
            return;
        }
        params.height = (int) (Width * 0.75);
        imgLayout.setLayoutParams(params);
    }

    private void initData() {
        // Builds each item's showTags by joining tag names with commas, for example "deer" and
        // "night" give "deer,night". Null or empty tag lists give an empty string.
        for (int i = 0; i < userDeviceImages.size(); i++) {
            UserDeviceImage userDeviceImage = userDeviceImages.get(i);
            List<UserDeviceImage.ImgTag> imgTags = userDeviceImage.getImgTags();
            if (imgTags == null || imgTags.size() == 0) {
                userDeviceImage.showTags = "";
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (UserDeviceImage.ImgTag imgTag : imgTags) {
                stringBuilder.append(imgTag.getTagName()).append(",");
            }
            // The list is non-empty here, so there is always a trailing comma to cut.
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            userDeviceImage.showTags = stringBuilder.toString();
        }
    }

    /**
     * Refreshes every detail field from the item at mImageIndex. It runs on start, on each page
     * change and after each successful delete, HD request or tag change.
     */
    public void setCurrentdata() {
        UserDeviceImage userDeviceImage = userDeviceImages.get(mImageIndex);
        pictureName.setText(userDeviceImage.getDisplayName());
        pictureSize.setText(userDeviceImage.getDisplaySize());
        String ctime = userDeviceImage.getCtime();
        // isvideo 1 or 2 switches the labels to their video wording; any other value uses the
        // picture wording.
        if (userDeviceImage.getIsvideo() == 1 || userDeviceImage.getIsvideo() == 2) {
            tvPictureSize.setText(R.string.cameras_picture_videosize);
            tvPictureTitle.setText(R.string.cameras_picture_videoname);
        } else {
            tvPictureSize.setText(R.string.cameras_picture_picsize);
            tvPictureTitle.setText(R.string.cameras_picture_picname);
        }
        // ctime is parsed as yyyy-MM-dd HH:mm:ss and shown as the locale's short date plus a
        // 24-hour time. If parsing fails, the previous text stays.
        if (ctime != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date text = simpleDateFormat.parse(ctime);
                DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT);
                SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");
                pictureTime.setText(formatDate.format(text) + " " + formatTime.format(text));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            pictureTime.setText("");
        }
        try {
            tvCameraName.setText(userDeviceImage.getDeviceName());
            tvTags.setText(userDeviceImage.showTags);
            // Five days or fewer shows in red. A null value throws when unboxed and lands in the
            // catch, which clears the expiry and camera name but keeps the tags already set.
            Integer integer = userDeviceImage.getExpireDays();
            if (integer <= 5) {
                tvExpireDays.setTextColor(Color.RED);
            } else {
                tvExpireDays.setTextColor(ContextCompat.getColor(this, R.color.text_color_third));
            }
            tvExpireDays.setText(integer + getString(R.string.cameras_picture_save_day_unit));
        } catch (Exception e) {
            e.printStackTrace();
            tvExpireDays.setText("");
            tvCameraName.setText("");
        }
        // Runs last so the HD action matches the item just shown.
        invokeAppointmentButton();
    }

    private void initView() {

        // Created before any request can call showDialogNotClose or showDailog on it.
        commonLoaddingDialog=new CommonLoaddingDialog(this);
        viewPager= (ViewPager) findViewById(R.id.viewpager);
        pictureName= (TextView) findViewById(R.id.piture_name_value);
        pictureSize= (TextView) findViewById(R.id.picture_size_value);
        pictureTime= (TextView) findViewById(R.id.picture_time_value);

        tvExpireDays = findViewById(R.id.tvExpireDays);
        tvPictureTitle = findViewById(R.id.picture_name);
        tvPictureSize = findViewById(R.id.picture_size);
        tvTags = findViewById(R.id.tvTags);
        tvCameraName = findViewById(R.id.tvCameraName);
        mRelMap = findViewById(R.id.rel_map);
        viewPager.setOffscreenPageLimit(0);
        // The adapter gets the same list object that deletes later shrink.
        pagedapter= new PictureInfoAdapter(mContext,userDeviceImages);
        viewPager.setAdapter(pagedapter);
        if (mImageIndex !=0){
            viewPager.setCurrentItem(mImageIndex);
        }
        viewPager.setCurrentItem(mImageIndex);
        // Glide requests pause while the pager is dragged or settling and resume once it is idle.
        // onPageSelected keeps mImageIndex and the details in step with the page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }

            @Override
            public void onPageSelected(int position) {
                mImageIndex = position;
                setCurrentdata();
            }
        });
        // Map-row taps go through the same join-point and filter path as pager taps, ending in
        // openLocation.
        mRelMap.setOnClickListener( v -> {
            JoinPoint joinPoint = Factory.makeJP(mapClickJoinPoint, this, this, v);
            ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
            aspectOf.beforePoint(joinPoint);
            mapClickAdvice(this,v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint);
        });
        // For share type 1, the fragment is always told the camera is not owned. The map row and
        // its divider are hidden only when GPS permission is also lacking and the share switch is
        // 2.
        if (CameraManageCurrentCameraMsg.getInstance().getShareType() == 1) {
            if(!CameraManageCurrentCameraMsg.getInstance().isGpsPermissions()){
                if(CameraManageCurrentCameraMsg.getInstance().getShareSwitch()==2){
                    mRelMap.setVisibility(View.GONE);
                    findViewById(R.id.line).setVisibility(View.GONE);
                }
            }
            operationFragment.setOwnerCamera(false);
        }
    }

    private void initFileOperationFragment(){
        // The transaction is committed asynchronously, so the setters below act on the fragment
        // object before it is attached.
        operationFragment = new FileOperationFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.llOperation, operationFragment)
                .commitAllowingStateLoss();
        operationFragment.setCanHd(isCanHd);
        operationFragment.setListener(new FileOperationFragment.OperationListener() {
            @Override
            public Set<UserDeviceImage> getSelectItems() {
                // Returns a one-item set holding the first item whose id equals the shown item's
                // id. It returns an empty set for an empty list or on any error.
                try {
                    if (userDeviceImages != null && userDeviceImages.size() > 0) {
                        UserDeviceImage userDeviceImage = userDeviceImages.get(mImageIndex);
                        Integer id = userDeviceImage.getId();
                        for (UserDeviceImage userDeviceImage1 : userDeviceImages) {
                            if (userDeviceImage1.getId() == id) {
                                HashSet<UserDeviceImage> deviceImages = new HashSet<>();
                                deviceImages.add(userDeviceImage1);
                                return deviceImages;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new HashSet<>();
            }

            @Override
            public void setAdapterEdit(boolean isEdit) {

            }

            @Override
            public void setAdapterSelectModel(int selectModel) {

            }

            @Override
            public void setAdapterHdLimitCount(int selectCount) {

            }

            @Override
            public void hdFile() {
                setHdFile();
            }

            @Override
            public void deleteFile() {
                PictureInfoActivity.this.deleteFile();
            }
        });
    }
    private void initTop(){
        getTitleBar2().setTitleText(R.string.cameras_picture_title);
    }
    /**
     * Without network only a toast is shown. Otherwise, for a valid index, a non-closable loading
     * dialog opens and a multipart POST with no cache is sent, carrying the item id, user id,
     * device id and user token.
     */
    private void deleteFile() {
        if (!WifiUtils.isNetworkAvailable(this)) {
            if (toastUtil != null) {
                toastUtil.showToast(this, R.string.public_nosignl);
            }
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        if(mImageIndex>=0&&mImageIndex<userDeviceImages.size()){
            ids.add(userDeviceImages.get(mImageIndex).getId());
            commonLoaddingDialog.showDialogNotClose();
            RequestParams requestParams = new RequestParams("DeviceConsumer/image/delImage");
            requestParams.setMultipart(true);
            requestParams.setCacheMaxAge(0);
            requestParams.addBodyParameter("ids",String.valueOf(userDeviceImages.get(mImageIndex).getId()));
            requestParams.addBodyParameter("uid", String.valueOf(MyPreference.getInstance(mContext)
                    .getUserID()));
            requestParams.addBodyParameter("did", String.valueOf(userDeviceImages.get(mImageIndex).getDid()));
            requestParams.addBodyParameter("userToken", String.valueOf(MyPreference.getInstance(mContext)
                    .getUserToken()));
            // The reply arrives in this activity's getbackresult, matched by the same URL string.
            MyHttpRequest.getInstance().sendToServerPost("DeviceConsumer/image/delImage",requestParams , this);
        }
    }


    /**
     * The first-download flag is cleared as soon as the prompt is shown, so it appears once even
     * if dismissed. Both buttons download, but only OK turns on saving to the album.
     */
    private void savePicToPhone() {
        // 未设置保存到相册且第一次下载时先弹窗提示，否则直接下载图片
        if (!MyPreference.getInstance(mContext).getIsSaveImg()) {
            if (MyPreference.getInstance(mContext).getIsFirstDownloadPic()) {
                final CommonDialog dialog = new CommonDialog(mContext);
                dialog.creteDialog(R.string.cameras_picture_album_tip);
                dialog.setPositiveOnClickListener(R.string.public_ok, (d, i) -> {
                    MyPreference.getInstance(mContext).setIsSaveImg(true);
                    downloadPicture(downloadlist);
                });
                dialog.setNegativeOnClickListener(R.string.public_cancel, (d, i) -> downloadPicture(downloadlist));
                dialog.showTipDialog();
                MyPreference.getInstance(mContext).setIsFirstDownloadPic(false);
            } else {
                downloadPicture(downloadlist);
            }
        } else {
            downloadPicture(downloadlist);
        }
    }

    /**
     * Asks for storage permission through RequestPermissionsUtils.
     */
    private void downloadPicture(ArrayList<String> urls) {
        RequestPermissionsUtils.requestStoragePermissions(this,new RequestPermissionsUtils.OnRequestPermissionsListener() {
            @Override
            public void onRequestPermissionSuccess() {

            }
        });
    }



    @Override
    public void getbackresult(int code, String json, String url) {

        // Only delete replies are handled. code 0 means the request completed, and statu "0" means
        // the server deleted the item.
        if ("DeviceConsumer/image/delImage".equals(url)) {
            commonLoaddingDialog.hideDailog();
            if (code == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("0".equals(jsonObject.getString("statu"))) {
                        // The id is recorded before removal, then the same index shows the next
                        // item. Example: with three items, deleting index 1 leaves two, and index
                        // 1 now shows the former third item.
                        deleteList.add(userDeviceImages.get(mImageIndex).getId());
                        userDeviceImages.remove(mImageIndex);
                        pagedapter.notifyDataSetChanged();
                        if (userDeviceImages.size()<=0){
                            // Removing the last item closes the screen, and finish still returns
                            // the deleted ids.
                            finish();
                        }else{
                            viewPager.setCurrentItem(mImageIndex);
                            setCurrentdata();
                        }
                    } else {
                        // Server errors map errCode and msg through ErrorMsg, and a toast appears
                        // only when the result is non-empty.
                        int errorCode = jsonObject.getInt("errCode");
                        String msg = jsonObject.getString("msg");
                        String Mippmsg = ErrorMsg.getErrorMsg(errorCode, msg);
                        if (Mippmsg != null && !"".equals(Mippmsg)) {
                            toastUtil.showToast(mContext, Mippmsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  else {
                // Any non-zero code is reported as a timeout.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        "DeviceConsumer/imgdownload".equals(url);
    }

    /**
     * The HD action is turned off for isvideo 1 or 2, file types 3 or 5, items that already have
     * an HD URL, and hdImgFlag 1 or 3. It is turned on only when none of these apply and isCanHd
     * is true. A null hdImgFlag throws when unboxed, and the catch leaves the button as it was.
     */
    public void invokeAppointmentButton() {
        try {
            UserDeviceImage userDeviceImage = userDeviceImages.get(mImageIndex);
            if (userDeviceImage.getIsvideo() == 1 || userDeviceImage.getIsvideo() == 2 || userDeviceImage.getFileType() == 3 || userDeviceImage.getFileType() == 5) {
                operationFragment.setCanHd(false);
            } else {
                Integer hdImgFlag = userDeviceImage.getHdImgFlag();
                if (TextUtils.isEmpty(userDeviceImage.getHdUrl())) {//没有高清图地址
                    if (hdImgFlag == 3) {
                        operationFragment.setCanHd(false);
                    } else if (hdImgFlag == 1) {
                        operationFragment.setCanHd(false);
                    } else {
                        if (isCanHd) {
                            operationFragment.setCanHd(true);
                        }
                    }
                } else {
                    operationFragment.setCanHd(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the shown item's id, device id and user id. On success it records PictureState(id, 1),
     * sets the local flag to 1 and refreshes, so invokeAppointmentButton turns the HD action off
     * for this item. Server errors show the mapped message, and a reply that cannot be parsed
     * shows the timeout toast.
     */
    private void setHdFile() {
        commonLoaddingDialog.showDailog();
        RequestParams requestParams = new RequestParams("DeviceConsumer/image/setHdImg");
        requestParams.addBodyParameter("ids", String.valueOf(userDeviceImages.get(mImageIndex).getId()));
        requestParams.addBodyParameter("did", String.valueOf(userDeviceImages.get(mImageIndex).getDid()));
        requestParams.addBodyParameter("uid", String.valueOf(MyPreference.getInstance().getUserID()));
        MyHttpRequest.getInstance().sendToServerPost("DeviceConsumer/image/setHdImg", requestParams, new HttpCallBack() {
            @Override
            public void getbackresult(int requestCode, String json, String url) {
                commonLoaddingDialog.hideDailog();
                try {
                    BaseResponse baseResponse = new Gson().fromJson(json, BaseResponse.class);
                    if (baseResponse.isSucces()) {
                        toastUtil.showToast(R.string.public_success);
                        pictureStateViewModel.addAppointment(new PictureState(userDeviceImages.get(mImageIndex).getId(),1));
                        userDeviceImages.get(mImageIndex).setHdImgFlag(1);

                        pagedapter.notifyDataSetChanged();
                        setCurrentdata();
                    } else {
                        String newmessage = ErrorMsg.getErrorMsg(baseResponse.getErrCode(), baseResponse.getMsg());
                        toastUtil.showToast(newmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastUtil.showToast(R.string.public_requesttimeout);
                }

            }
        });
    }

    /**
     * Applies a new tag list to the shown item. It joins the names as initData does, but guards
     * the comma cut so an empty list gives an empty string, then refreshes the adapter and details
     * and posts the change to the shared view model.
     */
    public void setMarkSuccess(List<UserDeviceImage.ImgTag> userMarks) {
        StringBuilder stringBuilder = new StringBuilder();
        for (UserDeviceImage.ImgTag imgTag : userMarks) {
            stringBuilder.append(imgTag.getTagName()).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        userDeviceImages.get(mImageIndex).showTags = stringBuilder.toString();
        pagedapter.notifyDataSetChanged();
        setCurrentdata();
        pictureStateViewModel.addTagChange(new PictureTags(userDeviceImages.get(mImageIndex).getId(), userMarks));
    }


    @Override
    public void finish() {
        // The result is set only when something was deleted. Otherwise it is left as it was, and
        // the caller learns of no changes.
        if (deleteList.size() > 0) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("deleteList", deleteList);
            setResult(Activity.RESULT_OK, intent);
            pictureStateViewModel.addDeleteList(deleteList);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run before onCreate has created toastUtil.
        if (toastUtil != null) {
            toastUtil.toastStop();

        }
        // A screen recreated without finishing keeps the list for its next onCreate.
        if (isFinishing()) {
            DataHelper.remove("DOWN_LIST_INFO");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_DOWNLOAD_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    toastUtil.showToast( mContext, R.string.public_success);
                }
                break;
            // An OK result jumps without animation to the position from the full-screen pager.
            // When that changes the page, onPageSelected updates mImageIndex and the details.
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    int newCurrentPosition = data.getIntExtra("current_position", 0);
                    viewPager.setCurrentItem(newCurrentPosition, false);
                    break;
                }
            default:
                break;
        }
    }
}
