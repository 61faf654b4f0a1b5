package com.jalvotec.systemtrailwinghome.adapter;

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

/**
 * Tap handler for one row's edit button. After the ClickFilterHook checks it passes the row
 * position to the handler.
 */
class GalleryHomeAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final GalleryHomeAdapter adapter;
    /**
     * The position as of bind time. Each bind makes a new listener, so it matches the row as last
     * bound.
     */
    final int position;

    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryHomeAdapter.java", GalleryHomeAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.GalleryHomeAdapter$1", "android.view.View", "v", "", "void"), 101);
    }

    static {
        ajc$preClinit();
    }

    GalleryHomeAdapter$1(GalleryHomeAdapter galleryHomeAdapter, int i) {
        this.adapter = galleryHomeAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // beforePoint runs for every click, whatever the interval check later decides.
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling woven in by ClickFilterHook: runs the click unless it repeats too fast.
    private static final void onClick_aroundBody1$advice(GalleryHomeAdapter$1 galleryHomeAdapter$1, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        Signature signature;
        boolean bodyStarted = false;
        try {
            signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean hasExcept = false;
                // If onClick carries @Except, the interval check is skipped.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    hasExcept = true;
                }
                if (hasExcept) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    onClick_aroundBody0(galleryHomeAdapter$1, view, proceedingJoinPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }
            // If no View can be taken from the arguments, the click runs without the interval
            // check.
            View viewFromArgs = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            if (viewFromArgs == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                onClick_aroundBody0(galleryHomeAdapter$1, view, proceedingJoinPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, viewFromArgs);
            Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, viewFromArgs);
            // The first click on this view runs at once and records the time that starts the
            // interval.
            if (timeLeack == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, viewFromArgs);
                bodyStarted = true;
                onClick_aroundBody0(galleryHomeAdapter$1, view, proceedingJoinPoint);
            } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, viewFromArgs);
                bodyStarted = true;
                onClick_aroundBody0(galleryHomeAdapter$1, view, proceedingJoinPoint);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                if (!bodyStarted)
                    onClick_aroundBody0(galleryHomeAdapter$1, view, proceedingJoinPoint);
            } catch (Throwable innerThrowable) {
                innerThrowable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }
    }

    private static final void onClick_aroundBody0(GalleryHomeAdapter$1 galleryHomeAdapter$1, View view, JoinPoint joinPoint) {
        // The message has what = 1 and arg1 = the row position as of bind time. arg2 is 0 and
        // there is no obj.
        galleryHomeAdapter$1.adapter.handler.obtainMessage(1, galleryHomeAdapter$1.position, 0).sendToTarget();
    }
}
