/*
 * Stand-in for the Guru engine's config (the outside engine is not shipped with the SDK): holds
 * what the SDK's GuruConfigBuilder sets.
 */
package org.guru;

import android.content.Context;

public class GuruLibConfigParam {
    private final Builder builder;

    GuruLibConfigParam(Builder builder) {
        this.builder = builder;
    }

    /** Whether the engine registers the device. */
    public boolean isSupportRegister() {
        return builder.supportRegister;
    }

    public static class Builder {
        final Context context;
        final String appId;
        final String appKey;
        final short channelId;
        final boolean debug;
        String externalCacheDir;
        boolean supportRegister;
        Class<?> statisticsClass;
        Class<?> uiUtilitiesClass;

        public Builder(Context context, String appId, String appKey, short channelId, boolean debug) {
            this.context = context;
            this.appId = appId;
            this.appKey = appKey;
            this.channelId = channelId;
            this.debug = debug;
        }

        public Builder setExternalCacheDir(String dir) {
            this.externalCacheDir = dir;
            return this;
        }

        public Builder setSupportRegister(boolean supportRegister) {
            this.supportRegister = supportRegister;
            return this;
        }

        public Builder setGuruStatisticsClass(Class<?> statisticsClass) {
            this.statisticsClass = statisticsClass;
            return this;
        }

        public Builder setGuruUiUtilitiesClass(Class<?> uiUtilitiesClass) {
            this.uiUtilitiesClass = uiUtilitiesClass;
            return this;
        }

        public GuruLibConfigParam create() {
            return new GuruLibConfigParam(this);
        }
    }
}
