/*
 * Hosts a single-container fragment flow: onCreate sets the layout and title bar, stores the int
 * "did" extra, then adds BindSimFirstFragment into addcamera_content through switchFragment. The
 * field fragment names the fragment last shown, so switchFragment, onActivityResult and
 * BindSimBackListener all depend on it; the back listener finishes the activity only while that
 * fragment is firstFragment.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.fragment.BindSimFirstFragment;

public class BindSimActivity extends  BaseActivity{

    /**
     * Kept for identity comparison with fragment: the back listener finishes the activity only
     * when both refer to the same object.
     */
    public BindSimFirstFragment firstFragment;
    /**
     * Package-private current fragment; null until initFragement runs, then updated only by
     * switchFragment.
     */
    Fragment fragment;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private String scanResult;
    private int did;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_add_camera);
        initTop();
        // The launching intent must carry extras; when extras exist but hold no "did" key, getInt
        // reads 0.
        did=getIntent().getExtras().getInt("did");
        initFragement();
    }

    // 显示标题
    public void setTitleText(int resId){
        getTitleBar2().setTitleText(resId);
    }

    private void initTop(){
        getTitleBar2().setTitleText(R.string.addcameras_cameras);
        getTitleBar2().getRlLeftView().setOnClickListener(new BindSimBackListener(this));
    }

    private void initFragement(){
        fragmentManager= getSupportFragmentManager();
        firstFragment=new BindSimFirstFragment();
        // fragment is still null here, so switchFragment takes its add branch and makes
        // firstFragment current.
        switchFragment(fragment,firstFragment);
    }

    /**
     * With from null, to is added and becomes current; with a different from, from is hidden and
     * to is added the first time or only shown later, so hidden fragments keep their state;
     * passing the same fragment twice changes nothing. commitAllowingStateLoss avoids the
     * exception a commit after state saving would throw, at the cost of that change being lost on
     * restore, and any other failure is only printed.
     */
    public void switchFragment(Fragment from,Fragment to) {
        try {
            transaction = fragmentManager.beginTransaction();
            if (from == null) {
                transaction.add(R.id.addcamera_content, to).commitAllowingStateLoss();
                fragment=to;
            } else {
                if (from != to) {
                    if (!to.isAdded()) {
                        transaction.hide(from).add(R.id.addcamera_content, to)
                                .commitAllowingStateLoss();
                    } else {
                        transaction.hide(from).show(to).commitAllowingStateLoss();
                    }
                    fragment= to;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the shown fragment before the framework handling; fragment is set
        // by onCreate, so it is non-null here.
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }
}
