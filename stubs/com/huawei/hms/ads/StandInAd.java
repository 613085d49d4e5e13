// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// what its ads share. A load is answered on the main thread: loaded when the ad id is non-empty,
// else failed with INVALID_REQUEST. A shown ad is a dialog: a click on it clicks, dismissing it closes.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.IntConsumer;

public final class StandInAd {

    public static final int INVALID_REQUEST = 1;

    public static void load(String adId, Runnable loaded, IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                failed.accept(INVALID_REQUEST);
            } else {
                loaded.run();
            }
        });
    }

    public static void show(Activity activity, Runnable clicked, Runnable closed) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> clicked.run());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
