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
 * Click handler for the suspend button of one row. Every click passes through ClickFilterHook
 * before the row's listener runs.
 */
class CameraDetailAdapter$2 implements View.OnClickListener {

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
    Factory factory = new Factory("CameraDetailAdapter.java", CameraDetailAdapter$2.class);
    ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
        factory.makeMethodSig("1", "onClick",
            "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$2", "android.view.View", "v",
            "", "void"), 84);
  }

  private static final void onClickAdvice(CameraDetailAdapter$2 cameraDetailAdapter$2, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
    boolean bodyStarted = false;
    try {
      Signature signature = proceedingJoinPoint.getSignature();
      if (signature instanceof MethodSignature) {
        Method method = ((MethodSignature) signature).getMethod();
        if (method != null && method.isAnnotationPresent(Except.class)) {
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
          bodyStarted = true;
          onClickBody(cameraDetailAdapter$2, view, proceedingJoinPoint);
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
        onClickBody(cameraDetailAdapter$2, view, proceedingJoinPoint);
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
        onClickBody(cameraDetailAdapter$2, view, proceedingJoinPoint);
      } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
        bodyStarted = true;
        onClickBody(cameraDetailAdapter$2, view, proceedingJoinPoint);
      }
    } catch (Throwable th) {
      // A failure inside the filter, before the body starts, falls back to running the body, so such
      // an error does not lose the click. A second failure is only printed.
      th.printStackTrace();
      if (!bodyStarted) {
        try {
          onClickBody(cameraDetailAdapter$2, view, proceedingJoinPoint);
        } catch (Throwable th2) {
          th2.printStackTrace();
        }
      }
      Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
    }
  }

  CameraDetailAdapter$2(CameraDetailAdapter cameraDetailAdapter, int i) {
    this.adapter = cameraDetailAdapter;
    this.position = i;
  }
  /**
   * Reports the suspend request with the bind-time position. Does nothing if no listener is set.
   */
  private static final void onClickBody(CameraDetailAdapter$2 cameraDetailAdapter$2, View view, JoinPoint joinPoint) {
    if (cameraDetailAdapter$2.adapter.onSuspendCardClickListener != null) {
      cameraDetailAdapter$2.adapter.onSuspendCardClickListener.onSuspendCard(view, cameraDetailAdapter$2.position);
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
