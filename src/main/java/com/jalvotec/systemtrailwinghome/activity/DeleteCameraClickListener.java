/*
 * Handles the title bar's right button on the camera settings screen: each click goes through the
 * same ClickFilterHook repeat-click check as the activity's rows, and an accepted click starts the
 * delete flow. The static delete method also serves the confirmed Delete row of
 * DeleteMenuClickListener, and reads and drives the activity's package-private fields.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.customview.DeleteCameraUtils;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 标题栏右侧按钮的点击监听：删除相机
 */
class DeleteCameraClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor; initTop creates one listener per activity.
     */
    CameraLoginServerSettingActivity activity;
    /**
     * Shared by all instances and built once when the class loads.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    DeleteCameraClickListener(CameraLoginServerSettingActivity activity)
    {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The hook reads the type and method named in this signature for its Except check.
        Factory factory = new Factory(
                "CameraLoginServerSettingActivity.java", DeleteCameraClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity$2", "android.view.View", "v", "", "void"), 882);
    }

    @Override
    public void onClick(View v) {
        // Wraps this listener and the view, so the hook can find the view among the arguments and
        // track its last click time.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Same decision as the activity's onClickAdvice: an Except-annotated onClick or a missing view
     * always runs; a first click records the time and runs; a later click runs only when canClick
     * accepts the stored time; a filter failure still runs the body once, guarded by bodyStarted.
     */
    private static final void onClickAdvice(DeleteCameraClickListener deleteCameraClickListener,
            View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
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
                    handleClick(deleteCameraClickListener, v, proceedingJoinPoint);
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
                handleClick(deleteCameraClickListener, v, proceedingJoinPoint);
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
                    handleClick(deleteCameraClickListener, v, proceedingJoinPoint);
                } else {                                // 不是第一次点击，需要看时间是否间隔长
                    // A refused click is dropped without feedback.
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(
                            clickFilterHook, lastClickTime)) {
                        Timber.tag(tag).d("超过限定时间，直接执行");
                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(
                                clickFilterHook, targetView);
                        bodyStarted = true;
                        handleClick(deleteCameraClickListener, v, proceedingJoinPoint);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    handleClick(deleteCameraClickListener,v, proceedingJoinPoint);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            /* 万一有异常，就让程序放行，免得不可用了 */
            Timber.tag(tag).d(throwable);
        }
    }

    private static final void  handleClick(DeleteCameraClickListener deleteCameraClickListener,
            View v, JoinPoint joinPoint) {
        // The view id is not checked: every accepted click starts deletion.
        delete(deleteCameraClickListener.activity);
    }

    /**
     * The delete flow gets the plan expiry text, which is empty when no plan was loaded. Its
     * callback string is passed on as the third unBindDevice argument. The loading dialog cannot
     * be closed until the newUnBindDevice response hides it.
     * The settings menu's Delete row (DeleteMenuClickListener) ends here too.
     */
    static void delete(CameraLoginServerSettingActivity activity) {

        // DeleteCameraUtils gets the activity and the expiry text, and runs the callback below
        // with the password the user entered.
        DeleteCameraUtils.Companion.delete(activity,
                activity.tvPlanTime.getText().toString(),

                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String password) {

                        activity.commonLoaddingDialog.showDialogNotClose();
                        // Sends the serial, the ICCID and the password; string concatenation turns
                        // the ICCID into text whatever its type. The reply arrives in the
                        // activity's getbackresult under newUnBindDevice.
                        activity.deviceHttpService.unBindDevice(activity.serial,
                                CameraManageCurrentCameraMsg.getInstance().getIccid() + "", password);
                        return null;
                    }
                });

    }

}
