/*
 * Clicking next passes a ZXing scan launch to RequestPermissionsUtils as the callback for the
 * camera permission. CustomScanActivity is used as the capture screen. The scan result comes back
 * through AddCameraActivity to onActivityResult here. That method stores the text on the activity
 * and then swaps to the activity's secondFragment.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AddCameraActivity;
import com.jalvotec.systemtrailwinghome.activity.CustomScanActivity;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

/**
 * 添加相机第一步：扫描相机二维码，结果存到 AddCameraActivity 后进入第二步
 */
public class AddCameraFirstFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_camera_first, container, false);
        // The integrator is built on the activity, not the fragment, so the result reaches the
        // activity's onActivityResult first. setOrientationLocked(false) lets the scanner rotate,
        // and the empty prompt shows no text.
        view.findViewById(R.id.add_camera_next).setOnClickListener(v -> RequestPermissionsUtils.requestPermissions(
                getActivity(), Manifest.permission.CAMERA, () -> new IntentIntegrator(getActivity())
                        .setOrientationLocked(false).setPrompt("").setCaptureActivity(CustomScanActivity.class).initiateScan()));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show/hide changes, so the title is set again each time
        // this step becomes visible.
        if (!hidden) ((AddCameraActivity) getActivity()).setTitleText(R.string.addcameras_cameras);
    }

    /**
     * AddCameraActivity 把扫码结果转给当前显示的 fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that IntentIntegrator did not start,
        // so unrelated results leave here. A null intent also returns without a toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || data == null) return;
        if (result.getContents() == null) {
            new ToastUtil(getActivity()).showToast(R.string.addcameras_qrerr);
            return;
        }
        AddCameraActivity activity = (AddCameraActivity) getActivity();
        // The result is stored before switching, so the second step can read it through
        // getScanResult.
        activity.setScanResult(result.getContents());
        activity.switchFragment(this, activity.secondFragment);
    }
}
