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
 * Suspend-card click listener for one row. It keeps the adapter and the bind-time position, and
 * passes clicks to the adapter's OnSuspendCardClickListener.
 */
class CameraDetailAdapter2$2 implements View.OnClickListener {
    /**
     * Set once when the class initialises; every click shares this static part.
     */
    private static JoinPoint.StaticPart tjp = null;

    final CameraDetailAdapter2 adapter;
    final int position;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CameraDetailAdapter2.java", CameraDetailAdapter2$2.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter2$2", "android.view.View", "v", "", "void"), 85);
    }

    CameraDetailAdapter2$2(CameraDetailAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Click filter advice woven around onClick: runs the click body unless the view was clicked again too soon.
     */
    private static final void onClickAdvice(CameraDetailAdapter2$2 this_, View v, JoinPoint thisJoinPoint,
                                            ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // The body runs if onClick carries Except, if the arguments hold no View, on a view's
        // first click, or if canClick is true. Any other outcome exits the try without running it,
        // so the click is ignored.
        boolean bodyRan = false;
        try {
            Method method = null;
            Signature sig = proceedingJoinPoint.getSignature();
            if (sig instanceof MethodSignature) {
                method = ((MethodSignature) sig).getMethod();
            }
            // A signature that is not a MethodSignature leaves method null, and the click is
            // treated as unannotated.
            boolean isExcept = method != null && method.isAnnotationPresent(Except.class);

            //方法体添加了@Except 注解的，放过
            if (isExcept) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                bodyRan = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            } else {

                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }

            //方法体是带View参数的，检查参数
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            if (view == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");

                bodyRan = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            }

            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);

            //只有view符合要求才会被监控
            Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);

            //第一次点击
            if (lastTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                // The time is stored before the body runs; later clicks on this view are compared
                // against it.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                bodyRan = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            }

            //超过允许的时间差
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                // Only accepted clicks refresh the time, so taps rejected inside the window do not
                // push it further out.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                bodyRan = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            }

        } catch (Throwable throwable) {
            // A throw in the try before the body started still leads to the body running here,
            // with its own failure only printed; the first throwable is logged afterwards.
            throwable.printStackTrace();
            if (!bodyRan) {
                try {
                    onClickBody(this_, v, proceedingJoinPoint);
                } catch (Throwable throwable1) {
                    throwable1.printStackTrace();
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }

    }


    /**
     * Without a listener the click does nothing. Otherwise the clicked view and the bind-time
     * position are passed on.
     */
    private static final void onClickBody(CameraDetailAdapter2$2 this_, View view, JoinPoint joinPoint) {
        if (this_.adapter.onSuspendCardClickListener != null) {
            this_.adapter.onSuspendCardClickListener.onSuspendCard(view, this_.position);
        }
    }

    @Override
    public void onClick(View v) {
        // v is the join point's only argument; getViewFromArgs reads it to find the view being
        // throttled.
        JoinPoint thisJoinPoint = Factory.makeJP(tjp, this, this, v);
        ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
        // Called on every click before the filter decides anything.
        clickFilterHook.beforePoint(thisJoinPoint);

        onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }
}
