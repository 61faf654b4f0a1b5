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
 * Unbind click listener for one row. It holds the adapter and the bind-time position, and forwards
 * clicks to the adapter's OnUnBindClickListener.
 */
class CameraDetailAdapter2$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer, so every click reuses the same static part.
     */
    private static JoinPoint.StaticPart tjp = null;

    final CameraDetailAdapter2 adapter;
    final int position;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CameraDetailAdapter2.java", CameraDetailAdapter2$1.class);
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter2$1", "android.view.View", "v", "", "void"), 76);
    }

    CameraDetailAdapter2$1(CameraDetailAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Click filter advice woven around onClick: runs the click body unless the view was clicked again too soon.
     */
    private static final void onClickAdvice(CameraDetailAdapter2$1 this_, View v, JoinPoint thisJoinPoint, ClickFilterHook
            clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // The body runs when onClick has Except, when no View is found in the arguments, on the
        // first click of a view, or when canClick is true. Otherwise control leaves the try and
        // the click is dropped.
        boolean bodyStarted = false;
        try {
            Method method = null;
            Signature sig = proceedingJoinPoint.getSignature();
            if (sig instanceof MethodSignature) {
                method = ((MethodSignature) sig).getMethod();
            }
            // Any signature other than MethodSignature leaves method null, and the click is then
            // filtered as if unannotated.
            boolean isExcept = method != null && method.isAnnotationPresent(Except.class);

            //方法体添加了@Except 注解的，放过
            if (isExcept) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                bodyStarted = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            } else {

                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }

            //方法体是带View参数的，检查参数
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            if (view == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");

                bodyStarted = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            }

            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);

            //只有view符合要求才会被监控
            Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);

            //第一次点击
            if (lastTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                // The time is recorded before the body runs, so the next click on this view is
                // measured from here.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                bodyStarted = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            }

            //超过允许的时间差
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                // The time is refreshed only on accepted clicks, so rejected taps do not extend
                // the wait.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                bodyStarted = true;
                onClickBody(this_, v, proceedingJoinPoint);
                return;
            }

        } catch (Throwable throwable) {
            // If anything in the try throws before the body has started, the body is run from here
            // and its own failure is only printed; the first throwable is logged after that.
            throwable.printStackTrace();
            if (!bodyStarted) {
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
     * A null listener makes the click a no-op. The view passed on is the clicked view, and the
     * position is the one captured at bind.
     */
    private static final void onClickBody(CameraDetailAdapter2$1 this_, View view, JoinPoint joinPoint) {
        if (this_.adapter.onUnBindClickListener != null) {
            this_.adapter.onUnBindClickListener.onUnbind(view, this_.position);
        }
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, which getViewFromArgs reads to pick the
        // view to throttle.
        JoinPoint thisJoinPoint = Factory.makeJP(tjp, this, this, v);
        ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
        // beforePoint runs on every click, ahead of any filtering decision.
        clickFilterHook.beforePoint(thisJoinPoint);

        onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }
}
