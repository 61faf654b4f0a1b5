/*
 * Handles taps on the SIM-unbind button of UseOtherBrandSIMCardActivity by running them through
 * ClickFilterHook's repeat-click filter before showing a confirmation dialog. onClick builds a
 * join point from the static part prepared in the class initializer, calls the hook's beforePoint,
 * and then filterClick decides whether the tap passes. Each passing path calls showUnbindDialog
 * once. Confirming the dialog shows the activity's loading dialog and asks its DeviceHttpService
 * to unbind the current camera's SIM, and the reply arrives in the activity's getbackresult. The
 * listener reads the activity's mContext, mCommonLoaddingDialog and mDeviceHttpService, so these
 * must be set before a click can occur.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class ChangeOtherSimCardClickListener implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once in the static block; every click
     * reuses it to make a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The signature strings below must match onClick (modifier 1 is public, one View parameter
        // named v, void return), because filterClick resolves the real method through getMethod to
        // look for the Except annotation.
        Factory clickFactory = new Factory(
                "UseOtherBrandSIMCardActivity.java",
                ChangeOtherSimCardClickListener.class);
        clickJoinPoint = clickFactory.makeSJP(
                "method-execution",
                clickFactory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.jalvotec.systemtrailwinghome.activity.ChangeOtherSimCardClickListener",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                47);
    }

    /**
     * Owning activity; it supplies the context, loading dialog and HTTP service that
     * showUnbindDialog uses.
     */
    final UseOtherBrandSIMCardActivity activity;


    ChangeOtherSimCardClickListener(UseOtherBrandSIMCardActivity useOtherBrandSIMCardActivity) {
        activity = useOtherBrandSIMCardActivity;
    }


    /**
     * Creates a join point with this as both this and target and v as the only argument, runs the
     * hook's before step, then passes the same join point, cast to ProceedingJoinPoint, to
     * filterClick.
     */
    @Override
    public void onClick(View v) {
        // 埋点
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
        aspectOf.beforePoint(joinPoint);
        filterClick(this, v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Close dismisses without action. Yes shows the loading dialog and requests the unbind with
     * the SIM id and device id read from the CameraManageCurrentCameraMsg singleton at the moment
     * of confirmation. v and joinPoint are not read here.
     */
    private static void showUnbindDialog(ChangeOtherSimCardClickListener changeOtherSimCardClickListener, View v, JoinPoint joinPoint) {
        CommonDialog commonDialog = new CommonDialog(changeOtherSimCardClickListener.activity.mContext);
        commonDialog.creteDialog(R.string.cameras_disconnet_prompt_title,
                R.string.cameras_disconnet_insertsim);
        commonDialog.setNegativeOnClickListener(R.string.public_close, null);
        commonDialog.setPositiveOnClickListener(R.string.public_yes, (dialog, which) -> {
            // This loading dialog is hidden again in the activity's getbackresult when the reply
            // comes back.
            changeOtherSimCardClickListener.activity.mCommonLoaddingDialog.showDailog();
            CameraManageCurrentCameraMsg cameraMsg = CameraManageCurrentCameraMsg
                    .getInstance();
            changeOtherSimCardClickListener.activity.mDeviceHttpService.untieSIM(cameraMsg.getSimId(), cameraMsg.getDevId());
        });
        commonDialog.showTipDialog();
    }

    // 防重复点击：有注解、首次点击或超过限定时间时才弹出对话框
    private static void filterClick(ChangeOtherSimCardClickListener changeOtherSimCardClickListener, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // Set just before each showUnbindDialog call, so the catch block shows the dialog only
        // when the failure came before any path reached it; an exception thrown by the dialog
        // itself does not lead to a second dialog.
        boolean bodyStarted = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A null Method is treated the same as a method without the annotation.
                boolean isHas = method != null && method.isAnnotationPresent(Except.class);
                if (isHas) {
                    // 如果有注解，直接放过吧
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("有注解的，放过");
                    bodyStarted = true;
                    showUnbindDialog(changeOtherSimCardClickListener, v, proceedingJoinPoint);
                    return;
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("没有注解");
                }
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            }
            // Asks the hook for a View among the call arguments (here the only argument is v); if
            // none is found the tap is not throttled.
            View viewFromArgs = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook,
                    proceedingJoinPoint.getArgs());
            if (viewFromArgs == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("未知类型，直接继续");
                bodyStarted = true;
                showUnbindDialog(changeOtherSimCardClickListener, v, proceedingJoinPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook,
                    viewFromArgs);
            // Last click time the hook has stored for this view, or null when it has none yet.
            Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook,
                    viewFromArgs);
            if (timeLeack == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook,
                        viewFromArgs);
                bodyStarted = true;
                showUnbindDialog(changeOtherSimCardClickListener, v, proceedingJoinPoint);
                return;
            } else {
                // 如何不是第一次，判断是否超过限定时间
                boolean canClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook,
                        timeLeack);
                // A tap that canClick rejects falls through with no dialog and no time update, so
                // the stored time still marks the last accepted tap.
                if (canClick) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook,
                            viewFromArgs);
                    bodyStarted = true;
                    showUnbindDialog(changeOtherSimCardClickListener, v, proceedingJoinPoint);
                }
            }
        } catch (Throwable t) {
            // Any failure in the filter is printed and logged, and the dialog is still shown if it
            // was not started yet, so a hook failure does not swallow the click; a failure in that
            // retry is only printed.
            t.printStackTrace();
            try {
                if (!bodyStarted)
                    showUnbindDialog(changeOtherSimCardClickListener, v, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(t);
        }

    }
}
