/*
 * Stand-in for the Wasp push SDK's entry: keeps the configuration it is started with.
 */
package com.wasp.sdk.push;

import android.content.Context;

public final class PushSdkManager {
    private static IConfiguration config;

    private PushSdkManager() {
    }

    public static void init(Context context, IConfiguration configuration) {
        config = configuration;
    }

    public static IConfiguration getConfig() {
        return config;
    }
}
