/*
 * Starts a request for the shop link on the camera fragment's view model when its view is tapped,
 * guarded by ClickFilterHook's tap filter. onClick creates a per-tap join point, reports it to
 * beforePoint and then passes it to onClick_aroundBody1Advice. That advice calls
 * onClick_aroundBody0 at most once: either unconditionally, when onClick has Except or no view is
 * found in the arguments, or after the view's stored tap time has been checked and renewed through
 * getTimeLeack, canClick and setTime. Nothing comes back to the listener; the request is only
 * started on requestCameraViewModel.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.jalvotec.systemtrailwinghome.util.ClickFilterHook
import com.jalvotec.systemtrailwinghome.util.Except

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.runtime.reflect.Factory

import timber.log.Timber

/**
 * The fragment is kept so that requestCameraViewModel is looked up on each tap rather than once at
 * construction.
 */
internal class MallUrlClickListener(private val activity: FragmentActivity, private val fragment: CameraFragment):View.OnClickListener {
    override fun onClick(view: View) {
        // The tapped view becomes the join point's single argument, which is where getViewFromArgs
        // later looks for it.
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        // beforePoint is called ahead of the advice on every tap, including taps the advice later
        // drops.
        ClickFilterHook.aspectOf().beforePoint(point)
        onClick_aroundBody1Advice(this, view, point, ClickFilterHook.aspectOf(), point as ProceedingJoinPoint)
    }
    /**
     * The static part is created once and shared by all taps and instances. It names
     * MallUrlClickListener.onClick(View), so MethodSignature.method resolves to this class's
     * onClick.
     */
    companion object{
        // 点击过滤切面使用的静态连接点
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("CameraFragment.kt", MallUrlClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick",
                        MallUrlClickListener::class.java.name,
                        "android.view.View", "it", "", "void"
                    ), 116
                )
            }

        /**
         * bodyStarted is set just before every call to onClick_aroundBody0, so if the request
         * itself throws, the catch block does not send a second request.
         */
        private fun onClick_aroundBody1Advice(listener: MallUrlClickListener, p: View, joinPoint: JoinPoint, aspect: ClickFilterHook, joinPoint1: ProceedingJoinPoint) {
            var bodyStarted = false
            try {
                val signature = joinPoint1.signature
                if (signature is MethodSignature) {
                    val method = signature.method
                    // Except on this class's onClick lets every tap through without reading or
                    // writing stored times, and a null method counts as not annotated.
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
                // When no view can be taken from the arguments, the tap is not timed at all and
                // the request goes out at once.
                val view = ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs`(aspect, joinPoint1.args)
                if (null == view) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("未知类型，直接继续")
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                    return
                }
                ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo`(aspect, view)
                // A null time means setTime has not yet run for this view, so this tap is treated
                // as the first.
                val last = ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack`(aspect, view)
                if (last == null) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("第一次点击，直接执行")
                    ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime`(aspect, view)
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                    return
                }
                // When canClick refuses the stored time, nothing else happens: no request, no new
                // time and no log line. A burst of quick taps therefore leaves the time of the
                // last accepted tap in place.
                if (ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick`(aspect, last)) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("超过限定时间，直接执行")
                    ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime`(aspect, view)
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                }
            } catch (ee: Throwable) {
                // Failures in the checks or in the body end up here; the body is tried only if it
                // had not started, and its own failure is only printed, so no exception leaves onClick.
                ee.printStackTrace()
                try {
                    if (!bodyStarted)
                        onClick_aroundBody0(listener, p, joinPoint1)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Timber receives the original exception at debug level, after any retry has been
                // attempted.
                Timber.tag(ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()).d(ee)
            }
        }

        /**
         * The action is only the view model call; any result of getMallUrl is not used here, and
         * the view and join point are not read.
         */
        private fun onClick_aroundBody0(listener: MallUrlClickListener, view: View, joinPoint: JoinPoint) {
            //请求商城链接
            listener.fragment.requestCameraViewModel.getMallUrl()
        }
    }
}
