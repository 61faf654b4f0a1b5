/*
 * Shows the About screen: it fills in a version label, makes four views clickable, and asks
 * MainPresenter for version info when a network is available. Every click enters onClick, which
 * builds an AspectJ join point and passes it to ClickFilterHook's debounce rule before the id
 * switch in onClick_aroundBody0 runs. The presenter reports back through getVersion, which reveals
 * the new-version label and sets isVersionNew. Only after that does a tap on the label open the
 * app's store page through updateAppDialog.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.AppVersion;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.uiinterface.AppVersionUpdate;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, HttpCallBack, AppVersionUpdate {
    /**
     * Static description of onClick, shared by every join point. The static block below fills it
     * in through ajc$preClinit. That block runs after this initializer because static initializers
     * run in textual order.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    RelativeLayout mServiceIntroduce;
    RelativeLayout mServiceLimitation;
    TextView mAppVersion, getmAppVersionNew;
    int oldVersionCode, i = 0;
    String oldVersion, currentVersion;
    int currentVersionCode;
    private ToastUtil toastUtil;
    private MainPresenter mainPresenter;
    /**
     * Gate for the new-version label. Only getVersion sets it, and the click switch checks it
     * before opening the store.
     */
    private boolean isVersionNew = false;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static part once per class load: a method-execution signature for public void
     * onClick(View v). onClick pairs it with each concrete call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AboutActivity.java", AboutActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.AboutActivity",
                        "android.view.View", "v", "", "void"), 107);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_about);
        // Reset on each creation, so a label tap does nothing until a new getVersion callback
        // arrives.
        isVersionNew = false;
        toastUtil = new ToastUtil(mContext);
        mainPresenter = MainPresenter.getInstance();
        initTop();
        initView();
        // Runs last because the version callback writes to views that initView must already have
        // looked up.
        checkUpdateApp();
    }


    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_about_title);
    }

    private void initView() {
        mServiceIntroduce = (RelativeLayout) findViewById(R.id.rel_service_introduce);
        mServiceLimitation = (RelativeLayout) findViewById(R.id.rel_service_limitation);
        mAppVersion = (TextView) findViewById(R.id.app_ver_value);
        getmAppVersionNew = (TextView) findViewById(R.id.app_ver_new);
        // All four clickable views share this activity as their listener, so every tap goes
        // through onClick and its debounce step.
        mServiceIntroduce.setOnClickListener(this);
        mServiceLimitation.setOnClickListener(this);
        getmAppVersionNew.setOnClickListener(this);

        // The displayed version is this literal string; it is not read from the installed package.
        mAppVersion.setText("2.1");

        findViewById(R.id.rlAccountSecurity).setOnClickListener(this);
    }

    // 点击防抖：按 ClickFilterHook 的规则决定是否执行点击逻辑
    private static final void onClick_aroundBody1$advice(AboutActivity activity, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Records whether the click body has begun. This keeps the catch block from running the
        // body a second time after it already started and threw.
        boolean bodyStarted = false;
        try {
            Signature signature = joinPoint.getSignature();
            // A method carrying the Except annotation skips debouncing and runs its body at once.
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("有注解的，放过");
                    bodyStarted = true;
                    onClick_aroundBody0(activity, v, joinPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("没有注解");
            }
            // Debounce state is keyed by a View found in the call arguments. When none is found,
            // the click runs without filtering.
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspect,
                    joinPoint.getArgs());
            if (view == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("未知类型，直接继续");
                bodyStarted = true;
                onClick_aroundBody0(activity, v, joinPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspect,
                    view);
            // A null value is treated as the first click on this view: its time is recorded and
            // the body runs.
            Long leak = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspect,
                    view);
            if (leak == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect,
                        view);
                bodyStarted = true;
                onClick_aroundBody0(activity, v, joinPoint);
                return;
            }
            // Otherwise canClick decides from the returned value. On true the time is refreshed
            // and the body runs. On false the method ends, the click is dropped, and the stored
            // time is left unchanged.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspect,
                    leak)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect,
                        view);
                bodyStarted = true;
                onClick_aroundBody0(activity, v, joinPoint);
            }
        } catch (Throwable e) {
            // Any Throwable from the try, including one thrown by the click body, brings us here.
            // The body is invoked here only if it had not started yet, and its own errors are only printed.
            e.printStackTrace();
            try {
                if (!bodyStarted)
                    onClick_aroundBody0(activity, v, joinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(e);
        }
    }

    private static final void onClick_aroundBody0(AboutActivity activity, View v, JoinPoint joinPoint) {
        // Routes by view id. The account row opens the security screen, and the two service rows
        // open UserAgreeActivity with a page address and a title. The version label opens the
        // store only when isVersionNew is set, and any other id does nothing.
        switch (v.getId()) {
            case R.id.rlAccountSecurity:
                activity.startActivity(new Intent(activity, AccountAndSecurityActivity.class));
                break;
            case R.id.rel_service_introduce:
                UserAgreeActivity.start(activity.mContext, "https://www.company.example/app/terms-of-use.html", R.string.account_about_terms);
                break;
            case R.id.rel_service_limitation:
                UserAgreeActivity.start(activity.mContext, "https://www.company.example/app/privacy-statement.html", R.string.account_about_privacy);
                break;
            case R.id.app_ver_new:
                if (activity.isVersionNew)
                    activity.updateAppDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Creates the join point for this call and lets the aspect's beforePoint see it first. It
        // then hands the same object to the advice as the proceeding join point, and the advice
        // decides whether the body runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Required by HttpCallBack; this screen ignores generic HTTP results.
     */
    @Override
    public void getbackresult(int callbackId, String callbackContent, String errorCode) {

    }

    @Override
    public void getVersion(AppVersion appVersion) {
        try {
            // Any forceStatus other than 3 reveals the label. A null appVersion throws inside the
            // try and is only printed, so the label and flag stay as they were.
            if (appVersion.getForceStatus() != 3) {
                getmAppVersionNew.setVisibility(View.VISIBLE);
                 isVersionNew = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkUpdateApp() {
        // Without a network the presenter never gets this listener, so isVersionNew stays false
        // and label taps do nothing.
        if (!WifiUtils.isNetworkAvailable(this))
            return;
        // Hands this activity to the presenter as its AppVersionUpdate listener; version results
        // arrive through getVersion.
        mainPresenter.setAppVersionUpdate(this);
    }


    private void updateApp() {
        String appPkg = mContext.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A market URI built from this app's package name opens its store listing in whatever app
        // handles market links.
        intent.setData(Uri.parse("market://details?id=" + appPkg));
        mContext.startActivity(intent);
    }

    /**
     * Opens the store page directly; no dialog is shown here.
     */
    public void updateAppDialog() {
        updateApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any toast still shown through this screen's ToastUtil.
        if (toastUtil != null)
            toastUtil.toastStop();
    }
}
