/*
 * Shows a Huawei splash ad before starting the game activity. onCreate makes the window full
 * screen, reads the splash listener, then checks whether the user protocol was agreed: if so,
 * loadAd sets up the SplashView and starts the load with a timeout; otherwise a protocol dialog is
 * shown and, on agreement, permissions are requested. Ad callbacks are forwarded to the
 * IAdListener. Load failure, dismissal, the timeout, multi-window mode and every permission result
 * lead to jump(), which the hasPaused flag lets start the game only once until the activity is
 * restarted. isRequesting keeps onRestart from jumping while the protocol or permission flow is
 * still open.
 */
package com.u8.sdk.ad.huawei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.game.x6.sdk.bx.IAdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.u8.sdk.ad.huawei.api.SharedInfoService;
import com.u8.sdk.permission.IPermissionResultListener;
import com.u8.sdk.permission.IProtocolListener;
import com.u8.sdk.permission.U8Permission;
import com.u8.sdk.permission.U8PermissionDialog;
import com.u8.sdk.permission.U8PermissionInfo;
import com.u8.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity extends Activity{

    // 开屏展示时间
    private static final int AD_TIMEOUT = 10000;
    /**
     * What identifies the delayed timeout message, so it can be both posted and cancelled on
     * timeoutHandler.
     */
    private static final int MSG_AD_TIMEOUT = 1001;
    private static final String TAG = "SplashActivity";
    /**
     * Request code handed to U8Permission, which matches it when results come back through
     * onRequestPermissionsResult.
     */
    private static final int CODE_PERMISSION_HWAD = 20200515;


    private IAdListener adListener;
    private int deviceType = 4;
    /**
     * When the timeout message arrives, jumps only if this window still has focus; if something
     * else holds focus at that moment, the timeout does nothing.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    // ad orientation, landscape or portrait
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Blocks jump(): set once the game has been started and whenever the activity is stopped, then
     * cleared again in onRestart.
     */
    private boolean hasPaused = false;

    /**
     * Filled by initPermissionsNeedToRequest; the dialog shows these entries and requestPermission
     * turns them into permission names.
     */
    private List<U8PermissionInfo> permissions = new ArrayList<>();

    /**
     * True from showing the protocol dialog until a permission callback returns, so onRestart does
     * not jump in the middle of that flow.
     */
    private boolean isRequesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lock the screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // full screen with a translucent navigation bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        adListener = HuaWeiAdSDK.getInstance().getSplashListener();

        // Either loads the ad at once, when the protocol was already agreed, or shows the protocol
        // dialog first.
        checkProtocol();

    }

    private void loadAd(){
        Log.d(TAG, "loadAd");

        // The layout must be set before the findViewById lookups below, otherwise the SplashView
        // lookup fails.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.u8_huawei_ad_splash_layout"));

        // In multi-window mode the ad is skipped and the game starts straight away.
        if(isMultiWin()) {
            jump();
            return;
        }

        HiAd.getInstance(this).enableUserInfo(true);

        String ori = HuaWeiAdSDK.getInstance().getSplashOrientation();
        // Any other value, including null, falls back to portrait.
        if("landscape".equalsIgnoreCase(ori)){
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }



        String adId = HuaWeiAdSDK.getInstance().getSplashCodeID();
        Log.d("U8SDK", "huawei sdk splash ad id:"+adId);

        SplashView splashAdView = findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_hw_ad_splash_view"));
        splashAdView.setSloganResId(ResourceHelper.getIdentifier(this, "R.drawable.default_slogan"));
        splashAdView.setAudioFocusType(1);
        splashAdView.setLogo(findViewById(ResourceHelper.getIdentifier(this, "R.id.u8_hwad_splash_logo")));
        splashAdView.setLogoResId(ResourceHelper.getIdentifier(this, "R.drawable.u8_huawei_app_logo"));
        splashAdView.setMediaNameResId(ResourceHelper.getIdentifier(this, "R.string.u8_hw_ad_app_name"));
        splashAdView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                // 开屏广告曝光回调。
                if(adListener != null){
                    adListener.onShow();
                }
            }

            @Override
            public void onAdClick() {
                // 开屏广告点击回调。

                if(adListener != null){
                    adListener.onClicked();
                }

            }
        });
        // Loads using the orientation chosen above; each outcome is forwarded to adListener when
        // one is set.
        splashAdView.load(adId, orientation, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {

            public void onAdFailedToLoad(int errorCode) {
                // 开屏广告展示失败回调。
                super.onAdFailedToLoad(errorCode);
                Log.e("U8SDK", "splash ad failed.code:"+errorCode);
                if(adListener != null){
                    // A fixed code is reported to the listener; the Huawei errorCode itself is
                    // only logged.
                    adListener.onFailed(56, "splash ad failed");
                }
                // 展示开屏广告失败后，跳转至App内容
                jump();
            }

            public void onAdLoaded() {
                // 开屏广告加载成功回调，开屏广告被关闭后不会触发此回调。
                super.onAdLoaded();
                if(adListener != null){
                    adListener.onLoaded();
                }
            }

            public void onAdDismissed() {
                super.onAdDismissed();
                if(adListener != null){
                    adListener.onClosed();
                }
                // 开屏广告关闭接口回调。
                // 开屏广告关闭后跳转至App内容，即SplashAct结束，激活跳转页面。
                jump();
            }
        });

        // Cancel any earlier timeout first so that repeated loadAd calls keep only one pending
        // message. AD_TIMEOUT gives a 10 s limit before jumping.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    /**
     * 跳转 Activity
     */
    private void jump() {
        // First call wins: hasPaused becomes true before starting the game, so later timeout,
        // dismiss or permission callbacks do nothing.
        if(!hasPaused) {
            hasPaused = true;
            Log.d(TAG, "splash ad jump into application");
            startGameActivity();
        }
    }



    private void startGameActivity(){
        try {

            // The game activity class is looked up by name at runtime; if the lookup or start
            // throws, the trace is printed and this activity stays open.
            Class<?> mainClass = Class.forName("{U8SDK_Game_Activity}");
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            // Finishing means Back from the game does not return to the splash screen.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change into multi-window mode also skips the ad.
        if(isMultiWin()) {
            jump();
            return;
        }
    }

    @Override
    protected void onStop() {
        // Cancels the pending timeout and blocks jump() while stopped, so callbacks arriving in
        // the background do not start the game.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the block so jump() can run; unless the protocol or permission flow is still
        // pending, returning to this activity goes straight to the game.
        hasPaused = false;
        if(!isRequesting) {
            jump();
        }
    }

    private boolean isMultiWin(){
        // isInMultiWindowMode exists only from API 24 (N), so the version check must come first
        // and short-circuits on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    private void initPermissionsNeedToRequest(){
        // Each entry holds the Android permission name plus two labels shown in the protocol
        // dialog.
        permissions.add(new U8PermissionInfo(Manifest.permission.READ_PHONE_STATE, "设备", "PHONE"));
        permissions.add(new U8PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "STORAGE"));
    }


    private void checkProtocol(){
        SharedInfoService shareInfoService = SharedInfoService.getInstance(this);
        // Agreement is stored by SharedInfoService, so once it is set, later launches skip the
        // dialog and load the ad directly.
        if (!shareInfoService.getIsAgreeProtocol())
        {
            showProtocol();

        } else{
            loadAd();
        }
    }

    private void showProtocol(){
        isRequesting = true;
        initPermissionsNeedToRequest();
        // The dialog's layout string follows the current orientation field: "landscape" only when
        // it equals SCREEN_ORIENTATION_LANDSCAPE, otherwise "portrait".
        U8PermissionDialog.showDialog(this, orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape" : "portrait",
                permissions, new IProtocolListener() {
                    @Override
                    public void onAgreed() {
                        HiAd.getInstance(SplashAdActivity.this).enableUserInfo(true);
                        try {
                            SharedInfoService shareInfoService = SharedInfoService.getInstance(SplashAdActivity.this);
                            // If saving fails, the trace is printed and the permission request
                            // still goes ahead; the dialog will appear again on the next launch.
                            shareInfoService.setIsAgreeProtocol(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        requestPermission();
                    }

                    @Override
                    public void onRefused() {
                        // Refusing the protocol closes this activity and ends the whole process.
                        finish();
                        System.exit(0);
                    }
                });
    }

    /**
     * Converts the entries to plain permission names in the same order, as the Android request
     * needs.
     */
    private List<String> getPermissionNames(){
        List<String> ps = new ArrayList<>();
        for(U8PermissionInfo p: permissions){
            ps.add(p.getName());
        }
        return ps;
    }

    private void requestPermission(){
        Log.d(TAG, "begin to request permission for huawei ad");
        List<String> ps = getPermissionNames();
        // All three outcomes clear isRequesting and call jump(), so the game starts whether the
        // permissions are granted, denied or cancelled.
        U8Permission.getInstance().requestPermissions(this, CODE_PERMISSION_HWAD, ps.toArray(new String[]{}),
                new IPermissionResultListener() {
                    @Override
                    public void onPermissionSuccess() {
                        Log.d(TAG, "huawei splash ad. permission request success");
                        isRequesting = false;
                        jump();
                    }

                    @Override
                    public void onPermissionFailed(String[] failedPermission, String[] foreverDeniedPermissions) {
                        Log.d(TAG, "huawei splashad failed. permission request failed.");
                        isRequesting = false;
                        jump();
                    }

                    @Override
                    public void onPermissionCanceled() {
                        Log.d(TAG, "huawei splashad failed. permission request canceled.");
                        isRequesting = false;
                        jump();
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "huawei ad onRequestPermissionsResult called");
        // Forwards the system result to U8Permission, which uses the request code to reach the
        // listener registered in requestPermission.
        U8Permission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
