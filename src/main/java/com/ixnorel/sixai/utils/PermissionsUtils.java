/*
 * Requests only the permissions not yet granted and reports the outcome through one stored
 * callback. checkPermissions calls passPermissions at once when nothing is missing; otherwise it
 * stores the callback and asks the system, and the activity must forward its
 * onRequestPermissionsResult here. One instance handles one request at a time, since a second
 * check before the answer replaces the stored callback.
 */
package com.ixnorel.sixai.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet and reports the outcome once.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 10086;
    private IPermissionsResult permissionsResult;

    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissions();
            return;
        }
        permissionsResult = result;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or arriving with no pending callback, are ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        IPermissionsResult result = permissionsResult;
        // Cleared before reporting, so a repeated delivery of the same result cannot call back
        // twice.
        permissionsResult = null;
        for (int grantResult : grantResults) {
            // The first denied entry triggers refusePermissions and stops the loop.
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result.refusePermissions();
                return;
            }
        }
        result.passPermissions();
    }

    public interface IPermissionsResult {
        void passPermissions();

        void refusePermissions();
    }
}
