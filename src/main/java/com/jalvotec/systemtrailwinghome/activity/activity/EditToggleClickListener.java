/*
 * Switches the activity-notice list in and out of edit mode when the title-bar text button is
 * tapped. It sits behind the same per-view repeat-tap filter from ClickFilterHook as the
 * select-all and delete listeners. onClick wraps each tap in an AspectJ join point and shows it to
 * beforePoint. onClickAdvice then runs proceedOnClick unless the hook's stored time for the view
 * is rejected by canClick. proceedOnClick decides the direction of the toggle from the button's
 * current text.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 作用：切换编辑状态
 */
class EditToggleClickListener implements View.OnClickListener {
    /**
     * Gives access to tvRight and setChatLayoutEdit, both package-private on the activity.
     */
    final ActivityActivity activity;

    static {
        // Fills the shared static join-point description once, when the class is first loaded.
        initJoinPoints();
    }

    EditToggleClickListener(ActivityActivity activity) {
        this.activity = activity;
    }

    /**
     * No initializer is present, so the assignment made by the earlier static block is not
     * overwritten.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    @Override
    public void onClick(View v) {
        // The tapped view becomes the only argument of the join point, and the advice later
        // searches for it with getViewFromArgs.
        final JoinPoint clickP = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(clickP);
        onClickAdvice(this, v, clickP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickP);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ActivityActivity.java", EditToggleClickListener.class);
        // The signature names a public onClick(View) on ActivityActivity$3; whether @Except
        // applies depends on the Method resolved from it.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.activity.ActivityActivity$3", "android.view.View", "v", "", "void"), 137);
    }

    // 点击过滤：有 @Except 注解或首次点击、超过限定时间时才执行点击逻辑
    private static final void onClickAdvice(EditToggleClickListener target , View v, JoinPoint jp, ClickFilterHook hook, ProceedingJoinPoint pjp) {
        // needContinue goes false only when @Except is present; bodyStarted prevents the catch
        // block from toggling a second time after a toggle already began.
        boolean needContinue = true;
        boolean bodyStarted = false;
        try {
            // 判断是否有 @Except
            final Signature sig = pjp.getSignature();
            if (sig instanceof MethodSignature) {
                Method method;
                if ((method = ((MethodSignature) sig).getMethod()) != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", (method.getName()));
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    needContinue = false;
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }
            if (!needContinue) {
                bodyStarted = true;
                proceedOnClick(target , v, pjp);
                return;
            }
            // Taps without @Except are timed per view from here on.
            final Object[] args = pjp.getArgs();
            final View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, args);
            if (null == view) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                proceedOnClick(target , v, pjp);
                return;
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, view);
                // A null time means the hook has no earlier tap recorded for this view, so the tap
                // counts as the first.
                final Long time = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook, view);
                if (null == time) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, view);
                    bodyStarted = true;
                    proceedOnClick(target , v, pjp);
                    return;
                } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook, time)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, view);
                    bodyStarted = true;
                    proceedOnClick(target , v, pjp);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any exception in the filter still lets the click through. An exception thrown by
            // proceedOnClick inside the try also lands here; the toggle is invoked here only if it had
            // not started.
            try {
                if (!bodyStarted)
                    proceedOnClick(target , v, pjp);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }
    }
    private static final void proceedOnClick(EditToggleClickListener target , View v, JoinPoint proceedingJoinPoint0) {
        ActivityActivity actionEditToggleClickListener = target.activity;
        // The button's text decides the direction. Text equal to public_edit enters edit mode, and
        // setChatLayoutEdit relabels the button public_cancel. Any other text leaves edit mode and
        // restores public_edit. Two taps from the initial state therefore end back at public_edit.
        actionEditToggleClickListener.setChatLayoutEdit(target.activity.tvRight.getText().toString().equals(target.activity.getString(R.string.public_edit)));


    }

}
