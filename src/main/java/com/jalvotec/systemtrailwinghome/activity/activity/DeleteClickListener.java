/*
 * Handles taps on the delete text in the edit bar. Each tap passes through ClickFilterHook's
 * repeat-tap filter before the presenter is asked to delete. onClick builds an AspectJ join point
 * for the tap and lets the hook's beforePoint see it. onClickAdvice then decides whether
 * proceedOnClick runs: it does when the method carries @Except, when no view can be taken from the
 * arguments, on the first tap for a view, or once canClick accepts the stored time. In every other
 * case the tap does nothing.
 */
package com.jalvotec.systemtrailwinghome.activity.activity;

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

class DeleteClickListener implements View.OnClickListener {
    /**
     * proceedOnClick reads mPresenter and mAdapter from this activity directly, so those fields
     * must stay visible inside the package.
     */
    final ActivityActivity activity;

    static {
        // Runs once when the class loads, so all instances share a single static join-point
        // description.
        initJoinPoints();
    }

    DeleteClickListener(ActivityActivity activity) {
        this.activity = activity;
    }

    /**
     * Declared with no initializer, so the value assigned by the static block above stays in
     * place.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    @Override
    public void onClick(View v) {
        // The listener is passed as both this and target, and the tapped view is the single
        // argument that getViewFromArgs reads later.
        final JoinPoint clickP = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(clickP);
        onClickAdvice(this, v, clickP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickP);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ActivityActivity.java", DeleteClickListener.class);
        // Describes a public onClick(View) returning void on ActivityActivity$5; the @Except check
        // reads the Method this signature resolves to.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.activity.ActivityActivity$5", "android.view.View", "v", "", "void"), 200);
    }

    // 点击过滤：有 @Except 注解或首次点击、超过限定时间时才执行点击逻辑
    private static final void onClickAdvice(DeleteClickListener target , View v, JoinPoint jp, ClickFilterHook hook, ProceedingJoinPoint pjp) {
        // needContinue becomes false only when @Except is found; bodyStarted records that the
        // delete was entered, so the catch block does not run it a second time.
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
            // Beyond this point taps are throttled per view, using times that the hook stores.
            final Object[] args = pjp.getArgs();
            final View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook, args);
            if (null == view) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                proceedOnClick(target , v, pjp);
                return;
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook, view);
                // A null time means the hook holds no earlier tap for this view.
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
            // Filter errors still let the click through. An exception from proceedOnClick in the
            // try reaches here as well; proceedOnClick is invoked here only if it had not started.
            try {
                if (!bodyStarted)
                    proceedOnClick(target , v, pjp);
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }
    }
    private static final void proceedOnClick(DeleteClickListener target , View v, JoinPoint proceedingJoinPoint0) {
        // deleteMessageSuccess or deleteMessageFailure on the activity hides this loading
        // indicator again.
        target.activity.showLoading();
        // The adapter's full data list is handed over. The outcome returns through
        // deleteMessageSuccess, which removes the messages it is given and leaves edit mode.
        target.activity.mPresenter.deleteMessageList(target.activity.mAdapter.getData());

    }

}
