/*
 * Switches the map to satellite imagery and restyles the two map-type buttons when the satellite
 * button is tapped. The same click filter used by the other listeners of MapHomeFragment decides
 * whether the tap runs. onClick makes a join point from the class-wide static part and lets the
 * ClickFilterHook aspect see it in beforePoint. onClickAdvice then calls onClickBody once or not
 * at all. onClickBody reads and writes the fragment's package-private map, mSate and mNormal
 * fields.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.graphics.Color;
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

// 卫星地图按钮点击：切换到卫星地图
class MapHomeFragment$2 implements View.OnClickListener {
    /**
     * One static part for the whole class, set up before any instance exists; per-tap data lives
     * only in the join point that onClick creates.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Gives onClickBody access to the fragment's map and button fields; fixed at construction.
     */
    final MapHomeFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MapHomeFragment.java", MapHomeFragment$2.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.fragment.MapHomeFragment$2",
                        "android.view.View", "v", "", "void"), 186);
    }

    // 点击过滤（由 ClickFilterHook 织入）：带 @Except 注解或超过限定时间才执行
    private static final void onClickAdvice(MapHomeFragment$2 listener, View view, JoinPoint point,
                                            ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        // Marks that onClickBody has been entered. The catch block checks it so a body that throws
        // is not run a second time.
        boolean bodyStarted = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method carrying @Except skips both the view lookup and the timing check.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("有注解的，放过");
                    bodyStarted = true;
                    onClickBody(listener, view, proceedingPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            }
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    proceedingPoint.getArgs());
            // With no View found among the arguments there is nothing to key a timestamp on, so
            // the body runs without a time check.
            if (clickedView == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("未知类型，直接继续");
                bodyStarted = true;
                onClickBody(listener, view, proceedingPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);
            Long lastClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            // First recorded tap on this view: its time is stored before the body runs.
            if (lastClickTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                onClickBody(listener, view, proceedingPoint);
                return;
            }
            // A false result from canClick leaves the stored time unchanged and the tap ignored.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastClickTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                onClickBody(listener, view, proceedingPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The fallback call is itself guarded, so a body that also fails here is only printed,
            // and the original error is still logged below.
            try {
                if (!bodyStarted)
                    onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(e);
        }
    }

    MapHomeFragment$2(MapHomeFragment fragment) {
        this.fragment = fragment;
    }

    private static final void onClickBody(MapHomeFragment$2 listener, View view, JoinPoint point) {
        // Until onMapReady has stored the map, a tap changes nothing, not even the button styles.
        // The normal-map handler in the fragment, by contrast, restyles its buttons even without a
        // map.
        if (listener.fragment.map == null) {
            return;
        }
        // MAP_TYPE_SATELLITE is 2, the value GoogleMap uses for satellite imagery.
        listener.fragment.map.setMapType(MapHomeFragment.MAP_TYPE_SATELLITE);
        listener.fragment.mSate.setTextColor(Color.WHITE);
        // The selected button gets white text on its highlighted background. The other button is
        // reset to the unselected look: a nearly clear black tint (alpha 15 of 255) with blue
        // text.
        listener.fragment.mSate.setBackgroundResource(R.drawable.map_layers_item_right_bg);
        listener.fragment.mNormal.setBackgroundColor(Color.argb(15, 0, 0, 0));
        listener.fragment.mNormal.setTextColor(Color.rgb(12, 104, 229));
    }

    @Override
    public void onClick(View view) {
        // Both the this and target slots of the join point hold the listener; the tapped view is
        // the single argument.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        // beforePoint sees every tap, including ones the filter later drops.
        ClickFilterHook.aspectOf().beforePoint(point);
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }
}
