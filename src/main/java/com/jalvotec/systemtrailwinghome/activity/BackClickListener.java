/*
 * Closes SearchRecordActivity from its cancel button, with each tap first passing
 * ClickFilterHook's click filter. A click goes onClick, then onClickAdvice, then onClickBody.
 * onClick builds an AspectJ join point from the static part made once in the class initializer,
 * runs the hook's beforePoint, and then lets onClickAdvice decide. The click passes for a method
 * marked Except, when no View is found in the arguments, on a first click, or when canClick
 * accepts. Otherwise onClickBody is skipped and the tap is dropped.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class BackClickListener implements View.OnClickListener {
    final SearchRecordActivity activity;
    /**
     * Shared by every instance and filled by preClinit from the static block, so it is set before
     * any onClick reads it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /** 静态初始化 */
    static { preClinit(); }

    /**
     * 静态初始化
     */
    private static void preClinit() {
        // The Factory names SearchRecordActivity.java as the source and this class as the
        // declaring type. makeSJP pairs a METHOD_EXECUTION kind with a signature for void
        // onClick(View v).
        Factory factory = new Factory("SearchRecordActivity.java",
                BackClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.
                makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.BackClickListener",
                        "android.view.View", "v", "", "void"), 82);
    }

    BackClickListener(SearchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap gets a fresh join point, with this listener as both this and target and v as
        // its only argument, which getViewFromArgs later inspects.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
        aspectOf.beforePoint(joinPoint);
        // The same object is passed twice, once as a JoinPoint and once cast to
        // ProceedingJoinPoint. The cast holds because the AspectJ runtime's join point class
        // implements both.
        onClickAdvice(this, v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 环绕通知
     */
    private static final void onClickAdvice(BackClickListener listener, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint aroundPoint) {
        // Set just before each onClickBody call, so the catch block can tell a failure in the
        // checks from one in the body.
        boolean bodyStarted = false;
        try {
            Signature signature = aroundPoint.getSignature();
            if (signature instanceof MethodSignature) {
                //获取方法
                Method method = ((MethodSignature) signature).getMethod();
                // An Except-annotated method skips every timing check and runs at once, and
                // setTime is not called.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    onClickBody(listener,v,aroundPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }
            // Looks for a View among the arguments, here v. With no View to key the timing on, the
            // tap goes through unfiltered.
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, aroundPoint.getArgs());
            if (view == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                onClickBody(listener, v, aroundPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);

            //判断时间
            Long aLong = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);
            // A null from getTimeLeack is treated as a first click. setTime stores a value for
            // this view before the body runs, so the next tap has something to compare.
            if (aLong == null) { //第一次点击
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                bodyStarted = true;
                onClickBody(listener, v, aroundPoint);
                return;
            }
            // If canClick rejects, no branch runs and the method returns without onClickBody, so
            // the tap is dropped. If it accepts, setTime refreshes the stored value first.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, aLong)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                bodyStarted = true;
                onClickBody(listener, v, aroundPoint);
            }
        } catch (Throwable throwable) {
            // Any failure in the checks still runs the body, so the filter cannot swallow a click.
            // onClickBody is invoked here only if it had not started yet.
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    onClickBody(listener, v, aroundPoint);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }
    }

    /**
     * 执行调用
     */
    private static final void onClickBody(BackClickListener listener, View v, JoinPoint joinPoint) {
        // The filtered action ends SearchRecordActivity. v and joinPoint are not read.
        listener.activity.finish();
    }
}
