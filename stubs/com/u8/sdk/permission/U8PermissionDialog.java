// Replacement for the host framework's U8PermissionDialog (stubs/, not this plug-in's code): the
// privacy protocol as a dialog that lists the permissions to be asked for, with agree and refuse.
package com.u8.sdk.permission;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

public class U8PermissionDialog {

    public static void showDialog(Activity activity, String orientation, List<U8PermissionInfo> permissions,
                                  IProtocolListener listener) {
        StringBuilder message = new StringBuilder("Please agree to the privacy protocol. The game asks for:");
        for (U8PermissionInfo permission : permissions) {
            message.append('\n').append(permission.title).append(" (").append(permission.group).append(')');
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy protocol")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> listener.onAgreed())
                .setNegativeButton("Refuse", (dialog, which) -> listener.onRefused())
                .show();
    }
}
