// Replacement for the host framework's IAdListener (stubs/, not this plug-in's code).
package com.game.x6.sdk.bx;

public interface IAdListener {

    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
