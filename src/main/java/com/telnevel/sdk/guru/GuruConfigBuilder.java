package com.telnevel.sdk.guru;

import android.content.Context;

import org.guru.GuruLibConfigParam;

/**
 * This class is used to config the external environment, here it is used to config the cache
 * directory, registration support and the statistics and UI utility classes.
 */
public final class GuruConfigBuilder extends GuruLibConfigParam.Builder {

    /**
     * External cache directory
     */
    public static class ConfigHolder {
        /**
         * Static, so it is shared by every builder; constructing a new builder overwrites the
         * directory an older builder will use.
         */
        public static String cacheDir = null;
    }
    
    /**
     * The public landing function, we configure the process here
     * @param context
     * @param appId the application Id
     * @param appKey the application Key
     * @param channelId channel Id
     * @param isDebug
     * @param externalCacheDir the external cache directory
     */
    public GuruConfigBuilder(
            final Context context,
            final String appId,
            final String appKey,
            final short channelId,
            final boolean isDebug,
            final String externalCacheDir) {
        super(context, appId, appKey, channelId, isDebug);
        // Stored here because create() reads the directory back from ConfigHolder, not from an
        // instance field.
        ConfigHolder.cacheDir = externalCacheDir;
    } // end of Consturctor
    
    /* (non-Javadoc)
     * @see org.guru.GuruLibConfigParam.Builder#create()
     */
    @Override
    public final GuruLibConfigParam create() {
        // Picks up the most recently constructed builder's directory, which may not be this
        // builder's.
        this.setExternalCacheDir(ConfigHolder.cacheDir);
        
        this.setSupportRegister(true);
        
        // The engine receives the classes, not instances.
        this.setGuruStatisticsClass(BoosterGuruStatistics.class);
        this.setGuruUiUtilitiesClass(BoosterGuruUiUtilities.class);

        // All setters run before the base create(), so the returned config reflects them.
        return super.create();
    } // end of create();

} // end of class GuruConfigBuilder
