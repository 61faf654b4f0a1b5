/*
 * Bottom-anchored dialog offering take photo, pick from album and cancel. All three buttons share
 * one ButtonClickListener, which forwards the click to the listener given to the constructor.
 * Before forwarding, each click passes through ClickFilterHook's around advice, which does one of
 * three things using a per-view last-click time kept by the hook: lets the click through at once,
 * records a time and lets it through, or drops it. The constructor calls initView before storing
 * the listener, which works because the listener is only read at click time.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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

public class FeedBackSelectPicDialog extends Dialog {


    /**
     * Read on every click; when it is null, clicks are accepted and ignored.
     */
    View.OnClickListener listener;

    public FeedBackSelectPicDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.dialog);
        initView(context);
        Window window = getWindow();
        // Gravity BOTTOM pins the sheet to the bottom edge, and the layout params below ask for
        // full width with content height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams laytParams = window.getAttributes();
        laytParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        laytParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.listener = listener;
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_private_info_select_pic);
        View.OnClickListener onClickListener = new ButtonClickListener(this);
        findViewById(R.id.takePhotoBtn).setOnClickListener(onClickListener);//拍照
        findViewById(R.id.pickPhotoBtn).setOnClickListener(onClickListener);//从手机相册选择
        findViewById(R.id.cancelBtn).setOnClickListener(onClickListener);//取消
    }

    /**
     * Static nested class that holds the dialog explicitly, so it reads the dialog's current
     * listener at the moment of each click.
     */
    static class ButtonClickListener implements View.OnClickListener {
        final FeedBackSelectPicDialog dialog;

        ButtonClickListener(FeedBackSelectPicDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * The guarded click body: forwards the view to the dialog's listener if one is set,
         * otherwise does nothing.
         */
        private static final void onClick_aroundBody0(ButtonClickListener clickListener, View view, JoinPoint point) {
            if (clickListener.dialog.listener != null) {
                clickListener.dialog.listener.onClick(view);
            }
        }

        @Except
        @Override
        public void onClick(View v) {
            // Builds a join point carrying this listener and the clicked view, runs the hook's
            // before step, then hands the same point to the around advice as its proceeding point.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            ClickFilterHook.aspectOf().beforePoint(point);
            onClick_aroundBody1$advice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        // ClickFilterHook 环绕通知：过滤重复点击
        private static final void onClick_aroundBody1$advice(ButtonClickListener clickListener, View view, JoinPoint point,
                ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
            // Set just before the body runs, so the catch block knows whether calling it again
            // would deliver the click twice.
            boolean bodyRan = false;
            try {
                Signature signature = proceedingPoint.getSignature();
                if (signature instanceof MethodSignature) {
                    Method method = ((MethodSignature) signature).getMethod();
                    // When the resolved method carries @Except, as onClick here does, the body
                    // runs straight away and no click time is read or written.
                    if (method != null && method.isAnnotationPresent(Except.class)) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                                .d("\u65b9\u6cd5\u540d\uff1a%s", method.getName());
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                                .d("\u6709\u6ce8\u89e3\u7684\uff0c\u653e\u8fc7");
                        bodyRan = true;
                        onClick_aroundBody0(clickListener, view, proceedingPoint);
                        return;
                    }
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u6ca1\u6709\u6ce8\u89e3");
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u6ca1\u6709\u6ce8\u89e3");
                }
                // Takes the View out of the join point's arguments; when none is found, the click
                // is let through with no filtering.
                View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                        proceedingPoint.getArgs());
                if (clickedView == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u672a\u77e5\u7c7b\u578b\uff0c\u76f4\u63a5\u7ee7\u7eed");
                    bodyRan = true;
                    onClick_aroundBody0(clickListener, view, proceedingPoint);
                    return;
                }
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                        clickedView);
                // Last recorded click time for this view; null means the hook has none stored yet.
                Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                        clickedView);
                if (lastTime == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u7b2c\u4e00\u6b21\u70b9\u51fb\uff0c\u76f4\u63a5\u6267\u884c");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                            clickedView);
                    bodyRan = true;
                    onClick_aroundBody0(clickListener, view, proceedingPoint);
                    return;
                }
                // If canClick rejects lastTime, no time is recorded and the body is skipped, so
                // the click is dropped without a log line.
                if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                        lastTime)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u8d85\u8fc7\u9650\u5b9a\u65f6\u95f4\uff0c\u76f4\u63a5\u6267\u884c");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                            clickedView);
                    bodyRan = true;
                    onClick_aroundBody0(clickListener, view, proceedingPoint);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // A failure in the filter steps still delivers the click once. If the body itself
                // threw, bodyRan is already true and the call is not repeated. Errors are printed
                // and logged, never rethrown to the view.
                if (!bodyRan) {
                    try {
                        onClick_aroundBody0(clickListener, view, proceedingPoint);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d(e);
            }
        }

        /**
         * Static description of onClick, built once in the static initializer before any join
         * point is made from it.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("FeedBackSelectPicDialog.java", ButtonClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.customview.FeedBackSelectPicDialog$ButtonClickListener", "android.view.View", "v", "", "void"), 48);
        }

    }
}
