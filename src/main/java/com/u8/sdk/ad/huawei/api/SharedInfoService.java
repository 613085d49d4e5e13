/*
 * Stores the privacy-protocol agreement as one boolean in a private preferences file; each
 * getInstance builds a new object over the same file, so any instance reads what another one
 * wrote.
 */
package com.u8.sdk.ad.huawei.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user agreed to the privacy protocol, in the plug-in's own SharedPreferences,
 * so that the protocol is shown on first use only.
 */
public class SharedInfoService {

    private static final String PREFS_NAME = "u8_huawei_ad";
    private static final String KEY_AGREE_PROTOCOL = "agree_protocol";

    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // False until set, so a fresh install starts unagreed.
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read straight after sees it.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
