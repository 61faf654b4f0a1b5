/*
 * Shows and edits the signed-in user's profile: nickname, avatar and sign-out. onCreate wires the
 * views, shows any locally saved avatar and requests user details; every HTTP reply then returns
 * through getbackresult, which branches on the request URL. Changing the avatar is a chain of
 * steps. The dialog listener crops a photo into path and requests OSS settings. getbackresult then
 * calls uploadHeadAndModify, and a successful upload sends modifyHeadImg. That reply reloads user
 * details, which downloads the new avatar to the local head-image path. Clicks on this activity's
 * own views pass through the same ClickFilterHook throttling as the dialog listener before
 * onClickBody acts on them.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.PrivateInfoSelectPicDialog;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.entity.OSSBean;
import com.jalvotec.systemtrailwinghome.entity.UserInfo;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.GlideRoundTransform;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ProviderUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.UpdateUserTask;
import com.jalvotec.systemtrailwinghome.util.UploadFileUtils;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.RequestPermissionsUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import timber.log.Timber;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {

    private String TAG = "UserSettingActivity";
    private ToastUtil toastUtil;
    RelativeLayout mRelNick;
    TextView mNick, mUserName;
    ImageView mUserHeadImg;
    Button mSignOut;
    /**
     * Request code for the nickname editor; onActivityResult refreshes user details when that
     * editor returns RESULT_OK.
     */
    private final int SET_NICK_NAME = 1;
    private final int SET_PASSWORD = 2;
    private final int SET_PHONE = 3;
    private final int SET_ADDRESS = 4;
    private static final int UPDATE_GALLERY_USER = 3;
    private static final int UPDATE_GALLERY_LOCAL = 2;
    private UserHttpService userHttpService;
    UserInfo userInfo;
    private String userHeadPath;
    private PrivateInfoSelectPicDialog dialog;
    /**
     * Local file of the latest cropped avatar: ItemsOnClickListener writes it, uploadHeadAndModify
     * uploads it, and getbackresult deletes it before downloading a fresh avatar when storage
     * permission is held.
     */
    String path = null;
    /**
     * Later passed to UpdateUserTask.saveUserDetail2Tim once the server accepts modifyHeadImg.
     */
    private String uploadPath;  //上传成功后返回的地址

    /**
     * Order matters: toastUtil, userHttpService and the loading dialog must exist before
     * getUserInfo may toast or send a request, and mDeviceHttpService is only needed once a photo
     * has been cropped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_user_setting);
        toastUtil = new ToastUtil(mContext);
        userHttpService = new UserHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        initTop();
        initView();
        showUserHeadImg();
        getUserInfo();

        mDeviceHttpService = new DeviceHttpService(this,this);

    }
    /**
     * Offline it only toasts and sends nothing; online the reply arrives in getbackresult under
     * the getUserDetailInfo URL.
     */
    private void getUserInfo() {
        if (!WifiUtils.isNetworkAvailable(this)) {
            if (toastUtil != null) {
                toastUtil.showToast(this, R.string.public_nosignl);
            }
            return;
        }

        userHttpService.getUserInfo();
    }
    private void initView() {
        mRelNick = findViewById(R.id.rel_nick_name);
        mNick = findViewById(R.id.nick_name_value);
        mUserHeadImg = findViewById(R.id.camera_img);
        mUserName = findViewById(R.id.user_name);
        mSignOut = findViewById(R.id.sign_out);
        mRelNick.setOnClickListener(this);
        mUserHeadImg.setOnClickListener(this);
        mSignOut.setOnClickListener(this);
    }

    /**
     * The saved avatar file is shown only with storage permission; without it the view is left
     * alone, and getbackresult loads the avatar straight from its URL instead.
     */
    private void showUserHeadImg() {
        if (mUserHeadImg == null) {
            return;
        }
        if (RequestPermissionsUtils.checkStoragePermissions(this)) {
            userHeadPath = FileUtilsAndroid29.getUserHeadPath();
            display1(mUserHeadImg, userHeadPath, true);
        }
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_private_info);
    }

    /**
     * Real click work after filtering: the nickname row opens the editor seeded with mUserName's
     * text, which getbackresult fills with the nickname; the avatar opens the picture dialog only
     * when online; sign-out logs out of the server and TUIKit, clears the login flag and signs out
     * through AppManager.
     */
    private static final void onClickBody(UserSettingActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.rel_nick_name:
                Intent intent = new Intent(activity, SetNickNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("nickName", activity.mUserName.getText().toString());
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, activity.SET_NICK_NAME);
                return;
            case R.id.camera_img:
                if (!WifiUtils.isNetworkAvailable(activity)) {
                    if (activity.toastUtil != null) {
                        activity.toastUtil.showToast(activity, R.string.public_nosignl);
                    }
                    return;
                }
                activity.dialog = new PrivateInfoSelectPicDialog(activity.mContext, activity.itemsOnClick);
                activity.dialog.show();
                return;
            case R.id.sign_out:
                activity.userHttpService.logout();
                TUIKit.logout(new IUIKitCallBack() {
                    @Override public void onSuccess(Object data) {
                    }
                    @Override public void onError(String module, int errCode, String errMsg) {
                    }
                });
                MyPreference preference = MyPreference.getInstance(activity.mContext);
                preference.setIsLogin(false);
                Intent intent2 = new Intent();
                // An explicit component is built from a package name and LoginActivity's class
                // name; LoginActivity is started directly only when the package manager resolves
                // no activity for it, before AppManager signs out.
                intent2.setClassName("com.jalvotec.systemtrailwinghome.activity", LoginActivity.class.getName());
                if (activity.getPackageManager().resolveActivity(intent2, 0) == null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                AppManager.getAppManager().signOut();
                return;
            default:
                return;
        }
    }

    //点击过滤：有@Except注解或取不到View时直接执行，否则按点击间隔过滤
    private static final void onClickAdvice(UserSettingActivity activity, View v, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // Same filtering as the dialog listener's; bodyStarted keeps the catch block from starting
        // the body again once it has begun, while a throw during filtering still lets the body run
        // once.
        boolean bodyStarted = false;
        try {
            Signature signature = joinPoint.getSignature();
            if ((signature instanceof MethodSignature)) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean hasExcept = method != null && method.isAnnotationPresent(Except.class);
                if (hasExcept) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    onClickBody(activity, v, joinPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }
            View target = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, joinPoint.getArgs());
            if (target == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                onClickBody(activity, v, joinPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, target);
            // null means no click has been recorded for this view; a non-null time goes to
            // canClick, and a rejected click runs nothing and keeps the old time.
            Long preClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook, target);
            if (preClickTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, target);
                bodyStarted = true;
                onClickBody(activity, v, joinPoint);
            } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook, preClickTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, target);
                bodyStarted = true;
                onClickBody(activity, v, joinPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (!bodyStarted) {
                try {
                    onClickBody(activity, v, joinPoint);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
        }
    }
    @Override
    public void onClick(View v) {
        // A new join point per click, with this activity as both this and target and v as its
        // single argument, built from the static part prepared when the class loads.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(point);
        ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) point;
        onClickAdvice(this,v,point, aspectOf, linkClosureAndJoinPoint);
    }
    /**
     * Must be set before the first click; the static block below runs initJoinPoints at class
     * load.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Describes public void onClick(View v) on this activity; the position value is handed to the
     * Factory as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UserSettingActivity.java", UserSettingActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.UserSettingActivity",
                        "android.view.View", "v", "", "void"), 174);
    }

    @Override
    public void getbackresult(int stateCode, String result, String requestUrl) {
        if ("UserConsumer/user/getUserDetailInfo".equals(requestUrl)) {
            if (stateCode == 0) {
                Gson gson = new Gson();
                Type jsonType = new TypeToken<UserInfo>() {
                }.getType();
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // The body is read twice: once as JSON to test that statu equals "0", then
                    // whole into UserInfo through Gson.
                    if ("0".equals(jsonObject1.getString("statu"))) {
                        String content = jsonObject1.getString("content");
                        if (result != null && !"".equals(result)) {
                            Log.e(TAG, result);
                            userInfo = gson.fromJson(result, jsonType);
                            // The nickname is shown only when present and non-empty, both in the
                            // row value and in the header name.
                            if (userInfo.getContent().getNickName() != null && !"".equals(userInfo.getContent().getNickName())) {
                                mNick.setText(userInfo.getContent().getNickName());
                                mUserName.setText(userInfo.getContent().getNickName());
                            }
                            //加载头像
                            if (userInfo.getContent().getImgUrl() != null && !"".equals(userInfo.getContent().getImgUrl())) {
                                String imgUrl = userInfo.getContent().getImgUrl();
                                // With storage permission the previous cropped file at path is
                                // deleted and the avatar is downloaded to the local head path, to
                                // be shown by showUserHeadImg; without it Glide loads the URL
                                // directly, rounded, without disk cache, showing the default icon
                                // while loading or on error.
                                if (RequestPermissionsUtils.checkStoragePermissions(this)){
                                    if(path!=null) {
                                        FileUtilsAndroid29.deleteFile(path);//删除上次存储头像的那张图片
                                    }
                                    downloadUserImg(imgUrl);
                                }else{
                                    Glide.with(this)
                                            .load(imgUrl)
                                            .transform(new GlideRoundTransform(this, 90))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.drawable.icon_e1_user)//设置占位图，在图片下载成功之前显示
                                            .error(R.drawable.icon_e1_user)
                                            .into(mUserHeadImg);
                                }

                            }
                        }
                    } else {
                        // On a non-zero statu, errCode and msg are read from the top level of the
                        // reply and mapped through ErrorMsg; an empty mapped message shows
                        // nothing.
                        String errormsg = ErrorMsg.getErrorMsg(jsonObject1.getInt("errCode"), jsonObject1.getString("msg"));
                        if (errormsg != null && !"".equals(errormsg)) {
                            toastUtil.showToast(mContext, errormsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        if ("UserConsumer/user/modifyHeadImg".equals(requestUrl)) {
            Log.e(TAG, "getbackresult: " + result);
            if (stateCode == 0) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Success reloads user details, which downloads the new avatar, then sends
                    // uploadPath to the messaging profile, stores the local head path in the login
                    // record and reports RESULT_OK to the caller.
                    if ("0".equals(jsonObject1.getString("statu"))) {
                        getUserInfo();
                        UpdateUserTask.saveUserDetail2Tim(uploadPath, null);
                        HxLoginRecordService.getInstance(MyApplication.getInstance()).updateUserHeader(FileUtilsAndroid29.getUserHeadPath());//更新环信头像
                        setResult(RESULT_OK);
                    } else {
                        // Unlike the details reply, errCode and msg here are read from the nested
                        // content object.
                        JSONObject jsonObject = jsonObject1.getJSONObject("content");
                        String errormsg = ErrorMsg.getErrorMsg(jsonObject.getInt("errCode"), jsonObject.getString("msg"));
                        if (errormsg != null && !"".equals(errormsg)) {
                            toastUtil.showToast(mContext, errormsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if ("DeviceConsumer/oss/getOssByAreaId".equals(requestUrl)) {
            // The loading dialog shown after cropping is hidden on every reply to this request,
            // whether it succeeded or not.
            commonLoaddingDialog.hideDailog();
            if (stateCode == 0) {
                Gson gson = new Gson();
                // Kept in a field because uploadHeadAndModify reads it to configure the upload.
                ossBean = gson.fromJson(result, OSSBean.class);
                if(ossBean.getStatu().equals("0")){
                    uploadHeadAndModify();//修改头像
                }else{
                    String errormsg = ErrorMsg.getErrorMsg(ossBean.getErrCode(),
                            ossBean.getMsg());
                    if(errormsg != null && !"".equals(errormsg)) {
                        toastUtil.showToast(mContext, errormsg);
                    }
                }
            }else{
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    /*修改头像*/
    CommonLoaddingDialog commonLoaddingDialog;
    DeviceHttpService mDeviceHttpService;
    private OSSBean ossBean;

    /**
     * Uploads the cropped file at path to the key wingHomeTrail_userHeadPath + userID +
     * "/userhead.jpg" using ossBean, so it may run only after the OSS reply set ossBean; for
     * example userID 42 yields a key ending in 42/userhead.jpg, the same key on every change.
     */
    private void uploadHeadAndModify(){
        String fileUrl = Constant.wingHomeTrail_userHeadPath + MyPreference.getInstance(mContext).getUserID() + "/userhead.jpg";
        UploadFileUtils uploadFileUtil = new UploadFileUtils(fileUrl, path, ossBean);
        uploadFileUtil.uploadFile(new UploadFileUtils.OnUploadListener() {
            @Override
            public void onSuccess(String localUrl) {
                // The returned address is kept for the messaging profile and sent to the server;
                // that reply lands in getbackresult under modifyHeadImg.
                uploadPath = localUrl;
                userHttpService.modifyHeadImg(localUrl);
            }

            @Override
            public void onFailure(String info) {
                // On failure only the message is toasted and modifyHeadImg is not sent.
                toastUtil.showToast(UserSettingActivity.this, info);
            }
        });
    }

    //保存用户头像信息
    private void downloadUserImg(String imgUrl) {
        // Checks the URL stored in userInfo rather than the argument; getbackresult passes that
        // same value as imgUrl.
        if (userInfo.getContent().getImgUrl() != null
                && !"".equals(userInfo.getContent().getImgUrl()))  {
            String newPath = FileUtilsAndroid29.getUserHeadPath();
            downloadUserHeadImg(imgUrl, newPath);
        }
    }

    //下载用户头像
    private void downloadUserHeadImg(String url, final String savePath) {
        // Saves to exactly savePath with auto-rename off, so the file keeps the name that
        // showUserHeadImg reads.
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        params.setAutoRename(false);
        Callback.ProgressCallback<File> callback = new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File arg0) {
                Log.d(TAG, "downloadUserHeadImg onSuccess");
                //显示用户头像
                showUserHeadImg();

                //保存更新
                Uri newUri = getUri(savePath);
                // After the view is refreshed, a media-scan broadcast is sent for the file's URI
                // so the system indexes the new image.
                if (newUri != null) {
                    Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    in.setData(newUri);
                    sendBroadcast(in);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Errors are only logged; whatever the view already showed stays.
                Log.d(TAG, "downloadUserHeadImg onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onLoading(long arg0, long arg1, boolean arg2) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onWaiting() {
            }
        };

        // The request runs asynchronously through xUtils; the callbacks above fire after this
        // method has returned.
        x.http().get(params, callback);
    }

    private Uri getUri(String fileUrl) {
        // Up to API 23 a plain file URI is used; above that the URI comes from the app's
        // FileProvider, whose authority ProviderUtil supplies.
        if (Build.VERSION.SDK_INT <= 23) {
            return Uri.fromFile(new File(fileUrl));
        } else {
            return FileProvider.getUriForFile(UserSettingActivity.this, ProviderUtil.getFileProviderName(this),
                    new File(fileUrl));
        }
    }

    /**
     * Binds url to the view through xUtils, center-cropped and optionally circular, with the
     * memory cache off so a file rewritten at the same path is loaded again.
     */
    public static void display(ImageView imageView, String url, boolean isCircular) {
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(isCircular)
                .setCrop(true)
                .setUseMemCache(false)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * Same options as display plus the default user icon while loading and on failure;
     * showUserHeadImg uses it for the local avatar file.
     */
    public static void display1(ImageView imageView, String url, boolean isCircular) {
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(isCircular)
                .setCrop(true)
                .setUseMemCache(false)
                .setLoadingDrawableId(R.drawable.icon_e1_user)
                .setFailureDrawableId(R.drawable.icon_e1_user)
                .build();
        x.image().bind(imageView, url, options);
    }


    /**
     * Created with this activity during field initialization and handed to each new
     * PrivateInfoSelectPicDialog.
     */
    private View.OnClickListener itemsOnClick = new ItemsOnClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handled request code refreshes user details on RESULT_OK; only the nickname editor
        // also passes RESULT_OK on to this activity's caller.
        if (requestCode == SET_NICK_NAME) {
            if (resultCode == RESULT_OK) {
                getUserInfo();
                setResult(RESULT_OK);
            }
        } else if (requestCode == SET_PHONE) {
            if (resultCode == RESULT_OK) {
                getUserInfo();
            }
        } else if (requestCode == SET_ADDRESS) {
            if (resultCode == RESULT_OK) {
                getUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // toastUtil is set in onCreate, so the null check covers teardown before that point.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }
}
