/*
 * Provides one shared property store backed by the file im_global.prop and built from the
 * application context. It also assembles an HTTPS upgrade URL from the stored host and path
 * entries.
 */
package com.telnevel.sdk.util;

import android.content.Context;

public class ImGlobalPrefs extends PropertyStore {
    private static volatile ImGlobalPrefs instance;

    @Override
    public final String getFileName() {
        return "im_global.prop";
    }

    public static ImGlobalPrefs getInstance(Context context) {
        // Double-checked locking on the volatile field creates the instance once, and contexts
        // passed in later calls are ignored.
        if (instance == null) {
            synchronized (ImGlobalPrefs.class) {
                if (instance == null) {
                    instance = new ImGlobalPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ImGlobalPrefs(Context context) {
        super(context);
    }

    public final String buildUpgradeUrl() {
        // The host key comes from the clock's parity: at 1001 ms, 1001 % 2 + 1 = 2 selects
        // upgrade.url.host2, while an even time selects upgrade.url.host1.
        return new StringBuilder("https").append("://").append(getProperty(new StringBuilder("upgrade.url.host").append((System.currentTimeMillis() % 2) + 1).toString())).append(getProperty("upgrade.url.path")).toString();
    }
}
