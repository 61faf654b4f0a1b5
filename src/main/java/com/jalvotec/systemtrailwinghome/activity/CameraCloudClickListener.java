/*
 * Handles the download, delete and cancel buttons of CameraCloudActivity's picture selection,
 * behind the same repeat-click filter as BindSimBackListener. onClick builds a join point,
 * filterClick decides whether performClick runs, and performClick reads and resets the activity's
 * adapter selection and its moreBtn and edit views. Download hands off to
 * CameraCloudPermissionListener, which reaches back to the activity through this listener's
 * activity field; delete sends the mapped picture ids to the activity's deletePhotoFromService.
 * Apart from a delete attempted without network, every accepted click ends with the selection
 * cleared and the normal toolbar restored.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class CameraCloudClickListener implements View.OnClickListener{

    /**
     * Built once in the static initializer, so it is set before any onClick can use it.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    static {
        initJoinPoints();
    }


     /**
      * Package-private so CameraCloudPermissionListener can reach the activity after the
      * permission request answers.
      */
     final CameraCloudActivity activity;

    CameraCloudClickListener(CameraCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, which filterClick later looks up as the
        // view to time.
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        filterClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：带 Except 注解的直接放行，否则超过间隔时间才执行
    private static void filterClick(CameraCloudClickListener cameraCloudClickListener, View v,JoinPoint joinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint point) {
        // Checks run in this order: an Except-annotated method runs directly, an argument list
        // without a View runs directly, a view with no stored time runs and records the time, and
        // a view whose stored time passes canClick runs and refreshes it; anything else is
        // dropped. bodyStarted stops the catch block from running the click again when the
        // exception came from inside performClick.
        boolean bodyStarted = false;
        try {
            Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSig = (MethodSignature) signature;
                Method method = methodSig.getMethod();
                if (method != null && method.isAnnotationPresent(Except.class)){
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    performClick(cameraCloudClickListener,v,point);
                    return ;
                }else{
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
            }else{
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }

            View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspectOf, point.getArgs());
            if (view == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                performClick(cameraCloudClickListener,v,point);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspectOf, view);
            Long time = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspectOf, view);
            if (time == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspectOf, view);
                bodyStarted = true;
                performClick(cameraCloudClickListener,v,point);
                return;
            }
            // Rejected clicks fall through to the end of the try block without running and without
            // touching the stored time.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspectOf, time)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspectOf, view);
                bodyStarted = true;
                performClick(cameraCloudClickListener,v,point);
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            try {
                // Runs the click only when the filter threw before any branch had started it.
                if (!bodyStarted)
                    performClick(cameraCloudClickListener,v,point);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(ex);
        }

    }



    private static void initJoinPoints() {
        Factory factory = new Factory("CameraCloudActivity.java", CameraCloudClickListener.class);
        // Records onClick with a single View parameter v and a void return; filterClick reads this
        // signature to check for Except.
        clickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.CameraCloudActivity$1",
                        "android.view.View", "v", "", "void"), 320);
    }

    private static final void performClick(CameraCloudClickListener cameraCloudClickListener, View v,JoinPoint joinPoint) {
            // The popup is dismissed on every accepted click, before looking at which button was
            // hit.
            if (cameraCloudClickListener.activity.deleteMenuWindow != null) {
                cameraCloudClickListener.activity.deleteMenuWindow.dismiss();
            }

            switch (v.getId()) {
                case R.id.download:
                    // An empty selection makes download do nothing beyond the common reset at the
                    // end.
                    if (cameraCloudClickListener.activity.adapter.mSelectedImage.size() > 0) {
                        // A copy, because the selection list is cleared at the end of this method
                        // while the permission request may answer later.
                        cameraCloudClickListener.activity.downloadImages = new ArrayList<>(cameraCloudClickListener.activity.adapter.mSelectedImage);
                        // The permission listener decides about the download only after storage
                        // permission is granted.
                        RequestPermissionsUtils.requestStoragePermissions(cameraCloudClickListener.activity, new CameraCloudPermissionListener(cameraCloudClickListener));
                    }
                    break;

                case R.id.delete:
                    if (cameraCloudClickListener.activity.adapter.mSelectedImage.size() > 0) {
                        // Without network the method returns here, which also skips the reset at
                        // the end, so the selection and toolbar stay as they were for another try.
                        if (!WifiUtils.isNetworkAvailable(cameraCloudClickListener.activity)) {
                            if (cameraCloudClickListener.activity.toastUtil != null)
                                cameraCloudClickListener.activity.toastUtil.showToast(cameraCloudClickListener.activity, R.string.public_nosignl);
                            return;
                        }
                        ArrayList<Integer> pictureList = new ArrayList<Integer>();
                        // Selected entries that getImgId maps to -1 are skipped; three selected
                        // pictures of which one gives -1 produce a two-id list.
                        for (int i = 0; i < cameraCloudClickListener.activity.adapter.mSelectedImage.size(); i++) {
                            int imgId = cameraCloudClickListener.activity.getImgId(cameraCloudClickListener.activity.adapter.mSelectedImage.get(i));
                            if (imgId != -1) {
                                pictureList.add(imgId);
                            }
                        }
                        // Only a non-empty id list is sent to the server with the stored user id;
                        // when nothing mapped, the selection is just reset.
                        if (pictureList.size() > 0) {
                            cameraCloudClickListener.activity.moreBtn.setVisibility(View.GONE);
                            cameraCloudClickListener.activity.edit.setVisibility(View.VISIBLE);
                            cameraCloudClickListener.activity.deletePhotoFromService("DeviceConsumer/image/delImage",
                                    MyPreference.getInstance(cameraCloudClickListener.activity.mContext).getUserID(), pictureList);
                        } else {
                            cameraCloudClickListener.activity.adapter.mSelectedImage.clear();
                            cameraCloudClickListener.activity.adapter.setSelected(false);
                            cameraCloudClickListener.activity.moreBtn.setVisibility(View.GONE);
                            cameraCloudClickListener.activity.edit.setVisibility(View.VISIBLE);
                            cameraCloudClickListener.activity.adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.cancel:
                    cameraCloudClickListener.activity.adapter.mSelectedImage.clear();
                    cameraCloudClickListener.activity.adapter.setSelected(false);
                    cameraCloudClickListener.activity.moreBtn.setVisibility(View.GONE);
                    cameraCloudClickListener.activity.edit.setVisibility(View.VISIBLE);
                    cameraCloudClickListener.activity.adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Runs after every case, including download and a sent delete, so the adapter leaves
            // selection mode here; only the no-network return above avoids it.
            cameraCloudClickListener.activity.adapter.mSelectedImage.clear();
            cameraCloudClickListener.activity.adapter.setSelected(false);
            cameraCloudClickListener.activity.moreBtn.setVisibility(View.GONE);
            cameraCloudClickListener.activity.edit.setVisibility(View.VISIBLE);
            cameraCloudClickListener.activity.adapter.notifyDataSetChanged();
    }
}
