// Replacement for the host framework's Arrays helper (stubs/, not this plug-in's code).
package com.u8.sdk.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
