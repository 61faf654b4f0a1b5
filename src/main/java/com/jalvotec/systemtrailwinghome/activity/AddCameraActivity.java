/*
 * Hosts a two-step add-camera flow in which AddCameraFirstFragment and AddCameraSecondFragment
 * share the addcamera_content container. switchFragment adds or shows the steps and records the
 * visible one in the fragment field. The back button, onActivityResult and the EventBus handlers
 * all read that field. The activity listens on the default EventBus from onCreate to onDestroy: a
 * fail tag returns the flow to step one, and a success tag finishes with RESULT_OK. The title-bar
 * back button uses BackClickListener, whose clicks pass through ClickFilterHook's debounce rule
 * before stepping back or closing.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.fragment.AddCameraFirstFragment;
import com.jalvotec.systemtrailwinghome.fragment.AddCameraSecondFragment;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AddCameraActivity extends BaseActivity {
    private String TAG = "SmartConfigActivity";
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Both steps are created once in initFragement and then reused; switching hides and shows them
     * rather than recreating them.
     */
    public AddCameraFirstFragment firstFragment;
    public AddCameraSecondFragment secondFragment;
    /**
     * The step currently shown. It is null until the first switchFragment call and is compared by
     * identity with firstFragment and secondFragment.
     */
    Fragment fragment;
    private String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_add_camera);
        // Pairs with the unregister in onDestroy; the two Subscribe methods receive events between
        // those calls.
        EventBus.getDefault().register(this);

        initTop();
        initFragement();
    }

    public void setTitleText(int resId) {
        getTitleBar2().setTitleText(resId);
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.addcameras_cameras);
        // Back goes through BackClickListener, so on step two it returns to step one instead of
        // leaving the screen.
        getTitleBar2().getRlLeftView().setOnClickListener(new BackClickListener(this));
    }

    private void initFragement() {
        fragmentManager = getSupportFragmentManager();
        firstFragment = new AddCameraFirstFragment();
        secondFragment = new AddCameraSecondFragment();
        // fragment is still null here, so switchFragment takes its add branch and shows the first
        // step.
        switchFragment(fragment, firstFragment);
    }

    /**
     * If from is null, to is added and becomes current. If from and to are the same, nothing
     * happens. Otherwise from is hidden, and to is added on its first appearance or shown after
     * that. Example: first to second adds second and hides first; going back only shows first,
     * because it is already added.
     */
    public void switchFragment(Fragment from, Fragment to) {
        try {
            transaction = fragmentManager.beginTransaction();
            if (from == null) {
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // was saved, at the cost that the change may not be restored.
                transaction.add(R.id.addcamera_content, to).commitAllowingStateLoss();
                fragment = to;
            } else if (from != to) {
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.addcamera_content, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }
                fragment = to;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarded to the visible step first, so it sees the result before the base class handles
        // it.
        fragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理添加摄像头失败问题，返回WiFi选择操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCameraFail(EventBusTag eventTag) {
        // Always hides secondFragment and shows firstFragment, whichever step is current.
        // firstFragment is already added, since initFragement added it.
        if ("TAG_ADD_CAMERA_FAIL".equals(eventTag.getTag())) {
            switchFragment(secondFragment, firstFragment);
        }
    }

    /**
     * 摄像头添加成功，关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCameraSuccess(EventBusTag eventTag) {
        if ("TAG_ADD_CAMERA_SUCCESS".equals(eventTag.getTag())) {
            // Set before finish, so a caller that used startActivityForResult sees success.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Static nested listener that reaches the activity only through its final field. This lets the
     * click body and the advice be static methods that take the listener as a parameter.
     */
    static class BackClickListener implements View.OnClickListener{
		final AddCameraActivity activity;
	
		static {
			// Fills in ajc$tjp_0 before any onClick of this class can run.
			ajc$preClinit();
		}
	
		BackClickListener(AddCameraActivity activity) {
            this.activity = activity;
		}
	
		// 返回：第二步退回第一步，第一步直接关闭页面
		private static final void onClick_aroundBody0(BackClickListener listener, View v,
				JoinPoint joinPoint) {
			// Nothing happens when no step is shown yet or when fragment matches neither step; the
			// comparisons are by identity.
			if (null != listener.activity.fragment) {
				if (listener.activity.fragment == listener.activity.firstFragment) {
					listener.activity.finish();
				} else if (listener.activity.fragment == listener.activity.secondFragment)
					listener.activity.switchFragment(listener.activity.fragment, listener.activity.firstFragment);
			}
		}

		@Override
		public void onClick(View v) {
			// Follows the same three steps as AboutActivity.onClick: build the join point, call
			// beforePoint, then let the advice decide whether the body runs.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			ClickFilterHook.aspectOf().beforePoint(joinPoint);
			onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
		}
	
		private static void ajc$preClinit() {
			Factory factory = new Factory("AddCameraActivity.java", BackClickListener.class);
			// Describes public void onClick(View v) of this listener class as a method-execution
			// join point and stores the result in ajc$tjp_0.
			ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.AddCameraActivity$BackClickListener", "android.view.View", "v", "", "void"), 55);
		}
		/**
		 * Has no initializer. Static initializers run in textual order, so an assignment here
		 * would run after the static block and overwrite the value ajc$preClinit stored.
		 */
		private static JoinPoint.StaticPart ajc$tjp_0;
	
		// 点击防抖：按 ClickFilterHook 的规则决定是否执行点击逻辑
		private static final void onClick_aroundBody1$advice(BackClickListener listener,
				View v,
				JoinPoint thisJoinPoint,
				ClickFilterHook aspect,
				ProceedingJoinPoint joinPoint){
			    // Set before each call to the body, so the catch block cannot run the body twice
			    // when the body itself throws.
			    boolean bodyStarted = false;
			    try {
			        Signature signature = joinPoint.getSignature();
			        if (signature instanceof MethodSignature) {
			            Method method = ((MethodSignature) signature).getMethod();
			            if (method != null && method.isAnnotationPresent(Except.class)) {
			                // 有这个注解的放过
			                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                        .d("方法名：%s", method.getName());
			                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                        .d("有注解的，放过");
			                bodyStarted = true;
			                onClick_aroundBody0(listener, v, joinPoint);
			                return;
			            }
			            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                    .d("没有注解");
			        } else {
			            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                    .d("没有注解");
			        }
			        // Looks for a View among the call arguments, here the tapped back view.
			        // Without one, the click is not filtered.
			        View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspect,
			                joinPoint.getArgs());
			        if (view == null) {
			            // 未知类型的view，不进行判断，直接执行原有的操作
			            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                    .d("未知类型，直接继续");
			            bodyStarted = true;
			            onClick_aroundBody0(listener, v, joinPoint);
			            return;
			        }
			        // log all the viewInfo
			        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspect,
			                view);

			        // A null value is the first-click case: the time is stored and the body runs.
			        Long leak = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspect,
			                view);
			        if (leak == null) {
			            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                    .d("第一次点击，直接执行");
			            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect,
			                    view);
			            bodyStarted = true;
			            onClick_aroundBody0(listener, v, joinPoint);
			            return;
			        }
			        // When canClick returns false, nothing runs and no time is stored, so a quick
			        // second tap on back is dropped rather than queued.
			        if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspect,
			                leak)) {
			            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                    .d("超过限定时间，直接执行");
			            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect,
			                    view);
			            bodyStarted = true;
			            onClick_aroundBody0(listener, v, joinPoint);
			        }

			    } catch (Throwable e) {
			        // Any Throwable from the try lands here, including one thrown by the body itself.
			        // The body is invoked here only if it had not started yet, and its own errors are only printed.
			        e.printStackTrace();
			        try {
			            if (!bodyStarted)
			                onClick_aroundBody0(listener, v, joinPoint);
			        } catch (Throwable throwable) {
			            throwable.printStackTrace();
			        }

			        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
			                .d(e);
			    }
		}
	
	
    }
}
