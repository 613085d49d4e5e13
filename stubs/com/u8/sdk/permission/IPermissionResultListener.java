// Replacement for the host framework's IPermissionResultListener (stubs/, not this plug-in's code).
package com.u8.sdk.permission;

public interface IPermissionResultListener {

    void onPermissionSuccess();

    void onPermissionFailed(String[] failedPermission, String[] foreverDeniedPermissions);

    void onPermissionCanceled();
}
