/*
 * Handles a tap on a work-time row's toggle by opening that row's more-settings screen, with a
 * click filter deciding whether the tap goes through. onClick builds a join point for the tap,
 * runs the ClickFilterHook aspect's beforePoint, then passes control to onClickAdvice. The advice
 * either calls onClickBody, which forwards the captured bean and position to the adapter's
 * startToSetting, or drops the tap. Throttling state lives in the ClickFilterHook aspect, keyed by
 * the clicked view through its setTime and getTimeLeack helpers, and the static join point must
 * exist before any click.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.view.View;

import com.jalvotec.systemtrailwinghome.entity.SystemCameraWorkTimeSettingFor53Bean;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class SystemCameraWorkTimeSettingFor53ClickListener implements View.OnClickListener {

    /**
     * Captured at bind time so the tap acts on the row that was bound when the listener was set.
     */
    final SystemCameraWorkTimeSettingFor53Adapter adapter;
    final SystemCameraWorkTimeSettingFor53Bean bean;
    final int position;

    SystemCameraWorkTimeSettingFor53ClickListener(SystemCameraWorkTimeSettingFor53Adapter systemCameraWorkTimeSettingFor53Adapter, SystemCameraWorkTimeSettingFor53Bean bean, int position) {
        this.adapter = systemCameraWorkTimeSettingFor53Adapter;
        this.bean = bean;
        this.position = position;
    }


    /**
     * Performs the tap action itself by handing the captured bean and position to the adapter,
     * which starts the more-settings activity.
     */
    private static final void onClickBody(SystemCameraWorkTimeSettingFor53ClickListener systemCameraWorkTimeSettingFor53ClickListener, View view, JoinPoint jp) {
        systemCameraWorkTimeSettingFor53ClickListener.adapter.startToSetting(systemCameraWorkTimeSettingFor53ClickListener.bean, systemCameraWorkTimeSettingFor53ClickListener.position);
    }

    // Click filter advice: lets annotated methods through, otherwise throttles repeated clicks on the same view
    private static final void onClickAdvice(SystemCameraWorkTimeSettingFor53ClickListener systemCameraWorkTimeSettingFor53ClickListener, View view, JoinPoint joinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint2) {
        // Records whether onClickBody has been entered, so the catch block can tell a failure in
        // the filtering steps from one thrown by the body and run the body at most once.
        boolean bodyStarted = false;
        try {
            Signature signature = joinPoint2.getSignature();
            Method method = null;
            if (signature instanceof MethodSignature) {
                method = ((MethodSignature) signature).getMethod();
            }
            // A method carrying @Except skips throttling entirely; when no method can be resolved,
            // the tap falls through to the per-view time check below.
            if (method == null || !method.isAnnotationPresent(Except.class)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("方法名：%s", method.getName());
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("有注解的，放过");
                bodyStarted = true;
                onClickBody(systemCameraWorkTimeSettingFor53ClickListener, view, joinPoint);
                return;
            }
            // Pulls the View out of the join point arguments, here the single view passed to
            // onClick; when none is found the tap is let through unthrottled.
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspect,
                    joinPoint2.getArgs());
            if (clickedView == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("未知类型，直接继续");
                bodyStarted = true;
                onClickBody(systemCameraWorkTimeSettingFor53ClickListener, view, joinPoint);
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspect,
                        clickedView);
                Long timeLast = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspect,
                        clickedView);
                // Null means the view has no recorded tap time yet, so its time is stored before
                // the body runs and the next tap is measured from this one.
                if (timeLast == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect,
                            clickedView);
                    bodyStarted = true;
                    onClickBody(systemCameraWorkTimeSettingFor53ClickListener, view, joinPoint);
                } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspect,
                        timeLast)) {
                    // Reached only when canClick accepts the stored time; when it rejects it, no
                    // branch runs and the tap is dropped without calling onClickBody.
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("超过限定时间，直接执行");
                    // Only accepted taps refresh the stored time, so a dropped tap does not push
                    // back when the next one is allowed.
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect,
                            clickedView);
                    bodyStarted = true;
                    onClickBody(systemCameraWorkTimeSettingFor53ClickListener, view, joinPoint);
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from the filtering or the body lands here; it is printed and logged
            // but never rethrown to the click dispatcher.
            throwable.printStackTrace();

            try {
                // The body runs here as a fallback only if it had not started, so a failure in the
                // filtering still performs the tap, while a failure inside the body is not
                // repeated.
                if (!bodyStarted)
                    onClickBody(systemCameraWorkTimeSettingFor53ClickListener, view, joinPoint);
            }catch (Throwable e){
                e.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(throwable);

        }
    }

    static {
        // Fills onClickJoinPoint when the class loads, before any onClick can read it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SystemCameraWorkTimeSettingFor53Adapter.java", SystemCameraWorkTimeSettingFor53ClickListener.class );
        // Builds the static description of onClick's execution that every join point created in
        // onClick refers to.
        onClickJoinPoint=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.SystemCameraWorkTimeSettingFor53Adapter$1", "android.view.View", "v", "", "void"), 83);
    }

    /**
     * Has no initializer, so the value set by the earlier static block stays; an initializer here
     * would run after that block and replace the value.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    @Override
    public void onClick(View view) {
        // Both this and the target are the listener itself, and the tapped view is the only
        // argument, which is what getViewFromArgs later finds.
        JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
        // beforePoint runs on every tap before the filter decides anything, including taps that
        // end up dropped.
        ClickFilterHook.aspectOf().beforePoint(makeJP);
        // The same join point is passed both as a JoinPoint and, cast, as a ProceedingJoinPoint;
        // the advice reads the signature and arguments from the latter.
        onClickAdvice(this,view,makeJP,ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
    }
}
