// Replacement for the host framework's NativeAdData (stubs/, not this plug-in's code); native ads
// have no body in this plug-in, so nothing reads it.
package com.game.x6.sdk.bx;

public class NativeAdData {
}
