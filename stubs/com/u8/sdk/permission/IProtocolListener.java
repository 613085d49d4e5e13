// Replacement for the host framework's IProtocolListener (stubs/, not this plug-in's code).
package com.u8.sdk.permission;

public interface IProtocolListener {

    void onAgreed();

    void onRefused();
}
