/*
 * Opens the camera-type selection screen when its view is tapped, but only after the tap has
 * passed ClickFilterHook's repeat-click filter. onClick builds a join point for itself and shows
 * it to the aspect through beforePoint. It then hands the join point to onClick_aroundBody1Advice,
 * which decides whether to run the real action in onClick_aroundBody0. The action runs at once
 * when onClick carries the Except annotation, when no view can be taken from the arguments, or
 * when getTimeLeack has no stored time for the view. Any later tap runs only if canClick accepts
 * the time stored by the previous setTime, and every other tap is dropped.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook
import com.jalvotec.systemtrailwinghome.util.Except

import kotlin.Pair

import me.hgj.jetpackmvvm.util.putExtras

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.runtime.reflect.Factory

import timber.log.Timber

/**
 * The activity serves both as the Intent's context and as the caller of startActivity when the tap
 * is let through.
 */
internal class AddCameraTypeClickListener(
    private val activity: FragmentActivity,
    private val fragment: CameraFragment
) : View.OnClickListener {
    /**
     * Each tap makes a fresh join point whose single argument is the tapped view, so
     * getViewFromArgs can later find that view in joinPoint1.args.
     */
    override fun onClick(view: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        // beforePoint sees the tap before any filtering decision is made, with the same join point
        // the advice receives.
        ClickFilterHook.aspectOf().beforePoint(point)
        // The same join point is passed twice, once as JoinPoint and once cast to
        // ProceedingJoinPoint, and the advice reads the signature and args only from the second.
        onClick_aroundBody1Advice(this, view, point, ClickFilterHook.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * The static part is built once per class and shared by every tap on every instance, so
     * onClick allocates only the per-tap join point.
     */
    companion object {
        // 点击过滤切面使用的静态连接点
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("CameraFragment.kt", AddCameraTypeClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick",
                        AddCameraTypeClickListener::class.java.name,
                        "android.view.View", "it", "", "void"
                    ), 105
                )
            }

        /**
         * Runs onClick_aroundBody0 at most once per tap; bodyStarted is set just before each call,
         * so the catch block can tell whether the action was already reached and must not be run
         * again.
         */
        private fun onClick_aroundBody1Advice(
            listener: AddCameraTypeClickListener,
            p: View,
            joinPoint: JoinPoint,
            aspect: ClickFilterHook,
            joinPoint1: ProceedingJoinPoint
        ) {
            var bodyStarted = false
            try {
                val signature = joinPoint1.signature
                if (signature is MethodSignature) {
                    val method = signature.method
                    // The signature resolves to this listener's own onClick(View), so placing
                    // Except on it turns the filter off for this listener. A null method is
                    // treated like a missing annotation.
                    if (null != method && method.isAnnotationPresent(Except::class.java)) {
                        val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                        Timber.tag(id).d("方法名：%s", method.name)
                        Timber.tag(id).d("有注解的，放过")
                        bodyStarted = true
                        onClick_aroundBody0(listener, p, joinPoint1)
                        return
                    } else {
                        val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                        Timber.tag(id).d("没有注解")
                    }
                } else {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("没有注解")
                }
                // args holds the view passed to onClick; when getViewFromArgs returns null, the
                // tap skips all timing and the screen opens straight away.
                val view = ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs`(aspect, joinPoint1.args)
                if (null == view) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("未知类型，直接继续")
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                    return
                }
                ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo`(aspect, view)
                // A null result means setTime has not yet run for this view, so the tap counts as
                // the first one.
                val last = ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack`(aspect, view)
                if (last == null) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("第一次点击，直接执行")
                    // The time is stored before the action runs, so the tap stays recorded even if
                    // startActivity then throws.
                    ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime`(aspect, view)
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                    return
                }
                // For a quick double tap, the first tap takes the null branch and stores a time,
                // while the second finds that time. If canClick rejects it, neither setTime nor
                // the action runs, bodyStarted stays false and the method simply ends.
                if (ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick`(aspect, last)) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("超过限定时间，直接执行")
                    ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime`(aspect, view)
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                }
            } catch (ee: Throwable) {
                // Any Throwable from the checks or from the body lands here. The body is then
                // called only if it had not started, and a second failure is only printed, so
                // onClick itself never throws.
                ee.printStackTrace()
                try {
                    if (!bodyStarted)
                        onClick_aroundBody0(listener, p, joinPoint1)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The original failure is logged to Timber after the retry, so ee appears even
                // when the retried action succeeded.
                Timber.tag(ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()).d(ee)
            }
        }

        /**
         * Performs the actual tap action, reading only the listener's activity and not the view or
         * the join point.
         */
        private fun onClick_aroundBody0(listener: AddCameraTypeClickListener, view: View, joinPoint: JoinPoint) {
            //跳转到选择摄像头类型
            val pairs = arrayOf<Pair<String, Any>>()
            // The screen is started from the activity rather than the fragment; pairs is empty, so
            // no extra values are handed to putExtras.
            val intent = Intent(listener.activity, AddCameraSelectTypeActivity::class.java)
            listener.activity.startActivity(intent.putExtras(*pairs))
        }
    }
}
