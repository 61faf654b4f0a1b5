/*
 * Toggles select-all for the activity-notice list in edit mode, switching the label text and the
 * adapter flag together. Taps pass first through ClickFilterHook: onClick builds an AspectJ join
 * point and shows it to beforePoint, and onClickAdvice decides whether proceedOnClick runs. The
 * tap is let through when @Except is present, when no view can be taken from the arguments, on a
 * first tap, or once canClick accepts the stored time. A tap rejected by canClick changes nothing.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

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

class SelectAllClickListener implements View.OnClickListener {
    /**
     * tvSelectAll and mAdapter are read from this activity directly, so both must stay
     * package-private.
     */
    final ActivityActivity activity;

    static {
        // Runs at class load to fill the static join-point description that all instances share.
        initJoinPoints();
    }

    SelectAllClickListener(ActivityActivity activity) {
        this.activity = activity;
    }

    /**
     * Has no initializer of its own, so the value set in the static block is kept.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    @Override
    public void onClick(View v) {
        // Passes the listener as this and as target, and the tapped view as the single argument
        // for getViewFromArgs.
        final JoinPoint clickP = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(clickP);
        onClickAdvice(this, v, clickP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickP);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ActivityActivity.java", SelectAllClickListener.class);
        // Signature of a public onClick(View) returning void on ActivityActivity$4, which the
        // @Except check resolves to a Method.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.activity.ActivityActivity$4", "android.view.View", "v", "", "void"), 182);
    }

    // 点击过滤：有 @Except 注解或首次点击、超过限定时间时才执行点击逻辑
    private static final void onClickAdvice(SelectAllClickListener target , View v, JoinPoint jp, ClickFilterHook hook, ProceedingJoinPoint pjp) {
        // Only an @Except annotation clears needContinue; bodyStarted tells the catch block
        // whether the toggle has already begun, so it is not applied twice.
        boolean needContinue = true;
        boolean bodyStarted = false;
        try {
            // 判断是否有 @Except
            final Signature sig = pjp.getSignature();
            if (sig instanceof MethodSignature) {
                Method method;
                if ((method = ((MethodSignature) sig).getMethod()) != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", (method.getName()));
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    needContinue = false;
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }
            if (!needContinue) {
                bodyStarted = true;
                proceedOnClick(target , v, pjp);
                return;
            }
            // Without @Except, taps are throttled per view from this point.
            final Object[] args = pjp.getArgs();
            final View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, args);
            if (null == view) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                proceedOnClick(target , v, pjp);
                return;
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, view);
                // The hook keeps a time per view; null means this view has not been tapped before.
                final Long time = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook, view);
                if (null == time) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, view);
                    bodyStarted = true;
                    proceedOnClick(target , v, pjp);
                    return;
                } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook, time)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook, view);
                    bodyStarted = true;
                    proceedOnClick(target , v, pjp);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A filter exception never swallows the click. An exception from proceedOnClick within
            // the try also reaches this point; the toggle is invoked here only if it had not started.
            try {
                if (!bodyStarted)
                    proceedOnClick(target , v, pjp);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }
    }
    private static final void proceedOnClick(SelectAllClickListener target , View v, JoinPoint proceedingJoinPoint0) {
        boolean isSelectAll;

        // The label text is the state. If it equals promotion_select_all, the tap selects all and
        // relabels it promotion_unselect_all; any other text clears the selection and restores
        // promotion_select_all. setChatLayoutEdit(true) resets the label, so each edit session
        // starts unselected.
        if (target.activity.tvSelectAll.getText().toString().equals(target.activity.getString(R.string.promotion_select_all))) {
            target.activity.tvSelectAll.setText(R.string.promotion_unselect_all);
            isSelectAll = true;
        } else {
            target.activity.tvSelectAll.setText(target.activity.getString(R.string.promotion_select_all));
            isSelectAll = false;
        }
        // The flag passed here always matches the label just set above, so the text and the
        // adapter do not drift apart.
        target.activity.mAdapter.setIsSelectAll(isSelectAll);

    }

}
