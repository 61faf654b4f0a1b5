/*
 * Lets a signed-in user change their password: an old-password field, two new-password fields, a
 * clear icon beside each, and a "done" action in the title bar. Every tap is first routed through
 * ClickFilterHook, which may drop a repeat tap before the real handler runs. A done tap runs
 * checkPassword, checks the network, shows the loading dialog and sends the request through
 * UserHttpService. The reply comes back through getbackresult. On success, ModifyPsdHandler waits
 * one second, then clears the saved credentials, opens LoginActivity and signs the app out.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.AppManager;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements HttpCallBack so the UserHttpService created in onCreate can report to getbackresult.
 * Implements View.OnClickListener only for the three clear icons.
 */
public class ModifyPasswordActivity extends BaseActivity implements HttpCallBack, View.OnClickListener {
	// old psw
	EditText mOldPassword;

	// new psw1
	EditText mNewPassword1;

	// new psw2
	EditText mNewPassword2;

	// clear old psw
	ImageView mCleanOld;

	// clear new psw1
	ImageView mCleanNew1;

	// clear new psw2
	ImageView mCleanNew2;

	// toast
	ToastUtil toastUtil;
	/**
	 * Shown before the request is sent and hidden in getbackresult only when the reply carries the
	 * password-change tag.
	 */
	CommonLoaddingDialog commonLoaddingDialog;
	private UserHttpService userHttpService;
	/**
	 * Holds the delayed message that performs the logout after a successful change; see
	 * ModifyPsdHandler.
	 */
	private ModifyPsdHandler handler;
	private static final String TAG = "ModifyPasswordActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helpers below are built from mContext after the base class has set up, and before
		// any listener is wired. So every click path and getbackresult finds them non-null.
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_modify_password);
		toastUtil = new ToastUtil(mContext);
		userHttpService = new UserHttpService(this, mContext);
		commonLoaddingDialog = new CommonLoaddingDialog(mContext);
		handler = new ModifyPsdHandler(this);
		initTop();
		initView();

	}

	/**
	 * Only the clear icons get this activity as their listener. The done action is wired
	 * separately in initTop, so the two paths never share a handler.
	 */
	private void initView() {
		mOldPassword = (EditText) findViewById(R.id.old_password);
		mNewPassword1 = (EditText) findViewById(R.id.new_password1);
		mNewPassword2 = (EditText) findViewById(R.id.new_password2);
		mCleanOld = (ImageView) findViewById(R.id.clean_old);
		mCleanNew1 = (ImageView) findViewById(R.id.clean_new1);
		mCleanNew2 = (ImageView) findViewById(R.id.clean_new2);
		mCleanNew2.setOnClickListener(this);
		mCleanNew1.setOnClickListener(this);
		mCleanOld.setOnClickListener(this);

	}

	private void initTop() {
		// title top
		getTitleBar2().setTitleText(R.string.account_change_title);
		// done title
		TextView doneText = getTitleBar2().getTvTitleRight();
		doneText.setText(R.string.account_change_done);
		doneText.setVisibility(View.VISIBLE);
		// The done text acts as the submit button. Its clicks take the same filtering path as
		// onClick, but with doneClickJoinPoint and onDoneClickAdvice.
		doneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here "this" is the anonymous listener, matching the listener class named in
				// doneClickJoinPoint. The clicked view is the only argument, and that is where
				// getViewFromArgs later finds it.
				JoinPoint joinPoint = Factory.makeJP(doneClickJoinPoint, this, this, v);
				ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
				// beforePoint runs on every tap, before any decision to drop or run it.
				aspectOf.beforePoint(joinPoint);
				onDoneClickAdvice(ModifyPasswordActivity.this, v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint);
			}
		});

	}

	// 检查密码
	final boolean checkPassword() {
		// Checks run in order, and the first failure shows its toast and returns false, so a tap
		// gets at most one message. The empty tests use untrimmed text. A field of only spaces
		// passes them, then fails the length check with a trimmed length of 0.
		if ((mOldPassword.getText().toString() == null) || mOldPassword.getText().toString().equals("")) {
			toastUtil.showToast(mContext, R.string.password_null_tip);
			return false;
		}
		if (mNewPassword1.getText().toString() == null || mNewPassword1.getText().toString().equals("")) {
			toastUtil.showToast(mContext, R.string.password_null_tip);
			return false;
		}
		// Length is counted on the trimmed text that is sent, 6 to 20 inclusive. For example, 5
		// characters are rejected and 20 pass.
		if (mNewPassword1.getText().toString().trim().length() < 6 || mNewPassword1.getText().toString().trim().length() > 20) {
			toastUtil.showToast(mContext, R.string.login_pwlengthlimit);
			return false;
		}
		if (mNewPassword2.getText().toString() == null || mNewPassword2.getText().toString().equals("")) {
			toastUtil.showToast(mContext, R.string.password_null_tip);
			return false;
		}
		// The two entries are compared untrimmed. So "abc123 " and "abc123" are rejected as
		// different, even though both would be sent as "abc123".
		if (!mNewPassword1.getText().toString().equals(mNewPassword2.getText().toString())) {
			toastUtil.showToast(mContext, R.string.password_no_eque_tip);
			return false;
		}
		// Also compared untrimmed, so an old password and a new one that differ only by trailing
		// spaces pass this check.
		if (mOldPassword.getText().toString().equals(mNewPassword1.getText().toString())) {
			toastUtil.showToast(mContext, R.string.account_psw_same);
			return false;
		}
		return true;
	}
	/*
	 *modify psw
	 */
	final void modifypass() {
		// Both values are trimmed before sending, matching the length rule in checkPassword. The
		// reply arrives asynchronously in getbackresult under the tag it checks for.
		commonLoaddingDialog.showDailog();
		userHttpService.modifypass(mOldPassword.getText().toString().trim(), mNewPassword1.getText().toString().trim());
	}

	@Override
	public void getbackresult(int result, String info, String servertag) {
		// Replies for other requests are ignored, so the dialog is hidden only for this request.
		if ("UserConsumer/user/modifypass".equals(servertag)) {
			commonLoaddingDialog.hideDailog();
			// A result of 0 means a reply body arrived. The JSON field "statu" equal to "0" then
			// means the server accepted the change.
			if (result == 0) {
				try {
					JSONObject jsContent = new JSONObject(info);
					if ("0".equals(jsContent.getString("statu"))) {
						toastUtil.showToast(mContext, R.string.public_success);
						// Callers that started this screen for a result get RESULT_OK before the
						// logout begins.
						setResult(RESULT_OK);
						HxLoginRecordService hxLoginRecordService = HxLoginRecordService.getInstance(mContext);
						// Clears the password kept in the login record for the current user name,
						// so it cannot be reused after the change.
						hxLoginRecordService.updatePassword(MyPreference.getInstance(mContext).getUserName(), "");
						// The one-second delay leaves the success toast on screen before
						// ModifyPsdHandler moves the user to the login screen.
						handler.sendEmptyMessageDelayed(0, 1000);
					} else {
						// The server's errCode and msg are passed to ErrorMsg for the text to
						// show. An empty or null result shows nothing.
						String msg = ErrorMsg.getErrorMsg(jsContent.getInt("errCode"), jsContent.getString("msg"));
						if (msg != null && !"".equals(msg)) {
							toastUtil.showToast(mContext, msg);
						}
					}
				} catch (Exception e) {
					// A reply that is not valid JSON, or that lacks the expected keys, is reported
					// with the same timeout message as a failed request.
					e.printStackTrace();
					toastUtil.showToast(mContext, R.string.public_requesttimeout);
				}
			} else {// request failed
				toastUtil.showToast(mContext, R.string.public_requesttimeout);
			}
		}
	}

	@Override
	public void onDestroy() { // 销毁
		super.onDestroy();
	}

	/**
	 * Built once when the class loads and shared by every instance. Each describes the onClick
	 * method of one listener class, and the advice methods read that method to look for the Except
	 * annotation.
	 */
	private static JoinPoint.StaticPart clickJoinPoint = null;
	private static JoinPoint.StaticPart doneClickJoinPoint = null;
	static {
		initJoinPoint();
	}

	private static void initJoinPoint() {
		Factory factory = new Factory("ModifyPasswordActivity.java", ModifyPasswordActivity.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.ModifyPasswordActivity", "android.view.View", "v", "", "void"), 190);
		doneClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.ModifyPasswordActivity$1", "android.view.View", "v", "", "void"), 84);
	}

	@Override
	public void onClick(View v) {
		// Same routing as the done button, but with this activity as the source and onClickAdvice
		// as the path.
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
		com.jalvotec.systemtrailwinghome.util.ClickFilterHook aspectOf = com.jalvotec.systemtrailwinghome.util.ClickFilterHook.aspectOf();
		aspectOf.beforePoint(joinPoint);
		onClickAdvice(this, v, joinPoint, aspectOf, (ProceedingJoinPoint) joinPoint);
	}

	/**
	 * Static, and holding only a weak reference, so a message still pending after the screen
	 * closes does not keep the activity alive. If the activity is already gone, the message does
	 * nothing.
	 */
	private static class ModifyPsdHandler extends Handler {
		private WeakReference<Activity> mWeakReference;

		public ModifyPsdHandler(ModifyPasswordActivity activity) {
			this.mWeakReference = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ModifyPasswordActivity activity = (ModifyPasswordActivity) mWeakReference.get();
			if (activity != null) {
				// Clears the saved password, marks the user logged out, opens LoginActivity and
				// then calls signOut, in that order.
				MyPreference.getInstance(activity.mContext).setPassword("");
				MyPreference mPreference = MyPreference.getInstance();
				mPreference.setIsLogin(false);// mark logged out
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				AppManager.getAppManager().signOut();
			}
		}
	}

	/**
	 * Decides whether a clear-icon tap runs. It runs if the listener method carries Except, if no
	 * view can be found in the arguments, or if the view has no recorded time. The last case
	 * records the time first. Otherwise canClick judges the stored time: a tap it allows updates
	 * the time and runs, and a tap it rejects is dropped without any message.
	 */
	private static final void onClickAdvice(final ModifyPasswordActivity modifyPasswordActivity, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinPointParam) {
		// Set just before the body runs, so an exception thrown by the body itself never causes
		// the catch block to run it a second time.
		boolean bodyStarted = false;
		try {
			Signature signature;
			signature = joinPointParam.getSignature();
			if (signature instanceof MethodSignature) {
				MethodSignature joinPointObject = (MethodSignature) signature;
				Method method;
				method = joinPointObject.getMethod();
				boolean isExcept = method != null && method.isAnnotationPresent(Except.class);
				//有Except注解，不检查
				if (isExcept) {
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
					bodyStarted = true;
					onClickBody(modifyPasswordActivity, v, joinPointParam);
					return;
				} else {
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
				}
			} else {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
			}
			final View clickView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, joinPointParam.getArgs());
			if (clickView == null) {
				//未知类型，不走计算代码
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
				bodyStarted = true;
				onClickBody(modifyPasswordActivity, v, joinPointParam);
				return;
			}
			ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, clickView);
			Long lastClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, clickView);
			if (lastClick == null) { //没有记录过，放过
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, clickView);
				bodyStarted = true;
				onClickBody(modifyPasswordActivity, v, joinPointParam);
				return;
			}
			//判断时间
			boolean canClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastClick);
			if (canClick) {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, clickView);
				bodyStarted = true;
				onClickBody(modifyPasswordActivity, v, joinPointParam);
			}
		} catch (Throwable throwable) {
			// Any failure inside the filter lets the tap through rather than losing it, unless the
			// body had already started.
			throwable.printStackTrace();
			try {
				if (!bodyStarted)
					onClickBody(modifyPasswordActivity, v, joinPointParam);
			} catch (Throwable throwable1) {
				throwable1.printStackTrace();
			}
			Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
		}
	}

	/**
	 * Mirrors onClickAdvice step for step, but ends in onDoneClickBody, so a rejected repeat tap
	 * on done sends no second request.
	 */
	private static final void onDoneClickAdvice(final ModifyPasswordActivity modifyPasswordActivity, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinPointParam) {
		boolean bodyStarted = false;
		try {
			Signature signature;
			signature = joinPointParam.getSignature();
			if (signature instanceof MethodSignature) {
				MethodSignature joinPointObject = (MethodSignature) signature;
				Method method;
				method = joinPointObject.getMethod();
				boolean isExcept = method != null && method.isAnnotationPresent(Except.class);
				//有Except注解，不检查
				if (isExcept) {
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
					bodyStarted = true;
					onDoneClickBody(modifyPasswordActivity, v, joinPointParam);
					return;
				} else {
					Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
				}
			} else {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
			}
			final View clickView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, joinPointParam.getArgs());
			if (clickView == null) {
				//未知类型，不走计算代码
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
				bodyStarted = true;
				onDoneClickBody(modifyPasswordActivity, v, joinPointParam);
				return;
			}
			ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, clickView);
			Long lastClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, clickView);
			if (lastClick == null) { //没有记录过，放过
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, clickView);
				bodyStarted = true;
				onDoneClickBody(modifyPasswordActivity, v, joinPointParam);
				return;
			}
			//判断时间
			boolean canClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastClick);
			if (canClick) {
				Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
				ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, clickView);
				bodyStarted = true;
				onDoneClickBody(modifyPasswordActivity, v, joinPointParam);
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			try {
				if (!bodyStarted)
					onDoneClickBody(modifyPasswordActivity, v, joinPointParam);
			} catch (Throwable throwable1) {
				throwable1.printStackTrace();
			}
			Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any toast still showing from this screen when it leaves the foreground.
		if (toastUtil != null) {
			toastUtil.toastStop();
		}

	}

	/**
	 * Maps the tapped icon's id to the field it empties. Any other id does nothing.
	 */
	private static final void onClickBody(ModifyPasswordActivity modifyPasswordActivity, View v, JoinPoint joinPoint$) {
		switch (v.getId()) {
			case R.id.clean_old:
				modifyPasswordActivity.mOldPassword.setText("");
				break;
			case R.id.clean_new1:
				modifyPasswordActivity.mNewPassword1.setText("");
				break;
			case R.id.clean_new2:
				modifyPasswordActivity.mNewPassword2.setText("");
				break;
			default:
				break;
		}
	}

	private static final void onDoneClickBody(ModifyPasswordActivity modifyPasswordActivity, View v, JoinPoint joinPoint$) {
		// Validation comes first, so an offline user with invalid input sees the input message,
		// not the network one.
		if (modifyPasswordActivity.checkPassword()) {// check psw
			// When offline, the request is not sent and no dialog opens, so nothing is left
			// waiting for a reply.
			if (!WifiUtils.isNetworkAvailable(modifyPasswordActivity)) {
				if (modifyPasswordActivity.toastUtil != null) {
					modifyPasswordActivity.toastUtil.showToast(modifyPasswordActivity, R.string.public_nosignl);
				}
				return;
			}
			// Opens the loading dialog before modifypass runs; getbackresult hides it when the
			// reply for this request arrives.
			modifyPasswordActivity.commonLoaddingDialog.showDailog();
			modifyPasswordActivity.modifypass();// modify psw
		}
	}
}
