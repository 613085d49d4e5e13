// Replacement for the host framework's ActivityCallbackAdapter (stubs/, not this plug-in's code):
// a plug-in overrides the activity events it wants; U8SDK calls them.
package com.u8.sdk;

public class ActivityCallbackAdapter {

    public void onResume() {
    }
}
