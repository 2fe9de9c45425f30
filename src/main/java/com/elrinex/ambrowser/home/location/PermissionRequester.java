/*
 * Requests a set of Android runtime permissions for an activity and calls back only when all of
 * them are already held. request records the permissions, tag and code, then on Android M and
 * later checks each one. If any are missing, it asks the system for just those and returns without
 * invoking the callback. Below M, or when nothing is missing or the list is empty, the callback
 * fires immediately with the request code.
 */
package com.elrinex.ambrowser.home.location;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;

public class PermissionRequester {

    /**
     * Called with the request code once every requested permission is granted.
     */
    public interface PermissionCallback {

        void onPermissionsGranted(int requestCode);
    }

    int requestCode;
    String tag = "";
    ArrayList<String> permissions = new ArrayList<>();
    /**
     * Rebuilt on each check, so it holds only the permissions missing from the latest request.
     */
    ArrayList<String> deniedPermissions = new ArrayList<>();
    Activity activity;
    PermissionCallback callback;

    Context context;

    public PermissionRequester(Context context, PermissionCallback callback) {
        this.context = context;
        // The context must be an Activity, otherwise this cast throws.
        this.activity = (Activity) context;
        this.callback = callback;
    }

    public void request(ArrayList<String> permissions, String tag, int requestCode) {
        this.permissions = permissions;
        this.tag = tag;
        this.requestCode = requestCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // check permission
            // A false result means a system prompt was shown; the callback is not called here in
            // that case.
            if (requestMissing(permissions, requestCode)) {
                callback.onPermissionsGranted(requestCode);
                Log.i("all permissions", "granted");
                Log.i("proceed", "to callback");
            }
        } else { // permission system is not defined before Marshmallow
            // Before API 23, permissions are granted at install time, so the callback runs at
            // once.
            callback.onPermissionsGranted(requestCode);
            Log.i("all permissions", "granted");
            Log.i("proceed", "to callback");
        }
    }

    private boolean requestMissing(ArrayList<String> permissions, int requestCode) {
        if (permissions.size() > 0) {
            deniedPermissions = new ArrayList<>();
            for (int ii = 0; ii < permissions.size(); ii++) {
                if (ContextCompat.checkSelfPermission(this.activity, permissions.get(ii)) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions.get(ii));
                }
            }

            if (!deniedPermissions.isEmpty()) { // some not granted -- request them
                // Only the denied permissions are requested, under the caller's requestCode so the
                // activity's result handler can match the reply.
                ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                return false;
            } else { // all granted
                return true;
            }
        } else { // if empty -- proceed
            return true;
        }
    }
}
