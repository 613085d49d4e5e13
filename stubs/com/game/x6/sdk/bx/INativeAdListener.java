// Replacement for the host framework's INativeAdListener (stubs/, not this plug-in's code); native
// ads have no body in this plug-in, so nothing calls it.
package com.game.x6.sdk.bx;

public interface INativeAdListener {
}
