// Replacement for the host framework's U8Permission (stubs/, not this plug-in's code): asks Android
// for the permissions not yet granted and hands the answer, which the activity passes back through
// onRequestPermissionsResult, on to the listener kept under the request code.
package com.u8.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class U8Permission {

    private static U8Permission instance;

    private final Map<Integer, IPermissionResultListener> listeners = new HashMap<>();

    public static U8Permission getInstance() {
        if (instance == null) {
            instance = new U8Permission();
        }
        return instance;
    }

    public void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                   IPermissionResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionSuccess();
            return;
        }
        listeners.put(requestCode, listener);
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        IPermissionResultListener listener = listeners.remove(requestCode);
        if (listener == null) {
            return;
        }
        // Android answers an interrupted request with empty arrays.
        if (permissions.length == 0) {
            listener.onPermissionCanceled();
            return;
        }
        List<String> failed = new ArrayList<>();
        List<String> foreverDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failed.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    foreverDenied.add(permissions[i]);
                }
            }
        }
        if (failed.isEmpty()) {
            listener.onPermissionSuccess();
        } else {
            listener.onPermissionFailed(failed.toArray(new String[0]), foreverDenied.toArray(new String[0]));
        }
    }
}
