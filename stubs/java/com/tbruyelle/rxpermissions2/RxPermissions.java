// Stand-in for RxPermissions (tbruyelle, 0.9.x API): checks runtime permissions with the platform, asks for missing ones, and emits whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe: if any permission is missing, asks the platform for them (on the main thread);
     * then emits one Boolean, true only if all are granted at that moment, and completes. The user's
     * answer to the platform's dialog is not awaited: a later request sees it.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            if (!granted(permissions)) activity.runOnUiThread(() -> activity.requestPermissions(permissions, REQUEST_CODE));
            return granted(permissions);
        });
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
