/*
 * Drops repeated clicks on the same View that arrive less than CLICK_INTERVAL after its last
 * accepted click. onViewClicked takes the first View argument of the intercepted call. It lets the
 * call through at once when the method carries @Except or no View is found. Otherwise it proceeds
 * only if the View has no recorded time or the interval has passed, recording the new time first.
 * Timestamps live in a WeakHashMap owned by the single instance, so entries vanish with their
 * Views. The static ajc$ methods forward to the private members for callers outside the class.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

import java.util.Map;
import java.util.WeakHashMap;

import timber.log.Timber;

/**
 * 点击过滤切面：同一个View两次点击间隔小于CLICK_INTERVAL时丢弃后一次。
 * 各点击监听里已手工织入其通知代码，通过下面的ajc$访问方法调用本类。
 */
public class ClickFilterHook {
    private static final String TAG = "ClickFilterHook";
    // 两次点击的最小间隔（毫秒）
    private static final long CLICK_INTERVAL = 1000;
    private static final ClickFilterHook INSTANCE = new ClickFilterHook();
    // 每个View上次被接受的点击时间
    private final Map<View, Long> clickTimes = new WeakHashMap<>();

    public static ClickFilterHook aspectOf() {
        return INSTANCE;
    }

    public void beforePoint(JoinPoint joinPoint) {
        Timber.tag(TAG).d("点击：%s", joinPoint.getSignature());
    }

    //环绕通知：有@Except、取不到View、首次点击或超过间隔时执行点击
    public void onViewClicked(ProceedingJoinPoint joinPoint) {
        try {
            Signature signature = joinPoint.getSignature();
            Method method = signature instanceof MethodSignature ? ((MethodSignature) signature).getMethod() : null;
            View view = getViewFromArgs(joinPoint.getArgs());
            // && binds tighter than ||, so this reads as (annotated with Except) or (no View). A
            // method whose signature cannot be resolved is still filtered when a View is present.
            if (method != null && method.isAnnotationPresent(Except.class) || view == null) {
                joinPoint.proceed();
                return;
            }
            logViewInfo(view);
            // A rejected click leaves the stored time alone, so the interval counts from the last
            // accepted click. With an accepted click at 5000 ms, a click at 5600 is dropped and
            // one at 6000 goes through.
            Long preClickTime = getTimeLeack(view);
            if (preClickTime == null || canClick(preClickTime)) {
                setTime(view);
                joinPoint.proceed();
            }
        } catch (Throwable e) {
            Timber.tag(TAG).d(e);
        }
    }

    private View getViewFromArgs(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                // Only the first View-typed argument is used.
                if (arg instanceof View) return (View) arg;
            }
        }
        return null;
    }

    private void logViewInfo(View view) {
        Timber.tag(TAG).d("view: %s id=%d", view.getClass().getSimpleName(), view.getId());
    }

    //上次被接受的点击时间，没有时为null
    private synchronized Long getTimeLeack(View view) {
        return clickTimes.get(view);
    }

    private synchronized void setTime(View view) {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so setting the
        // clock cannot block or unblock clicks.
        clickTimes.put(view, SystemClock.elapsedRealtime());
    }

    private boolean canClick(Long preClickTime) {
        // A gap exactly equal to CLICK_INTERVAL counts as allowed.
        return SystemClock.elapsedRealtime() - preClickTime >= CLICK_INTERVAL;
    }

    public static String ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG() {
        return TAG;
    }

    public static View ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(ClickFilterHook hook, Object[] args) {
        return hook.getViewFromArgs(args);
    }

    public static void ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(ClickFilterHook hook, View view) {
        hook.logViewInfo(view);
    }

    public static Long ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(ClickFilterHook hook, View view) {
        return hook.getTimeLeack(view);
    }

    public static void ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(ClickFilterHook hook, View view) {
        hook.setTime(view);
    }

    public static boolean ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(ClickFilterHook hook, Long preClickTime) {
        return hook.canClick(preClickTime);
    }
}
