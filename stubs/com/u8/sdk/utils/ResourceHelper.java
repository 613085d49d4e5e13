// Replacement for the host framework's ResourceHelper (stubs/, not this plug-in's code): turns
// "R.type.name" into the id of that resource in the app's package, or 0 when there is none.
package com.u8.sdk.utils;

import android.content.Context;

public class ResourceHelper {

    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
