/*
 * Asks for runtime permissions through RxPermissions and reports the result to a listener. Each
 * convenience method builds a permission array and ends in requestPermissions. That method skips
 * permissions already held and succeeds at once when none remain; otherwise it requests the rest
 * and waits for every answer. Only listeners that also implement OnRequestPermissionsListener2
 * hear about denials.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请工具
 */
public class RequestPermissionsUtils {
    public interface OnRequestPermissionsListener {
        //所有权限都已授予
        void onRequestPermissionSuccess();
    }

    //还要知道被拒绝的情况
    public interface OnRequestPermissionsListener2 extends OnRequestPermissionsListener {
        void onRequestPermissionFailure();

        void onRequestPermissionFailureWithAskNeverAgain();
    }

    /**
     * Only checks the storage permission; it does not ask for anything.
     */
    public static boolean checkStoragePermissions(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    //首次使用时一次申请全部权限，只申请一次
    public static void requestAllPermissions(FragmentActivity activity) {
        MyPreference preference = MyPreference.getInstance(activity);
        // The flag is cleared before asking, so a later call returns here even if the user
        // dismissed the dialog.
        if (!preference.getIsFirstPermissions()) return;
        preference.setIsFirstPermissions();
        // The empty listener means the outcome of this request is ignored.
        requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, () -> {
        });
    }

    public static void requestStoragePermissions(FragmentActivity activity, OnRequestPermissionsListener listener) {
        requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, listener);
    }

    //相机权限，含存储权限
    public static void requestCameraPermissions(FragmentActivity activity, OnRequestPermissionsListener listener) {
        requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, listener);
    }

    public static void requestLocationPermissions(FragmentActivity activity, OnRequestPermissionsListener listener) {
        requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, listener);
    }

    public static void requestPermissions(FragmentActivity activity, String permission, OnRequestPermissionsListener listener) {
        requestPermissions(activity, new String[]{permission}, listener);
    }

    //只申请还没有的权限；全部授予时回调成功，有拒绝时回调失败（仅OnRequestPermissionsListener2）
    @SuppressLint("CheckResult")
    public static void requestPermissions(FragmentActivity activity, String[] permissions, OnRequestPermissionsListener listener) {
        // A missing or finishing activity gets no request and no callback.
        if (activity == null || activity.isFinishing()) return;
        RxPermissions rxPermissions = new RxPermissions(activity);
        List<String> toApply = new ArrayList<>();
        for (String p : permissions) {
            if (!rxPermissions.isGranted(p)) toApply.add(p);
        }
        if (toApply.isEmpty()) {
            listener.onRequestPermissionSuccess();
            return;
        }
        // toList waits for an answer to every requested permission, so the lambda runs once with
        // the whole list.
        rxPermissions.requestEach(toApply.toArray(new String[0])).toList().subscribe(list -> {
            for (Permission p : list) {
                // The first denied permission decides the outcome and the rest of the list is not
                // read; success needs every one granted.
                if (!p.granted) {
                    if (listener instanceof OnRequestPermissionsListener2) {
                        // A denial with no rationale to show means the user chose not to be asked
                        // again. A rationale of true gives onRequestPermissionFailure, and false
                        // gives onRequestPermissionFailureWithAskNeverAgain.
                        if (p.shouldShowRequestPermissionRationale) {
                            ((OnRequestPermissionsListener2) listener).onRequestPermissionFailure();
                        } else {
                            ((OnRequestPermissionsListener2) listener).onRequestPermissionFailureWithAskNeverAgain();
                        }
                    }
                    return;
                }
            }
            listener.onRequestPermissionSuccess();
        }, Throwable::printStackTrace);
    }
}
