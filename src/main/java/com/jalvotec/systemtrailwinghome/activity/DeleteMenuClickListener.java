/*
 * Handles the rows of the delete popup built in the settings activity's handleClick. Each click
 * first passes ClickFilterHook's repeat-click check. handleClick then dismisses the popup. Cancel
 * does nothing more. Delete checks the network and asks for confirmation, and only a yes reaches
 * DeleteCameraClickListener.delete, which does the unbind.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 删除相机弹窗菜单的点击监听
 */
class DeleteMenuClickListener implements View.OnClickListener {

    /**
     * Built once when the class loads and shared by every click on every popup row.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * The settings activity whose popup, toast helper and delete flow this listener uses; set once
     * in the constructor.
     */
    CameraLoginServerSettingActivity activity;

    DeleteMenuClickListener(CameraLoginServerSettingActivity activity)
    {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory(
                "CameraLoginServerSettingActivity.java", DeleteMenuClickListener.class);
        // The hook reads the type and method named in this signature for its Except check.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity$6", "android.view.View",
                        "v", "", "void"), 1308);
    }

    @Override
    public void onClick(View v) {
        // The join point carries the clicked row's view, so the repeat-click times are kept per
        // row, not per popup.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * A click on a row runs when onClick carries Except, when no view is found, on the first
     * click, or once canClick accepts the stored time; otherwise it is dropped silently. If the
     * filter throws, the body still runs unless it had already started.
     */
    private static final void onClickAdvice(DeleteMenuClickListener deleteMenuClickListener, View v,
            JoinPoint joinPoint, ClickFilterHook clickFilterHook,
            ProceedingJoinPoint proceedingJoinPoint) {
        String tag = ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG();
        boolean bodyStarted = false;
        try {
            /* 检查是否有注解 */
            Signature sig = proceedingJoinPoint.getSignature();
            if (sig instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) sig;
                Method targetMethod = methodSignature.getMethod();
                boolean isAnnotationExist = targetMethod != null && targetMethod
                        .isAnnotationPresent(Except.class);
                if (isAnnotationExist) {      // 存在注解，放过
                    Timber.tag(tag).d("方法名：%s", targetMethod.getName());
                    Timber.tag(tag).d("有注解的，放过");
                    bodyStarted = true;
                    handleClick(deleteMenuClickListener, v, proceedingJoinPoint);
                    return;
                } else {
                    Timber.tag(tag).d("没有注解");
                }
            } else {
                Timber.tag(tag).d("没有注解");
            }

            /* 获取目标view，并检查这个view的上次点击时间 */
            View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(
                    clickFilterHook, proceedingJoinPoint.getArgs());
            if (targetView == null) { // 不是onClick方法，直接继续
                Timber.tag(tag).d("未知类型，直接继续");
                bodyStarted = true;
                handleClick(deleteMenuClickListener, v, proceedingJoinPoint);
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(
                        clickFilterHook, targetView);
                Long lastClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(
                        clickFilterHook, targetView);
                if (lastClickTime == null) {  //第一次点击，直接执行并写入时间
                    Timber.tag(tag).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(
                            clickFilterHook, targetView);
                    bodyStarted = true;
                    handleClick(deleteMenuClickListener, v, proceedingJoinPoint);
                } else {                                // 不是第一次点击，需要看时间是否间隔长
                    // When canClick refuses, the popup stays open, because handleClick never runs
                    // to dismiss it.
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(
                            clickFilterHook, lastClickTime)) {
                        Timber.tag(tag).d("超过限定时间，直接执行");
                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(
                                clickFilterHook, targetView);
                        bodyStarted = true;
                        handleClick(deleteMenuClickListener, v, proceedingJoinPoint);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    handleClick(deleteMenuClickListener, v, proceedingJoinPoint);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            /* 万一有异常，就让程序放行，免得不可用了 */
            Timber.tag(tag).d(throwable);
        }
    }

    private static final void handleClick(DeleteMenuClickListener deleteMenuClickListener, View v,
            JoinPoint joinPoint) {

        // 关闭菜单并处理点击响应事件
        if (deleteMenuClickListener.activity.deleteNoPictureCameraMenuWindow != null) {
            deleteMenuClickListener.activity.deleteNoPictureCameraMenuWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.cancel:
                break;
            case R.id.delete:
                // Without a network no confirmation dialog appears; the toast shows only if the
                // activity's toast helper exists.
                if (!WifiUtils.isNetworkAvailable(deleteMenuClickListener.activity)) {                    //检查网络是否可用
                    if (deleteMenuClickListener.activity.toastUtil != null) {
                        deleteMenuClickListener.activity.toastUtil.showToast(deleteMenuClickListener.activity, R.string.public_nosignl);
                    }
                    return;
                }
                CommonDialog dialog = new CommonDialog(deleteMenuClickListener.activity.mContext);
                dialog.creteDialog(R.string.are_you_sure);
                // Only yes starts the flow that ends in unBindDevice; no simply closes the dialog.
                dialog.setPositiveOnClickListener(R.string.public_yes, (dialog1, which) ->
                        DeleteCameraClickListener.delete(deleteMenuClickListener.activity));
                dialog.setNegativeOnClickListener(R.string.public_no, (dialog12, which) -> {
                });
                dialog.showTipDialog();
                break;
            default:
                break;
        }
    }
}
