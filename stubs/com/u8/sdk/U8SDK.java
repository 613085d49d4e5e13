// Replacement for the host framework's U8SDK (stubs/, not this plug-in's code): holds the game
// activity and its params, and hands the activity's resume on to the registered callbacks.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class U8SDK {

    private static U8SDK instance;

    private Activity context;
    private SDKParams sdkParams;
    private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<>();

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    /** The host calls this from the game activity's onCreate, before it creates any ad plug-in. */
    public void init(Activity context, SDKParams params) {
        this.context = context;
        this.sdkParams = params;
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallbacks.add(callback);
    }

    /** The host calls this from the game activity's onResume. */
    public void onResume() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onResume();
        }
    }
}
