/*
 * Runtime-permission helpers built on RxPermissions, all funnelling into the array form of
 * requestPermissions. That method drops permissions already granted and requests the rest one by
 * one. It calls the listener's single success callback only when every requested permission was
 * granted. requestAllPermissions wraps it with a once-per-install guard kept in SharedPreferences,
 * and on success it calls FileUtil.initPath.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 *  权限申请工具
 */
public class RequestPermissionsUtils {

    /**
     * 检查存储权限
     */
    public static boolean checkStoragePermissions(FragmentActivity activity) {
        //上下文activity，权限
        return ContextCompat.checkSelfPermission(activity, 
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestAllPermissions(FragmentActivity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        // Defaults to true, so the first call on a fresh install proceeds and every later call
        // returns early.
        Boolean is_first = preferences.getBoolean("is_first_permissions", true);
        if(!is_first)
            return;
        // The flag is written synchronously before the dialog is shown, so the combined prompt is
        // never repeated, even if the user denies it.
        preferences.edit().putBoolean("is_first_permissions",false).commit();
                String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
                };
                requestPermissions(activity, permissions, new OnRequestPermissionsListener() {
            @Override
            public void onRequestPermissionSuccess() {
                // Runs only after storage, camera and both location permissions are all granted; a
                // denial of any of them skips it.
                FileUtil.initPath();
            }
        });


    }

    /**
     * 申请存储权限
     *
     * @param onRequestPermissionsListener 权限申请结果回调
     */
    public static void requestStoragePermissions(FragmentActivity activity, OnRequestPermissionsListener onRequestPermissionsListener) {
        requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, onRequestPermissionsListener);
    }

    /**
     * 申请相机的权限，包括存储权限
     *
     * @param onRequestPermissionsListener 权限申请结果回调
     */
    public static void requestCameraPermissions(FragmentActivity activity, OnRequestPermissionsListener onRequestPermissionsListener) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestPermissions(activity, permissions, onRequestPermissionsListener);
    }

    public static void requestLocationPermissions(FragmentActivity activity, OnRequestPermissionsListener onRequestPermissionsListener) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissions(activity, permissions, onRequestPermissionsListener);
    }

    /**
     * 申请权限
     *
     * @param permission 权限
     * @param listener   权限申请结果回调
     */
    public static void requestPermissions(FragmentActivity activity, String permission, OnRequestPermissionsListener listener) {
        // Wraps the single permission in a one-element array so both overloads follow the same
        // path.
        requestPermissions(activity, new String[]{permission}, listener);
    }

    /**
     * 申请权限
     *
     * @param permissions 权限列表
     * @param listener    权限申请结果回调
     */
    public static void requestPermissions(FragmentActivity activity, final String[] permissions,
                                           final OnRequestPermissionsListener listener) {
        // With no usable Activity, nothing is requested and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Below Android M, permissions are granted at install time, so the else branch reports
        // success without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final RxPermissions rxPermissions = new RxPermissions(activity);
            final List<String> toApplyList = new ArrayList<>();
            for (String perm : permissions) {
                if (!rxPermissions.isGranted(perm)) {
                    toApplyList.add(perm);
                }
            }
            // If everything is already granted, success is reported at once and no dialog appears.
            if (toApplyList.isEmpty()) {
                listener.onRequestPermissionSuccess();
                return;
            }
            String[] tempPermissions = toApplyList.toArray(new String[toApplyList.size()]);
            rxPermissions
                    //逐个申请权限，每个权限的结果单独发出
                    .requestEach(tempPermissions)
                    //根据缓存的结果个数，填充一个list结果
                    .buffer(permissions.length)
                    .subscribe(new Observer<List<Permission>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Permission> list) {
                            // Stops at the first denied permission and returns, so the listener
                            // hears nothing on denial; callers only ever see the success path.
                            for (final Permission p : list) {
                                if (!p.granted) {
                                    //当权限被用户拒绝，但是没有禁止询问
                                    if (p.shouldShowRequestPermissionRationale) {
                                        showPermissionFailureTip(activity, p.name);
                                    } else { //当权限被用户禁止询问
                                        showPermissionFailureTip(activity, p.name);
                                    }
                                    return;
                                }
                            }
                            listener.onRequestPermissionSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a stream error, the tip names the first permission that still
                            // needed granting.
                            showPermissionFailureTip(activity, toApplyList.get(0));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            listener.onRequestPermissionSuccess();
        }
    }

    /**
     * 权限申请结果回调
     */
    public interface OnRequestPermissionsListener {
        /**
         * Called only when all requested permissions end up granted; the interface has no callback
         * for denial.
         */
        void onRequestPermissionSuccess();
    }

    public static void showPermissionFailureTip(Activity activity, String permission) {
    }
}
