/*
 * Handles the OK tap in the dialog that SystemCameraFor48Activity's initSettingDailog builds, and
 * runs ClickFilterHook's click throttling before doing the real work. A static initializer builds
 * one AspectJ static join point for onClick through the runtime Factory. Each click makes a
 * JoinPoint from it and hands that to the hook's beforePoint and then to onClickAdvice, which
 * decides whether onClickBody runs. onClickBody asks the activity to persist the dialog's checkbox
 * choice and then dismisses the dialog, so the listener keeps a reference to both.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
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

class DialogOkClickListener implements View.OnClickListener
{
   /**
    * Built once in preClinit from the static initializer and shared by every instance, so it is
    * already set when the first click builds a join point from it.
    */
   private static JoinPoint.StaticPart onClickJoinPoint = null;
   /**
    * The activity whose hideSettingDailog runs, and the dialog closed, when a click is allowed
    * through.
    */
   final SystemCameraFor48Activity activity;
   final AlertDialog alertDialog;

  DialogOkClickListener(SystemCameraFor48Activity activity, AlertDialog alertDialog)
  {
    this.activity = activity;
    this.alertDialog = alertDialog;
  }

  @Override
  public void onClick(View view)
  {
    // A fresh join point per click carries this listener as target and the tapped view as its only
    // argument; the advice later reads that argument to find whose click time to check.
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
    ClickFilterHook.aspectOf().beforePoint(joinPoint);
    onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);

  }

  static {
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("SystemCameraFor48Activity.java", DialogOkClickListener.class);

    // Describes a public void onClick(View) of this class; the advice resolves this signature to a
    // Method to look for the Except annotation.
    onClickJoinPoint = factory
      .makeSJP("method-execution", factory
      .makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.DialogOkClickListener", "android.view.View", "view", "", "void"), 1157);
  }

  // Click throttling from ClickFilterHook, run around onClickBody
  private static final void onClickAdvice(DialogOkClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint)
  {
    try
    {
      Signature signature = proceedingJoinPoint.getSignature();
      boolean bool;
      // A resolved method carrying Except bypasses throttling entirely; anything else, including a
      // signature that is not a method signature, falls through to the time check below.
      if ((signature instanceof MethodSignature)) {
        Method method = ((MethodSignature)signature).getMethod();
        bool = (method != null) && 
          (method
          .isAnnotationPresent(Except.class));
        if (bool) {
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", new Object[] { method.getName() });
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过", new Object[0]);
          onClickBody(listener, view, proceedingJoinPoint);
          return;
        }
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
      } else {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
      }

      // getViewFromArgs picks the View out of the join point arguments; null means none was found,
      // and the dialog action runs unthrottled.
      View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, proceedingJoinPoint.getArgs());
      if (clickedView == null) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续", new Object[0]);
        onClickBody(listener, view, proceedingJoinPoint);
        return;
      }
      ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, clickedView);

      // getTimeLeack returns the stored time of this view's previous allowed click, or null on its
      // first click, which is recorded with setTime and allowed.
      Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook, clickedView);

      if (lastTime == null) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行", new Object[0]);
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, clickedView);
        onClickBody(listener, view, proceedingJoinPoint);
        return;
      }
      // canClick compares the stored time with now; when it is false the tap is dropped and the
      // dialog stays open until a later tap passes.
      bool = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook, lastTime);

      if (bool) {
        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行", new Object[0]);
        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, clickedView);
        onClickBody(listener, view, proceedingJoinPoint);
      }
    }
    catch (Throwable e)
    {
      // A failure in the throttling lookups still lets the tap act: the body is called from here,
      // its own failure is only printed, and the first throwable is logged.
      e.printStackTrace();
      try
      {
        onClickBody(listener, view, proceedingJoinPoint);
      } catch (Throwable e1) {
        e1.printStackTrace();
      }
      Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
    }
  }
  /**
   * Lets the activity save the checkbox state, which makes initSettingDailog return early later,
   * then dismisses the dialog; the joinPoint argument is not read.
   */
  private static final void onClickBody(DialogOkClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.hideSettingDailog();
    listener.alertDialog.dismiss();
  }
}
