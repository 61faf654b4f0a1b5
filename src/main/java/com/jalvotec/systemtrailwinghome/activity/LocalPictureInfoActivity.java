/*
 * Shows a detail screen for locally stored camera pictures and videos, with a swipeable pager,
 * name/size/time labels, a map link and share, delete and move actions. Parallel lists of urls,
 * ids, times, video paths and serials come from the launching intent's extras and are read by
 * index together with mImageIndex. data holds one PictureInfo per url, and setCurrentdata copies
 * the entry at mImageIndex into the labels whenever a page is selected, a size arrives through the
 * handler, or an item is deleted. Deletion removes the file, its database rows and the same index
 * from every list. RESULT_OK from child screens is passed on to this screen's caller so it can
 * refresh.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.lib_photoviewpager.ui.MediaPagerActivity;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.PictureInfoViewPagerAdapter;
import com.jalvotec.systemtrailwinghome.customview.DeleteImageTipDialog;
import com.jalvotec.systemtrailwinghome.customview.SharePicPopupWindow;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.PictureInfo;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.ImageCatchUtil;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ShareUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 图片信息
 *
 */

public class LocalPictureInfoActivity extends BaseActivity {
    /**
     * Request code for the full-screen MediaPagerActivity; its OK result carries
     * "current_position" so the pager can jump to the page last viewed there.
     */
    private static final int REQUEST_CODE = 10086;
    /**
     * Request codes for moving the current item to another camera or gallery type; a RESULT_OK
     * from either is only relayed to this screen's caller.
     */
    private static final int CHANGE_CAMERA = 3;
    private static final int CHANGE_GALLERY = 4;

    public static final int CLICK_PICTURE = 1;
    /**
     * Message code handled by LocalPictureInfoHandler: arg1 is an index into data and obj is a
     * boxed long byte count.
     */
    public static final int UPDATE_IMG = 2;

    /**
     * Replaced on each onCreate and handed to the pager adapter, which can post size updates
     * through it.
     */
    private static LocalPictureInfoHandler handler;
    /**
     * One PictureInfo per entry of mUrlList, built by initData at the same index.
     */
    private List<PictureInfo> data;
    private ViewPager viewPager;
    private PictureInfoViewPagerAdapter pagedApter;
    public TextView pictureName, pictureSize, pictureTime;
    public ImageView into;
    RelativeLayout mRelMap;
    private String latitude;
    private String longitude;
    private ToastUtil toastUtil;

    /**
     * Parallel lists from the intent extras, read at the same index; deleteFile removes that index
     * from all of them so they stay aligned.
     */
    List<String> mUrlList;
    ArrayList<String> serials;
    List<Integer> mIdList;
    ArrayList<String> cTime;
    ArrayList<String> videoPathList;
    /**
     * Entry shown in the labels; starts at the "currentIndex" extra and then follows page
     * selection and deletion.
     */
    int mImageIndex = 0;

    private HxgalleryImageService hxgalleryImageService;

    //删除按钮的弹窗
    SharePicPopupWindow deleteMenuWindow;

    /**
     * Handles the items of deleteMenuWindow, dismissing the window before acting on the chosen
     * item.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deleteMenuWindow != null) {
                deleteMenuWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.change_camera: {
                    // Only the current id is sent; the list stays empty if mImageIndex is out of
                    // range.
                    ArrayList<Integer> ids = new ArrayList<>();
                    if (mImageIndex >= 0 && mImageIndex < mIdList.size()) {
                        ids.add(mIdList.get(mImageIndex));
                    }
                    Intent intent = new Intent(LocalPictureInfoActivity.this, CameraListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("list", ids);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, CHANGE_CAMERA);
                    break;
                }
                case R.id.change_gallery: {
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<HxgalleryImage> selectImages = new ArrayList<>();
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(mIdList.get(mImageIndex).intValue());
                    // cTime entries are split at a space: a value such as "A B" gives day A and
                    // time B.
                    image.setTime(cTime.get(mImageIndex).split(" ")[1]);
                    image.setDay(cTime.get(mImageIndex).split(" ")[0]);
                    image.setSerial(serials.get(mImageIndex));
                    image.setImagePath(mUrlList.get(mImageIndex));
                    selectImages.add(image);
                    if (mImageIndex >= 0 && mImageIndex < mIdList.size()) {
                        ids.add(mIdList.get(mImageIndex));
                    }
                    Intent intent = new Intent(LocalPictureInfoActivity.this, CameraTypeListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("list", ids);
                    bundle.putSerializable("selectImages", selectImages);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, CHANGE_GALLERY);
                    break;
                }
                case R.id.delete:
                    deleteFile();
                    break;
                case R.id.share:
                    shareFile();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_local_picture_info);
        toastUtil = new ToastUtil(mContext);
        handler = new LocalPictureInfoHandler(this);
        hxgalleryImageService = HxgalleryImageService.getInstance(mContext);
        // Only mUrlList gets an empty-list fallback; the other lists are read by index later.
        mUrlList = getIntent().getExtras().getStringArrayList("url_list");
        mIdList = getIntent().getExtras().getIntegerArrayList("id_list");
        cTime = getIntent().getExtras().getStringArrayList("cTime");
        mImageIndex = getIntent().getExtras().getInt("currentIndex");
        latitude = getIntent().getExtras().getString("latitude");
        longitude = getIntent().getExtras().getString("longitude");
        videoPathList = getIntent().getExtras().getStringArrayList("videoPathList");
        serials = getIntent().getExtras().getStringArrayList("serials");
        if (mUrlList == null) {
            mUrlList = new ArrayList<>();
        }
        // Order matters: initData builds data, initView finds the labels and creates the adapter,
        // setCurrentdata needs both, and initEvent needs the adapter.
        initTop();
        initData();
        initView();
        setCurrentdata();
        if (viewPager != null) {
            setImageLayout(viewPager);
        }
        initEvent();
    }


    private void initEvent() {
        // Tapping a page opens the full-screen viewer over every entry, using the video path when
        // it is non-empty and the image url otherwise.
        pagedApter.setOnClickListener(v -> {
            ArrayList<ImageUrl> urlArrayList = new ArrayList<ImageUrl>();
            for (int i = 0; i < mUrlList.size(); i++) {
                ImageUrl model = null;
                if (!TextUtils.isEmpty(videoPathList.get(i))) {
                    model = new ImageUrl("", true, videoPathList.get(i));
                } else {
                    model = new ImageUrl("", false, mUrlList.get(i));
                }
                urlArrayList.add(model);
            }
            Intent in = new Intent(LocalPictureInfoActivity.this, MediaPagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("img_list", urlArrayList);
            bundle.putInt("current_position", mImageIndex);
            in.putExtras(bundle);
            startActivityForResult(in, REQUEST_CODE);
        });
    }

    /**
     * 设置组件的高度
     */
    private void setImageLayout(View ivImg) {
        android.view.ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
        // Width and Height are inherited fields; with Height at zero or below, only the width on
        // the existing params object is changed.
        lp.width = Width;
        if (Height <= 0) {
            return;
        }
        // Height is three quarters of the width, e.g. a width of 1080 gives a height of 810.
        lp.height = (int) (Width * 0.75);
        ivImg.setLayoutParams(lp);
    }

    private void initData() {
        data = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); i++) {
            PictureInfo pictureInfo = new PictureInfo();
            String picName = "";
            if (!TextUtils.isEmpty(videoPathList.get(i))) {
                picName = videoPathList.get(i);
                // Keeps the text after the last slash; with no slash, lastIndexOf returns -1 and
                // the whole string is kept.
                picName = picName.substring(picName.lastIndexOf("/") + 1);
            } else {
                picName = mUrlList.get(i);
                picName = picName.substring(picName.lastIndexOf("/") + 1);
            }

            // Long names keep only their last 12 characters, e.g. "IMG_0001_ABCDEF.jpg" (19
            // characters) becomes "1_ABCDEF.jpg".
            if (picName.length() > 12) {
                pictureInfo.setPictureName(picName.substring(picName.length() - 12));
            } else {
                pictureInfo.setPictureName(picName);
            }
            pictureInfo.setVideoPath(videoPathList.get(i));
            // Starts empty; the real size arrives later through an UPDATE_IMG message.
            pictureInfo.setPictureSize("");
            pictureInfo.setReceiptTime(cTime.get(i));
            // All entries share the one coordinate pair read from the extras.
            pictureInfo.setLatitude(latitude);
            pictureInfo.setLongitude(longitude);
            data.add(pictureInfo);
        }
    }

    /**
     * Null fields are shown as empty text rather than left at their previous value.
     */
    private void setCurrentdata() {
        if (data.get(mImageIndex).getPictureName() != null) {
            pictureName.setText(data.get(mImageIndex).getPictureName());
        } else {
            pictureName.setText("");
        }
        if (data.get(mImageIndex).getPictureSize() != null) {
            pictureSize.setText(data.get(mImageIndex).getPictureSize());
        } else {
            pictureSize.setText("");
        }
        if (data.get(mImageIndex).getReceiptTime() != null) {
            pictureTime.setText(data.get(mImageIndex).getReceiptTime());
        } else {
            pictureTime.setText("");
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pictureName = (TextView) findViewById(R.id.piture_name_value);
        pictureSize = (TextView) findViewById(R.id.picture_size_value);
        pictureTime = (TextView) findViewById(R.id.picture_time_value);
        into = (ImageView) findViewById(R.id.img_into);
        mRelMap = (RelativeLayout) findViewById(R.id.rel_map);
        pagedApter = new PictureInfoViewPagerAdapter(mContext, mUrlList, handler, videoPathList);
        viewPager.setAdapter(pagedApter);

        // The pager starts on page 0, so it is moved only for a nonzero start index.
        if (mImageIndex != 0) {
            viewPager.setCurrentItem(mImageIndex);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mImageIndex = position;
                setCurrentdata();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Image loading is paused while the user swipes and resumed once the pager
                // settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });

        mRelMap.setOnClickListener((v) -> {
            // The map opens only when both coordinates are present and non-empty.
            if (latitude == null || longitude == null || "".equals(latitude) || "".equals(longitude)) {
                return;
            }else {
                // 检测，返回错误码
                GoogleApiAvailability ga = GoogleApiAvailability.getInstance();
                int result = ga.isGooglePlayServicesAvailable(this);
                // 如果有错误弹出对应的提醒信息
                if (result != ConnectionResult.SUCCESS) {
                    if (ga.isUserResolvableError(result)) {
                        ga.getErrorDialog(this, result, 9000).show();
                    }
                    return;
                } else {
                    Intent intent = new Intent(LocalPictureInfoActivity.this, CameraLocationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", latitude);
                    bundle.putString("longitude", longitude);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

        });
        findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only when the user confirms; null is returned as the Kotlin Unit
                // result.
                DeleteImageTipDialog.Companion.show(LocalPictureInfoActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        deleteFile();
                        return null;
                    }
                });
            }
        });
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile();
            }
        });
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_picture_title);

    }

    final void shareFile() {
        // A null or empty video path means the entry is an image, so its url is shared with the
        // video flag false; otherwise the video path is shared with the flag true.
        if (videoPathList.get(mImageIndex) == null || "".equals(videoPathList.get(mImageIndex))) {
            if (mImageIndex < mUrlList.size()) {
                ShareUtils.share(mUrlList.get(mImageIndex), data.get(mImageIndex).getName(), false, mContext);
            }
        } else {
            ShareUtils.share(videoPathList.get(mImageIndex), data.get(mImageIndex).getName(), true, mContext);
        }
    }

    final void deleteFile() {
        ArrayList<String> selectUrls = new ArrayList<>();
        // The storage file is deleted first; the lists are trimmed only if the database delete
        // reports success.
        if (mImageIndex >= 0 && mImageIndex < mUrlList.size()) {
            //删除存储器中的图片
            selectUrls.add(mUrlList.get(mImageIndex));
            FileUtilsAndroid29.deleteFile(mUrlList.get(mImageIndex));
            //从数据库中删除
            selectUrls.add(mUrlList.get(mImageIndex));
            if (hxgalleryImageService.deleteByImagePath(selectUrls, MyPreference.getInstance(mContext).getUserID())) {
                // The same index is removed from every list so the remaining entries keep matching
                // positions.
                mUrlList.remove(mImageIndex);
                mIdList.remove(mImageIndex);
                cTime.remove(mImageIndex);
                videoPathList.remove(mImageIndex);
                serials.remove(mImageIndex);
                data.remove(mImageIndex);
                // When the last entry is gone the screen closes with RESULT_OK so the caller can
                // refresh.
                if (mUrlList.size() <= 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Deleting the final page steps back one, e.g. with 3 items and index 2
                    // deleted, 2 items remain and the index becomes 1.
                    if (mImageIndex >= mUrlList.size()) {
                        mImageIndex--;
                    }
                    setCurrentdata();
                }
                // The adapter is notified before setCurrentItem so the pager moves within the new
                // item count.
                pagedApter.notifyDataSetChanged();
                setResult(RESULT_OK);
                viewPager.setCurrentItem(mImageIndex);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // toastUtil is created in onCreate, so it is checked before use here.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    /**
     * Holds the activity weakly, so messages arriving after it is collected are ignored.
     */
    private static class LocalPictureInfoHandler extends Handler {
        private WeakReference<Activity> mWeakReference;

        LocalPictureInfoHandler(LocalPictureInfoActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LocalPictureInfoActivity activity = (LocalPictureInfoActivity) mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case UPDATE_IMG:
                        final int pictureIndex = msg.arg1;
                        final long size = (long) msg.obj;
                        // The size is stored at arg1, but the labels are refreshed for
                        // mImageIndex, so it shows at once only if arg1 is the current page.
                        activity.data.get(pictureIndex).setPictureSize(ImageCatchUtil.getFormatSize(size));
                        activity.setCurrentdata();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Move results are not handled here; RESULT_OK is passed up so the caller can reload.
        if (requestCode == CHANGE_CAMERA || requestCode == CHANGE_GALLERY) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
        } else if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Jumps without animation to the page last viewed in the full-screen viewer; the
                // page listener then updates mImageIndex and the labels if the page changed.
                int pos = data.getIntExtra("current_position", 0);
                viewPager.setCurrentItem(pos, false);
            }
        }
    }
}
