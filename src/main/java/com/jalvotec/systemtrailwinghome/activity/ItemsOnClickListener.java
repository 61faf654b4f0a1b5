/*
 * Handles clicks on the two photo buttons of the picture dialog that UserSettingActivity opens,
 * running each click through ClickFilterHook's throttling before the real work. onClick builds an
 * AspectJ join point from a static part that the static initializer prepares once. It then runs
 * the hook's before-advice and calls onClickAdvice, which decides whether onClickBody runs.
 * onClickBody asks for permissions, then starts camera capture or a gallery pick with a square
 * 200x200 crop. On a cropped result it writes the path into the owning activity, shows the
 * activity's loading dialog and requests OSS settings; the activity's getbackresult continues from
 * there.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Environment;
import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.tencent.qcloud.tim.uikit.utils.RequestPermissionsUtils;
import com.yedona.takephoto.callback.BaseCallBack;
import com.yedona.takephoto.config.ZoomConfig;
import com.yedona.takephoto.config.ZoomConfigBuilder;
import com.yedona.takephoto.utils.YUtils;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

    class ItemsOnClickListener implements View.OnClickListener {
        /**
         * Static description of the onClick execution join point, shared by every instance; the
         * static block below sets it before any click can reach onClick.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoints();
        }

        /**
         * Describes a public one-argument void onClick(View v) on the activity's nested listener
         * type; the modifier string and the trailing position value go to the Factory as given.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("UserSettingActivity.java", ItemsOnClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1","onClick", "com.jalvotec.systemtrailwinghome.activity.UserSettingActivity$5",
                            "android.view.View", "v", "", "void"), 528);
        }

        @Override
        @Except
        public void onClick(View view) {
            // Each click gets a fresh join point with this listener as both this and target and
            // the clicked view as its only argument, which getViewFromArgs later reads back out.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The hook's before-advice runs on every click, ahead of any decision about whether
            // the body runs.
            ClickFilterHook.aspectOf().beforePoint(joinPoint);
            // The aspect instance from aspectOf is passed in so the filter's time lookups and
            // updates go through that same hook object.
            onClickAdvice(this,view,joinPoint,ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);

        }

        //点击过滤：有@Except注解或取不到View时直接执行，否则按点击间隔过滤
        private static final void onClickAdvice(ItemsOnClickListener itemsOnClickListener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
            // Set just before each call to onClickBody, so the catch block does not start the body
            // a second time when the exception came from the body itself.
            boolean bodyStarted = false;
            try {
                Signature signature = joinPoint.getSignature();
                if ((signature instanceof MethodSignature)) {
                    Method method = ((MethodSignature) signature).getMethod();
                    // A method carrying @Except bypasses throttling entirely; a null method from
                    // the signature is treated as unmarked.
                    boolean hasExcept = method != null && method.isAnnotationPresent(Except.class);
                    if (hasExcept) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                        bodyStarted = true;
                        onClickBody(itemsOnClickListener, view, joinPoint);
                        return;
                    }
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
                // The view is taken from the join point's arguments; null means no View was found,
                // and the body then runs without any time check.
                View target = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, joinPoint.getArgs());
                if (target == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                    bodyStarted = true;
                    onClickBody(itemsOnClickListener, view, joinPoint);
                    return;
                }
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, target);
                // Previously recorded click time for this view, or null when nothing has been
                // recorded for it yet.
                Long preClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook, target);
                // Three outcomes: a first click runs and records a time; a later click runs and
                // records again only when canClick accepts the stored time; otherwise nothing
                // runs, the click is dropped and the stored time stays as it was.
                if (preClickTime == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, target);
                    bodyStarted = true;
                    onClickBody(itemsOnClickListener, view, joinPoint);
                } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook, preClickTime)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, target);
                    bodyStarted = true;
                    onClickBody(itemsOnClickListener, view, joinPoint);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    if (!bodyStarted)
                        onClickBody(itemsOnClickListener, view, joinPoint);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
            }
        }

        /**
         * Reads the owning activity from the listener and dispatches on the clicked view id; any
         * id other than the two photo buttons does nothing.
         */
        private static final void onClickBody(ItemsOnClickListener itemsOnClickListener, View view, JoinPoint joinPoint) {
            final UserSettingActivity activity = itemsOnClickListener.activity;
            switch (view.getId()) {
                case R.id.takePhotoBtn:
                    // The camera path needs both camera and storage-write permission; cropping
                    // starts only from the success callback, so a denied request leads to nothing
                    // more from this code.
                    RequestPermissionsUtils.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new RequestPermissionsUtils.OnRequestPermissionsListener() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // The crop goes to the public DCIM folder as cut_<userID>.jpg, so
                            // every crop for the same user reuses one file name.
                            String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                                    + "/cut_" + MyPreference.getInstance(activity.mContext).getUserID() + ".jpg";

                            // Aspect 1 by 1 with output 200 by 200, so whatever the source shape,
                            // the result is a square 200x200 image written to outputPath.
                            ZoomConfig zoomConfig = new ZoomConfigBuilder()
                                    .setAspectX(1)
                                    .setAspectY(1)
                                    .setOutputX(200)
                                    .setOutputY(200)
                                    .setOutputPath(outputPath)
                                    .createZoomConfig();

                            YUtils.startForTakePhotoAndZoom(activity, zoomConfig, new BaseCallBack() {
                                // Only the cropped result is acted on; outPath becomes the
                                // activity's path, which uploadHeadAndModify uploads and
                                // getbackresult deletes before the next avatar download.
                                @Override
                                public void onZoomPhotoSuccess(String path1, String outPath) {
                                    // 经过缩放操作处理结果的路径
                                    activity.path = outPath;

                                    activity.commonLoaddingDialog.showDialogNotClose();
                                    // OSS settings for the user's area are fetched before any
                                    // upload; the reply reaches the activity's getbackresult,
                                    // which hides this dialog and calls uploadHeadAndModify.
                                    activity.mDeviceHttpService.getOSSByAreaId(MyPreference.getInstance(activity.mContext).getAreaId());
                                }

                                // The plain success and failure callbacks are empty, so only
                                // onZoomPhotoSuccess moves the flow forward.
                                @Override
                                public void onSuccess(String path) {

                                }

                                @Override
                                public void onFailure(int errorCode) {

                                }

                            });
                        }
                    });
                    break;
                case R.id.pickPhotoBtn:
                    // Gallery picking asks only for storage-write permission; the output file name
                    // and crop settings match the camera branch.
                    RequestPermissionsUtils.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE", new RequestPermissionsUtils.OnRequestPermissionsListener() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                                    + "/cut_" + MyPreference.getInstance(activity.mContext).getUserID() + ".jpg";

                            ZoomConfig zoomConfig = new ZoomConfigBuilder()
                                    .setAspectX(1)
                                    .setAspectY(1)
                                    .setOutputX(200)
                                    .setOutputY(200)
                                    .setOutputPath(outputPath)
                                    .createZoomConfig();

                            // Same cropped-result handling as the camera branch, started through
                            // the gallery picker instead.
                            YUtils.startForPickGalleryPhotoAndZoom(activity, zoomConfig, new BaseCallBack() {
                                @Override
                                public void onZoomPhotoSuccess(String path1, String outPath) {

                                    // 经过缩放操作处理结果的路径
                                    activity.path = outPath;
                                    activity.commonLoaddingDialog.showDialogNotClose();
                                    activity.mDeviceHttpService.getOSSByAreaId(MyPreference.getInstance(activity.mContext).getAreaId());

                                }

                                @Override
                                public void onSuccess(String path) {

                                }

                                @Override
                                public void onFailure(int errorCode) {

                                }
                            });
                        }
                    });
                    break;
            }
        }

        /**
         * Owning activity whose path, loading dialog and device HTTP service the callbacks write
         * to and call; fixed once in the constructor.
         */
        final UserSettingActivity activity;

        ItemsOnClickListener(UserSettingActivity activity) {
            this.activity = activity;

        }
    }
