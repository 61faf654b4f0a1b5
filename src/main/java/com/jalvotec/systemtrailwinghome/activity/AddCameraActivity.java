package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.fragment.AddCameraFirstFragment;
import com.jalvotec.systemtrailwinghome.fragment.AddCameraSecondFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCameraActivity extends BaseActivity {
    private String TAG = "SmartConfigActivity";
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    public AddCameraFirstFragment firstFragment;
    public AddCameraSecondFragment secondFragment;
    Fragment fragment;
    private String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_add_camera);
        // Registered here and unregistered in onDestroy. The two @Subscribe methods only receive
        // events in between.
        EventBus.getDefault().register(this);

        initTop();
        initFragement();
    }

    public void setTitleText(int resId) {
        getTitleBar2().setTitleText(resId);
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.addcameras_cameras);
        // The back arrow steps from the second fragment to the first, and closes the page on the
        // first.
        getTitleBar2().getRlLeftView().setOnClickListener(new AddCameraActivity$1(this));
    }

    private void initFragement() {
        fragmentManager = getSupportFragmentManager();
        firstFragment = new AddCameraFirstFragment();
        secondFragment = new AddCameraSecondFragment();
        // fragment is still null at this point, so this only adds firstFragment.
        switchFragment(fragment, firstFragment);
    }

    /**
     * Both fragments stay alive: the old one is hidden, not removed, and the new one is added only
     * the first time. Passing the same instance twice does nothing. commitAllowingStateLoss allows
     * this after state is saved, but such a change is not restored.
     */
    public void switchFragment(Fragment from, Fragment to) {
        try {
            transaction = fragmentManager.beginTransaction();
            if (from == null) {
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

        // Results go to the currently shown fragment before the base class handles them.
        fragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理添加摄像头失败问题，返回WiFi选择操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCameraFail(EventBusTag eventTag) {
        // The tag must match the posted string exactly, since other tags are ignored.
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
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
