package com.jalvotec.systemtrailwinghome.fragment;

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
 * Title click listener, woven with ClickFilterHook so that repeated clicks within
 * the hook's time limit are dropped unless onClick carries @Except.
 */
class GalleryCameraFragment$1 implements View.OnClickListener {
    /**
     * The join point describing onClick is built once, in the static initializer, before any click
     * can happen.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final GalleryCameraFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryCameraFragment.java", GalleryCameraFragment$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.fragment.GalleryCameraFragment$1",
                "android.view.View", "v", "", "void"), 101);
    }

    private static final void onClick_aroundBody1$advice(GalleryCameraFragment$1 listener, View view, JoinPoint point,
            ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        boolean proceeded = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // methods annotated with @Except are never filtered
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u65b9\u6cd5\u540d\uff1a%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u6709\u6ce8\u89e3\u7684\uff0c\u653e\u8fc7");
                    proceeded = true;
                    onClick_aroundBody0(listener, view, proceedingPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u6ca1\u6709\u6ce8\u89e3");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u6ca1\u6709\u6ce8\u89e3");
            }
            // A null View means the click cannot be keyed to a view, so it is not filtered.
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    proceedingPoint.getArgs());
            if (clickedView == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u672a\u77e5\u7c7b\u578b\uff0c\u76f4\u63a5\u7ee7\u7eed");
                proceeded = true;
                onClick_aroundBody0(listener, view, proceedingPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);
            Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            // The time is recorded only when a click runs, so dropped clicks do not extend the
            // blocking window.
            if (lastTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u7b2c\u4e00\u6b21\u70b9\u51fb\uff0c\u76f4\u63a5\u6267\u884c");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                proceeded = true;
                onClick_aroundBody0(listener, view, proceedingPoint);
                return;
            }
            // When canClick returns false, nothing runs and nothing is recorded.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u8d85\u8fc7\u9650\u5b9a\u65f6\u95f4\uff0c\u76f4\u63a5\u6267\u884c");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                proceeded = true;
                onClick_aroundBody0(listener, view, proceedingPoint);
            }
        } catch (Throwable e) {
            // If the filtering throws, the click body is still run, so a hook failure does not
            // block the tap.
            e.printStackTrace();
            if (!proceeded) {
                try {
                    onClick_aroundBody0(listener, view, proceedingPoint);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(e);
        }
    }

    GalleryCameraFragment$1(GalleryCameraFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the listener's own action: it opens the title popup.
     */
    private static final void onClick_aroundBody0(GalleryCameraFragment$1 listener, View view, JoinPoint point) {
        listener.fragment.showTitleBarPopWin();
    }

    @Override
    public void onClick(View view) {
        // beforePoint runs on every click, including clicks that the advice then drops.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickFilterHook.aspectOf().beforePoint(point);
        onClick_aroundBody1$advice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }
}
