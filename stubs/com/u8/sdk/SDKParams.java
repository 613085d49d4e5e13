// Replacement for the host framework's SDKParams (stubs/, not this plug-in's code): the game's
// settings, read from a properties file. A missing key reads as null, false or 0.
package com.u8.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SDKParams {

    private final Properties properties = new Properties();

    public SDKParams(InputStream in) throws IOException {
        properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public String getString(String key) {
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public int getInt(String key) {
        String value = getString(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
