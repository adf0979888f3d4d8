package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served here): asks for
 * runtime permissions through Android's permission API on the given activity and delivers the
 * answer as an Observable. Only the members that the app calls.
 */
public class RxPermissions {
    private static final AtomicInteger nextRequest = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On subscription, emits true at once when every permission is already granted; otherwise asks
     * the system (which may show its dialog) and emits whether every permission was granted. Call
     * it on the main thread.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) allGranted &= isGranted(permission);
            if (allGranted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            // The library asks through a headless fragment that it adds to the activity. This stub
            // instead registers a callback with the activity's result registry, under a new key
            // each time and with no lifecycle owner.
            ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                    "rxpermissions-" + nextRequest.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        boolean granted = !result.isEmpty();
                        for (String permission : permissions) granted &= Boolean.TRUE.equals(result.get(permission));
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
            launcher[0] = request;
            emitter.setCancellable(request::unregister);
            request.launch(permissions);
        });
    }
}
