/*
 * Dismisses the camera settings tip dialog when its OK image is tapped, passing each tap through
 * ClickFilterHook's repeat-tap filter first. onClick builds an AspectJ join point for itself,
 * hands it to the hook's beforePoint, then calls onClickAdvice, which decides whether onClickBody
 * runs. onClickBody lets the owning activity save the dialog's checkbox choice before the dialog
 * closes.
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

class SettingDialogOkListener implements View.OnClickListener {

	/**
	 * Built once in the static initializer; every join point made in onClick shares this
	 * description of onClick's execution.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;

	static {
		initStaticParts();
	}

	final SystemCameraFor48AmzActivity activity;

	final AlertDialog alertDialog;

	SettingDialogOkListener(SystemCameraFor48AmzActivity activity,
			AlertDialog alertDialog) {
		super();
		this.activity = activity;
		this.alertDialog = alertDialog;
	}

	private static void initStaticParts() {
		Factory factory = new Factory("SettingDialogOkListener.java", SettingDialogOkListener.class);
		// The modifier string "1" means public, and the remaining parts describe void onClick(View
		// view) declared on this class.
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.jalvotec.systemtrailwinghome.activity.SettingDialogOkListener", "android.view.View", "view",
						"", "void"), 1237);
	}

	// Click filter: runs the handler unless the same view was clicked again within the hook's time limit
	private static void onClickAdvice(SettingDialogOkListener listener, View view, ClickFilterHook hook,
			ProceedingJoinPoint point) {
		// Records that onClickBody was entered, so the catch block does not run it a second time
		// when the handler itself throws.
		boolean bodyStarted = false;
		try {
			String tag = ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG();
			Signature signature = point.getSignature();
			if (signature instanceof MethodSignature) {
				Method method = ((MethodSignature) signature).getMethod();
				if (method != null && method.isAnnotationPresent(Except.class)) {
					Timber.tag(tag).d("\u65b9\u6cd5\u540d\uff1a%s", method.getName());
					Timber.tag(tag).d("\u6709\u6ce8\u89e3\u7684\uff0c\u653e\u8fc7");
					bodyStarted = true;
					listener.onClickBody(view);
					return;
				}
				Timber.tag(tag).d("\u6ca1\u6709\u6ce8\u89e3");
			} else {
				Timber.tag(tag).d("\u6ca1\u6709\u6ce8\u89e3");
			}
			// The view is recovered from the join point's arguments; when none is found, the tap
			// runs unfiltered.
			View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
					point.getArgs());
			if (clickedView == null) {
				Timber.tag(tag).d("\u672a\u77e5\u7c7b\u578b\uff0c\u76f4\u63a5\u7ee7\u7eed");
				bodyStarted = true;
				listener.onClickBody(view);
				return;
			}
			ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
					clickedView);
			Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
					clickedView);
			// No stored time means this is the first tap on this view, so its time is recorded and
			// the tap runs.
			if (lastTime == null) {
				Timber.tag(tag).d("\u7b2c\u4e00\u6b21\u70b9\u51fb\uff0c\u76f4\u63a5\u6267\u884c");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
						clickedView);
				bodyStarted = true;
				listener.onClickBody(view);
				return;
			}
			// When canClick rejects lastTime, the tap is dropped and the stored time keeps the
			// last accepted tap.
			if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
					lastTime)) {
				Timber.tag(tag).d("\u8d85\u8fc7\u9650\u5b9a\u65f6\u95f4\uff0c\u76f4\u63a5\u6267\u884c");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
						clickedView);
				bodyStarted = true;
				listener.onClickBody(view);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// A failure inside the filter still runs the handler once, so the dialog can be
			// closed.
			try {
				if (!bodyStarted)
					listener.onClickBody(view);
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
			Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
					.d(e);
		}
	}

	@Override
	public void onClick(View view) {
		JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
		ClickFilterHook.aspectOf().beforePoint(point);
		onClickAdvice(this, view, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	private void onClickBody(View view) {
		// Runs before dismiss so the activity reads the checkbox while the dialog is still open.
		activity.hideSettingDailog();
		alertDialog.dismiss();
	}

}
