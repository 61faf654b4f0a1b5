/*
 * Opens the list of camera sharing notifications on a tap, once the tap has gone through
 * ClickFilterHook's filter. Control runs from onClick to beforePoint, then to
 * onClick_aroundBody1Advice, and only then, possibly, to onClick_aroundBody0. The advice lets a
 * tap straight through if onClick carries Except or if getViewFromArgs finds no view. Otherwise it
 * asks getTimeLeack for the view's stored time and, when none is stored or canClick accepts it,
 * stores a new time with setTime and runs the action; it drops the tap in every other case. Errors
 * are caught, so a failing check still leads to the screen opening.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity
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
 * The activity is the Intent's context and the object that starts the notification list screen.
 */
internal class ShareNotificationClickListener(private val activity: FragmentActivity, private val fragment: CameraFragment):View.OnClickListener {
    override fun onClick(view: View) {
        // A new join point per tap carries this listener as both this and target, with the tapped
        // view as its argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        // beforePoint sees every tap before filtering, including taps that are later dropped.
        ClickFilterHook.aspectOf().beforePoint(point)
        // Both calls use the aspect instance from ClickFilterHook.aspectOf(); the advice receives
        // it as aspect and passes it to every helper it calls.
        onClick_aroundBody1Advice(this, view, point, ClickFilterHook.aspectOf(), point as ProceedingJoinPoint)
    }
    /**
     * The static part is built once for the class and reused for every tap, describing
     * ShareNotificationClickListener.onClick(View).
     */
    companion object{
        // 点击过滤切面使用的静态连接点
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("CameraFragment.kt", ShareNotificationClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick",
                        ShareNotificationClickListener::class.java.name,
                        "android.view.View", "it", "", "void"
                    ), 122
                )
            }

        /**
         * Every path ends either with onClick_aroundBody0 having been called once and bodyStarted
         * true, or with the tap dropped and bodyStarted false. The catch block relies on this flag
         * to avoid opening the screen twice.
         */
        private fun onClick_aroundBody1Advice(listener: ShareNotificationClickListener, p: View, joinPoint: JoinPoint, aspect: ClickFilterHook, joinPoint1: ProceedingJoinPoint) {
            var bodyStarted = false
            try {
                val signature = joinPoint1.signature
                if (signature is MethodSignature) {
                    val method = signature.method
                    // A null method is treated the same as a method without Except, so timing goes
                    // ahead.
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
                // tap bypasses timing and the list opens directly.
                val view = ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs`(aspect, joinPoint1.args)
                if (null == view) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("未知类型，直接继续")
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                    return
                }
                // logViewInfo runs only for taps that will be timed, and it runs before the stored
                // time is read.
                ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo`(aspect, view)
                val last = ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack`(aspect, view)
                if (last == null) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("第一次点击，直接执行")
                    // Because the time is stored before the screen is opened, a failure in
                    // startActivity still leaves this tap recorded.
                    ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime`(aspect, view)
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                    return
                }
                // Take three taps in a row: the first stores a time and opens the list. If
                // canClick rejects that time for the next two taps, they leave it unchanged and
                // open nothing.
                if (ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick`(aspect, last)) {
                    val id = ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()
                    Timber.tag(id).d("超过限定时间，直接执行")
                    ClickFilterHook.`ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime`(aspect, view)
                    bodyStarted = true
                    onClick_aroundBody0(listener, p, joinPoint1)
                }
            } catch (ee: Throwable) {
                // A Throwable from any check or from the body ends here. The body is called only if
                // it had not started, and a second failure is only printed, so onClick never throws.
                ee.printStackTrace()
                try {
                    if (!bodyStarted)
                        onClick_aroundBody0(listener, p, joinPoint1)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // After the retry, the original exception is logged at debug level under
                // ClickFilterHook's tag.
                Timber.tag(ClickFilterHook.`ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG`()).d(ee)
            }
        }

        /**
         * Only listener.activity is used here; pairs is empty, so the list screen is started
         * without extra values.
         */
        private fun onClick_aroundBody0(listener: ShareNotificationClickListener, view: View, joinPoint: JoinPoint) {
            //分享的通知列表
            val pairs = arrayOf<Pair<String, Any>>()
            val intent = Intent(listener.activity, CameraShareNotificationActivity::class.java)
            listener.activity.startActivity(intent.putExtras(*pairs))
        }
    }
}
