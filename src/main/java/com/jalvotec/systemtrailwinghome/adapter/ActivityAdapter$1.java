package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.UserAgreeActivity;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

// Item click listener whose clicks pass through the ClickFilterHook debounce advice.
class ActivityAdapter$1 implements View.OnClickListener {
         /**
          * State captured at bind time. holder may be rebound to another row by the time of the
          * click.
          */
         final ActivityAdapter adapter;
         final MessageInfo info;
         final ActivityAdapter.ViewHolder holder;
         final CustomMessageBean messageBean;
         ActivityAdapter$1(ActivityAdapter activityAdapter, MessageInfo messageInfo, ActivityAdapter.ViewHolder viewHolder, CustomMessageBean customMessageBean) {
                this.adapter = activityAdapter;
                this.info = messageInfo;
                this.holder = viewHolder;
                this.messageBean = customMessageBean;
                 }
                 static {
                            preClinit();
                     }
                 
                     private static void preClinit() {

                                Factory factory = new Factory("ActivityAdapter.java", ActivityAdapter$1.class);
                        
                                // Describes the public method onClick(View v) returning void.
                                // filterClick reads this signature to check for the Except
                                // annotation.
                                onClickJoinPoint = factory.makeSJP("method-execution",
                                             factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.ActivityAdapter$1", "android.view.View", "v", "", "void"),
                                     122);
                     }
                         private static JoinPoint.StaticPart onClickJoinPoint;
                             
                                 /**
                                  * The real click body. It runs only when filterClick lets the
                                  * click through.
                                  */
                                 private static final void performClick(ActivityAdapter$1 activityAdapter$1, View v, JoinPoint joinPoint) {
                                        // In edit mode a click toggles selection. selectCount
                                        // moves with the flag, and the marker image is updated in
                                        // place without a rebind.
                                        if (activityAdapter$1.adapter.isEdit) {
                                                    if (activityAdapter$1.info.isSelect()) {
                                                                   activityAdapter$1.adapter.selectCount--;
                                                                   activityAdapter$1.info.setSelect(false);
                                                                   activityAdapter$1.holder.ivSelect.setImageResource(R.drawable.btn_a9_normal);
                                                            } else {
                                                            activityAdapter$1.adapter.selectCount++;
                                                               activityAdapter$1.info.setSelect(true);
                                                                activityAdapter$1.holder.ivSelect.setImageResource(R.drawable.btn_common_agree_select);
                                                             }
                                                    // Notified after the count changes, so the listener
                                                    // reads the new value.
                                                    if (activityAdapter$1.adapter.onSelectChangeListener != null) {
                                                                 activityAdapter$1.adapter.onSelectChangeListener.onChange();
                                                         }
                                         
                                             } else {
                                        Timber.tag("TIM").d("当前点击的Activity为: " + new Gson().toJson(activityAdapter$1.messageBean));
                                             // Outside edit mode the click opens the promotion's
                                             // detail URL.
                                             Intent intent = new Intent(v.getContext(), UserAgreeActivity.class);
                                                    intent.putExtra("url", activityAdapter$1.messageBean.getDetailUrl());
                                                   // Needed so startActivity works even when the view's
                                                   // context is not an Activity.
                                                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                   v.getContext().startActivity(intent);
                                            }
                                    }
                         
                                 /**
                                  * Debounce decision. Except on onClick bypasses it. A view that
                                  * can't be found runs the click. A first click records its time
                                  * and runs. A later click runs only when canClick accepts the
                                  * stored time.
                                  */
                                 private static final void filterClick(ActivityAdapter$1 activityAdapter$1, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint joinPoint1) {
                                        boolean bodyStarted = false;
                                        try {
                                                    Signature signature = joinPoint1.getSignature();
                                                    Method method = null;
                                                    boolean hasExcept = false;
                                                    if (signature instanceof MethodSignature) {
                                                                   method = ((MethodSignature) signature).getMethod();
                                                         }
                                                    // method is onClick of this class, taken from the
                                                    // join point signature.
                                                    if (method != null && method.isAnnotationPresent(Except.class)) {
                                                                   hasExcept = true;
                                                         }
                                                    if (hasExcept) {
                                                               Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                                                                 Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                                                                 bodyStarted = true;
                                                                 performClick(activityAdapter$1, v, joinPoint1);
                                                                 return;
                                                             }else {
                                                            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                                                         }
                                                    // Looks for the clicked View among the join point
                                                    // arguments, here just v.
                                                    View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook , joinPoint1.getArgs());
                                                    if (view == null){
                                                            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                                                                 bodyStarted = true;
                                                                 performClick(activityAdapter$1,v,joinPoint1);
                                                            return;
                                                             }
                                                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook , view);
                                                    // null means no earlier click is stored for this
                                                    // view.
                                                    Long preClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook , view);
                                                    if (preClickTime == null) {
                                                            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                                                                  // The time is stored before running, so a repeat tap
                                                                  // during performClick is measured from this click.
                                                                  ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook , view);
                                                            bodyStarted = true;
                                                            performClick(activityAdapter$1,v,joinPoint1);
                                                            return;
                                                             }
                                                    // There is no else branch: a click inside the limit
                                                    // is dropped without any call.
                                                    if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook , preClickTime)) {
                                                            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                                                               ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook , view);
                                                                bodyStarted = true;
                                                                performClick(activityAdapter$1,v,joinPoint1);
                                                       }
                                             } catch (Throwable throwable) {
                                                    throwable.printStackTrace();
                                                   try {
                                                            if (!bodyStarted)
                                                                     performClick(activityAdapter$1,v,joinPoint1);
                                                    } catch (Throwable e2) {
                                                            e2.printStackTrace();
                                                     }
                                                   Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
                                             }
                                     }
                         
                                 @Override
                                public void onClick(View v) {
                                        // this serves as both this and target, and v is the only
                                        // argument getViewFromArgs can find.
                                        JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
                                        ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                                        // beforePoint runs ahead of the filter on every click,
                                        // including clicks that are later dropped.
                                        clickFilterHook.beforePoint(makeJP);
                                        filterClick(this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
                                 }
         }
