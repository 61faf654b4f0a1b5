package com.jalvotec.systemtrailwinghome.adapter;

import android.view.View;

import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * Click handler for the move-up arrow of one row. Every click passes through ClickFilterHook
 * before the reorder is reported.
 */
class CameraDetailAdapter$4 implements View.OnClickListener {

  /**
   * Built once in the static initializer, so each click only creates the per-call join point.
   */
  private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;


  final int position;
  final CameraDetailAdapter adapter;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("CameraDetailAdapter.java", CameraDetailAdapter$4.class);
    ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
        factory.makeMethodSig("1", "onClick",
            "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$4", "android.view.View", "v",
            "", "void"), 131);
  }

  private static final void onClickAdvice(CameraDetailAdapter$4 cameraDetailAdapter$4, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
    boolean bodyStarted = false;
    try {
      Signature signature = proceedingJoinPoint.getSignature();
      if (signature instanceof MethodSignature) {
        Method method = ((MethodSignature) signature).getMethod();
        if (method != null && method.isAnnotationPresent(Except.class)) {
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
          bodyStarted = true;
          onClickBody(cameraDetailAdapter$4, view, proceedingJoinPoint);
          return;
        }
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
      } else {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
      }
      View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
      if (targetView == null) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
        bodyStarted = true;
        onClickBody(cameraDetailAdapter$4, view, proceedingJoinPoint);
        return;
      }
      ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, targetView);
      // setTime is called only before an accepted run, so the delay counts from the last accepted
      // click, not the last attempt.
      Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, targetView);
      if (timeLeack == null) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
        bodyStarted = true;
        onClickBody(cameraDetailAdapter$4, view, proceedingJoinPoint);
      } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
        bodyStarted = true;
        onClickBody(cameraDetailAdapter$4, view, proceedingJoinPoint);
      }
    } catch (Throwable th) {
      // A failure inside the filter falls back to running the body, so such an error does not lose
      // the click. A second failure is only printed.
      th.printStackTrace();
      try {
        if (!bodyStarted)
          onClickBody(cameraDetailAdapter$4, view, proceedingJoinPoint);
      } catch (Throwable th2) {
        th2.printStackTrace();
      }
      Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
    }
  }

  CameraDetailAdapter$4(CameraDetailAdapter cameraDetailAdapter, int i) {
    this.adapter = cameraDetailAdapter;
    this.position = i;
  }
  /**
   * Moves the row one place up in a copy. For [A, B, C] and position 1, the listener gets [B, A,
   * C]. Position 0 fails the bound check and nothing is reported. Exceptions are printed, not
   * rethrown.
   */
  private static final void onClickBody(CameraDetailAdapter$4 cameraDetailAdapter$4, View view, JoinPoint joinPoint) {
    try {
      if (cameraDetailAdapter$4.position - 1 >= 0) {
        // Copying leaves the adapter's list and the rows on screen as they were until the listener
        // applies the new order.
        ArrayList arrayList = new ArrayList(cameraDetailAdapter$4.adapter.list);
        Collections.swap(arrayList, cameraDetailAdapter$4.position, cameraDetailAdapter$4.position - 1);
        if (cameraDetailAdapter$4.adapter.onSimCardPositionChangeListener != null) {
          cameraDetailAdapter$4.adapter.onSimCardPositionChangeListener.onChange(arrayList);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {
    // beforePoint runs on every click, even when the filter later drops it.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    ClickFilterHook.aspectOf().beforePoint(joinPoint);
    onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
}
