/*
 * Passes a tap on the help icon through the ClickFilterHook aspect and, when the click is allowed,
 * runs onClickBody. onClick builds a join point from the static part set in the class initializer,
 * runs the aspect's before advice, and hands off to aroundOnClick. aroundOnClick lets
 * Except-annotated methods and argument lists without a View through at once, always runs the
 * first recorded click, and otherwise runs the body only when the aspect allows it. Each
 * constructor sets one owner field and leaves the other null, and onClickBody takes its context
 * from whichever owner is set.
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

/**
 * Opens the help FAQ page through UserAgreeActivity, using the owning activity's context.
 */
class HelpClickListener implements View.OnClickListener {


    /**
     * Set only by the LoginActivity constructor. It is null when the listener was built for a
     * RegisterActivity.
     */
    final LoginActivity loginActivity;

    /**
     * Set only by the RegisterActivity constructor. onClickBody checks it first, so a non-null
     * value takes precedence.
     */
    final RegisterActivity activity;

    /**
     * Aop点击事件拦截
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickFilterHook aspect = ClickFilterHook.aspectOf();
        //在切面中，对某控件单击事件做出"过滤"判断
        aspect.beforePoint(joinPoint);
        // The join point goes in twice, once as a plain JoinPoint and once cast to
        // ProceedingJoinPoint, because aroundOnClick reads the signature and arguments through the
        // latter.
        aroundOnClick(this, v, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }


    /**
     * Static join point description shared by all instances. It is filled by the static block
     * before the first click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginActivity.java", HelpClickListener.class);
        // aroundOnClick reads this signature (onClick taking a View and returning void) when it
        // looks for the Except annotation.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.LoginActivity$6", "android.view.View", "v", "", "void"), 357);
    }


    private static final void aroundOnClick(
            com.jalvotec.systemtrailwinghome.activity.HelpClickListener inst,
            View view,
            JoinPoint joinPoint,
            ClickFilterHook aspect,
            ProceedingJoinPoint pjp) {
        // Guards against running the body twice: the catch block retries onClickBody only while
        // this is still false.
        boolean bodyStarted = false;
        try {
            Signature signature = pjp.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // An Except annotation on the method skips the timing filter entirely.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    onClickBody(inst, view, pjp);
                    return;
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }

            // If no View can be pulled from the arguments, the click cannot be tracked and is
            // allowed through.
            View target = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspect, pjp.getArgs());
            if (target == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                onClickBody(inst, view, pjp);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspect, target);
            Long lastClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspect, target);
            // No stored time for this view counts as a first click. It is recorded, then the body
            // runs.
            if (lastClick == null) {

                //第一次，lastClick为null,直接点击
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect, target);
                bodyStarted = true;
                onClickBody(inst, view, pjp);
            } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspect, lastClick)) {

                //防止两次连点
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                // When the aspect allows the click, a new time is stored before the body runs.
                // Otherwise the tap is ignored with no feedback.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect, target);
                bodyStarted = true;
                onClickBody(inst, view, pjp);
            } else {
                //不满足两次点击最小间距时，不进行操作
            }
        } catch (Throwable e) {
            // A failure of the retried body is only printed, while the original failure is also
            // logged through Timber.
            e.printStackTrace();
            try {
                if (!bodyStarted)
                    onClickBody(inst, view, pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
        }
    }


    /**
     * Owner is a LoginActivity. The other field stays null, so onClickBody falls through to this
     * owner's context.
     */
    HelpClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        this.activity = null;
    }

    /**
     * Owner is a RegisterActivity. This owner is checked first in onClickBody.
     */
    HelpClickListener(RegisterActivity activity) {
        this.loginActivity = null;
        this.activity = activity;
    }

    private static final void onClickBody(com.jalvotec.systemtrailwinghome.activity.HelpClickListener clickListener, View v, JoinPoint joinPoint) {
        // A RegisterActivity owner opens its FAQ page and returns early. Otherwise the
        // LoginActivity owner's mContext is used, which is set when the first constructor built
        // this listener.
        if (clickListener.activity != null) {
            UserAgreeActivity.start(clickListener.activity.mContext,
                    "http://www.company.example/faq/faq.html");
            return;
        }
        UserAgreeActivity.start(((LoginActivity) clickListener.loginActivity).mContext, "http://www.help-portal.example/faq/faq.html");
    }

}
