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
 * Click handler for the unbind button of one row. Every click passes through ClickFilterHook
 * before the row's listener runs.
 */
class CameraDetailAdapter$1 implements View.OnClickListener {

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
    Factory factory = new Factory("CameraDetailAdapter.java", CameraDetailAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
        factory.makeMethodSig("1", "onClick",
            "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$1", "android.view.View", "v",
            "", "void"), 75);
  }

  CameraDetailAdapter$1(CameraDetailAdapter cameraDetailAdapter, int i) {
    this.adapter = cameraDetailAdapter;
    this.position = i;
  }
  @Override
  public void onClick(View view) {
    // beforePoint runs on every click, even when the filter later drops it.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    ClickFilterHook.aspectOf().beforePoint(joinPoint);
    onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  private static final void onClickAdvice(CameraDetailAdapter$1 cameraDetailAdapter$1, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
    boolean proceeded = false;
    try {
      Signature signature = proceedingJoinPoint.getSignature();
      if (signature instanceof MethodSignature) {
        Method method = ((MethodSignature) signature).getMethod();
        if ((method != null && method.isAnnotationPresent(Except.class))) {
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
          proceeded = true;
          onClickBody(cameraDetailAdapter$1, view, proceedingJoinPoint);
          return;
        }
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
      } else {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
      }
      View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
      if (targetView == null) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
        proceeded = true;
        onClickBody(cameraDetailAdapter$1, view, proceedingJoinPoint);
        return;
      }
      ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, targetView);
      // setTime is called only before an accepted run, so the delay counts from the last accepted
      // click, not the last attempt.
      Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, targetView);
      if (timeLeack == null) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
        proceeded = true;
        onClickBody(cameraDetailAdapter$1, view, proceedingJoinPoint);
      } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
        proceeded = true;
        onClickBody(cameraDetailAdapter$1, view, proceedingJoinPoint);
      }
    } catch (Throwable th) {
      // A failure inside the filter falls back to running the body, so such an error does not lose
      // the click. A second failure is only printed.
      th.printStackTrace();
      if (!proceeded) {
        try {
          onClickBody(cameraDetailAdapter$1, view, proceedingJoinPoint);
        } catch (Throwable th2) {
          th2.printStackTrace();
        }
      }
      Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
    }
  }

  /**
   * Reports the unbind with the bind-time position. Does nothing if no listener is set.
   */
  private static final void onClickBody(CameraDetailAdapter$1 cameraDetailAdapter$1, View view, JoinPoint joinPoint) {
    if (cameraDetailAdapter$1.adapter.onUnBindClickListener != null) {
      cameraDetailAdapter$1.adapter.onUnBindClickListener.onUnbind(view, cameraDetailAdapter$1.position);
    }
  }
}
