/*
 * Loads a classpath properties file, named by the subclass, once at construction. Lookups answer
 * with a JVM system property first and the file's value second.
 */
package com.telnevel.sdk.util;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from a properties file that ships with the SDK's code. A Java system property of
 * the same key overrides the file, so a run can point a setting elsewhere, such as this machine.
 */
public abstract class PropertyStore {
    private final Properties properties = new Properties();

    public abstract String getFileName();

    public PropertyStore(Context context) {
        // getFileName is called from this constructor, before any field of the subclass is
        // assigned.
        InputStream in = PropertyStore.class.getClassLoader().getResourceAsStream(getFileName());
        if (in == null) {
            Log.e("TelneVelSdk-PropertyStore", "missing settings file " + getFileName());
            // A missing or unreadable file leaves the store empty, so lookups fall back to system
            // properties and otherwise return null.
            return;
        }
        try {
            properties.load(in);
            in.close();
        } catch (Exception e) {
            Log.e("TelneVelSdk-PropertyStore", "cannot read " + getFileName(), e);
        }
    }

    public String getProperty(String key) {
        return System.getProperty(key, properties.getProperty(key));
    }
}
