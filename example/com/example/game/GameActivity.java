// The host's part (example/, not this plug-in's code): the game activity. As the host framework
// does, it loads the game's params (the file named by -Dparams, else example/default.properties)
// into U8SDK with itself, creates the ad plug-in and hands its resume on.
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.game.x6.sdk.IAd;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.huawei.HuaWeiAd;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GameActivity extends Activity {

    /**
     * Package-private so that ExampleDriver, in the same package, can reach the plug-in once setup
     * returns.
     */
    IAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // U8SDK gets the params and this activity before HuaWeiAd is created, which is the order
        // the tests' start also uses.
        try (InputStream in = new FileInputStream(System.getProperty("params", "example/default.properties"))) {
            U8SDK.getInstance().init(this, new SDKParams(in));
        } catch (IOException e) {
            // A missing or unreadable params file makes onCreate throw, so the driver's setup
            // fails at once instead of running with no ad ids.
            throw new IllegalStateException("can't read the game's params", e);
        }
        ad = new HuaWeiAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after the activity's own resume has finished.
        U8SDK.getInstance().onResume();
    }
}
