// Stand-in for RxPermissions2 RxPermissions: checks and asks Android permissions through the activity's result registry.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** On subscription asks for the permissions not yet granted, then emits one Permission per name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) ask.add(p);
            // An empty permissions list also ends here, completing without emitting anything,
            // unlike RxPermissions, which throws IllegalArgumentException when given no
            // permission.
            if (ask.isEmpty()) {
                for (String p : permissions) emitter.onNext(new Permission(p, true, false));
                emitter.onComplete();
                return;
            }
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register("rxpermissions#" + KEYS.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        for (String p : permissions) {
                            boolean granted = isGranted(p) || Boolean.TRUE.equals(result.get(p));
                            emitter.onNext(new Permission(p, granted,
                                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
                        }
                        emitter.onComplete();
                    });
            launcher[0].launch(ask.toArray(new String[0]));
        });
    }
}
