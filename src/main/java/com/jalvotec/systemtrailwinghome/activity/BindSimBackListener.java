/*
 * Handles the title bar's left button for BindSimActivity by routing each click through
 * ClickFilterHook's repeat-click filter before finishing the activity. onClick builds a join point
 * from the static clickPoint, lets the aspect's beforePoint see it, then filterClick decides
 * whether performClick runs. performClick finishes the activity only when the activity's current
 * fragment is its first fragment, so the button does nothing on later screens. The click timing
 * state lives in ClickFilterHook, keyed by the clicked view.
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

class BindSimBackListener implements View.OnClickListener{
    /**
     * Created once in the static block before any listener exists, since every onClick passes it
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    static {
        initJoinPoints();
    }


   /**
    * Read by performClick to reach fragment, firstFragment and finish.
    */
   private final BindSimActivity activity;

    BindSimBackListener(BindSimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same join point goes to filterClick twice, once cast to ProceedingJoinPoint for the
        // signature and argument lookups.
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        filterClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BindSimActivity.java", BindSimBackListener.class);
        // Describes the click as a method taking one View named v and returning void; filterClick
        // reads this signature back to look for the Except annotation.
        clickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.BindSimActivity$1",
                        "android.view.View", "v", "", "void"), 45);
    }


    // 防重复点击：带 Except 注解的直接放行，否则超过间隔时间才执行
    private static void filterClick(BindSimBackListener bindSimBackListener, View v,JoinPoint joinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint point) {
        // bodyStarted records whether performClick was entered, so the catch block can still run
        // the click when the filter itself failed, without running it a second time after a
        // failure inside the click.
        boolean bodyStarted = false;
        try {
            Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSig = (MethodSignature) signature;
                Method method = methodSig.getMethod();
                // Annotated clicks skip the timing check entirely and never update the stored
                // time.
                if (method != null && method.isAnnotationPresent(Except.class)){
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    performClick(bindSimBackListener,v,point);
                    return ;
                }else{
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
            }else{
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }

            // point.getArgs() holds v; when no View is found among the arguments the click runs
            // unfiltered.
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspectOf, point.getArgs());
            if (view == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                performClick(bindSimBackListener,v,point);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspectOf, view);
            Long time = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspectOf, view);
            // No stored time means this view was never accepted before: the time is recorded and
            // the click runs.
            if (time == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspectOf, view);
                bodyStarted = true;
                performClick(bindSimBackListener,v,point);
                return;
            }
            // When canClick returns false the method falls through and the click is dropped
            // without refreshing the stored time, so the interval counts from the last accepted
            // click: click A runs and stores its time, click B too soon after is dropped, click C
            // once the interval since A has passed runs.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspectOf, time)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspectOf, view);
                bodyStarted = true;
                performClick(bindSimBackListener,v,point);
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            try {
                // Keeps a failure inside the filter from swallowing the click.
                if (!bodyStarted)
                    performClick(bindSimBackListener,v,point);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(ex);
        }

    }

    private static final void performClick(BindSimBackListener bindSimBackListener, View v,JoinPoint joinPoint) {
            // The null check stops a null fragment from matching an unset firstFragment; any other
            // shown fragment leaves the tap without effect.
            if (bindSimBackListener.activity.fragment != null
                    && bindSimBackListener.activity.fragment == bindSimBackListener.activity.firstFragment) {
                bindSimBackListener.activity.finish();
            }
    }

}
