/*
 * Lazily creates one adapter per push type and caches it in static fields. getPushAdapter picks
 * the branch for the type, runs that type's initializer on the first request, and returns the
 * cached adapter, or null for an unknown type. Both initializers wrap the SDK's SdkConfig in a
 * PushConfig whose getters delegate to it. Only the first type also initializes PushSdkManager
 * before its adapter is built.
 */
package com.telnevel.sdk.push;

import android.content.Context;

import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.SdkConfig;
import com.telnevel.sdk.push.im.ImPushAdapter;
import com.telnevel.sdk.push.wasp.WaspPushAdapter;
import com.wasp.sdk.push.PushSdkManager;

public class PushAdapterManager {

    /**
     * Each stays null until its type is first requested and is then returned on every later call.
     */
    static PushAdapter pushAdapterImpl = null;
    static PushAdapter imPushAdapterImpl = null;
    /**
     * A flag turns true only after its adapter has been assigned, so a failed initialization is
     * retried on the next request.
     */
    static boolean pushSdkInitialized = false;
    static boolean imPushSdkInitialized = false;

    public static PushAdapter getPushAdapter(Context context, int type) {
        // For example, TYPE_IM_PUSH (1) takes the second branch, while a type of 2 returns null
        // and initializes nothing.
        if (type == PushAdapter.TYPE_WASP_PUSH) {
            if (!pushSdkInitialized) {
                initializePushSdk(context);
            }
            return pushAdapterImpl;
        } else if (type == PushAdapter.TYPE_IM_PUSH) {
            if (!imPushSdkInitialized) {
                initializeImPushSdk(context);
            }
            return imPushAdapterImpl;
        } else {
            return null;
        }
    }

    /**
     * Requires TelneVelSdk to be set up, since its config is read here. The config methods read
     * SdkConfig on every call, so later config changes show through. PushSdkManager is initialized
     * before the adapter is built, and the flag is set last.
     */
    static void initializePushSdk(Context context) {
        final SdkConfig sdkConfig = TelneVelSdk.getInstance().getConfig();
        PushConfig config = new PushConfig() {

            @Override
            public String getMcc() {
                return sdkConfig.getMcc();
            }

            @Override
            public int getClientType() {
                return sdkConfig.getClientType();
            }

            @Override
            public String getBuild() {
                return sdkConfig.getBuild();
            }

            @Override
            public int getVersionCode() {
                return sdkConfig.getVersionCode();

            }

            @Override
            public String getAppId() {
                // The app id reported to the push library is the configured IM id.
                return sdkConfig.getApusImId();
            }

            @Override
            public String getMccCountryCode() {
                return sdkConfig.getMccCountryCode();
            }

            @Override
            public String getClientId() {
                return sdkConfig.getClientId();
            }
        };
        PushSdkManager.init(context, config);
        pushAdapterImpl = new WaspPushAdapter(context, config);
        pushSdkInitialized = true;
    }

    /**
     * Builds the same delegating config as initializePushSdk but never calls PushSdkManager.init,
     * and it also needs TelneVelSdk set up first.
     */
    static void initializeImPushSdk(final Context context) {
        final SdkConfig sdkConfig = TelneVelSdk.getInstance().getConfig();
        PushConfig config = new PushConfig() {

            @Override
            public String getMcc() {
                return sdkConfig.getMcc();
            }

            @Override
            public int getClientType() {
                return sdkConfig.getClientType();
            }

            @Override
            public String getBuild() {
                return sdkConfig.getBuild();
            }

            @Override
            public int getVersionCode() {
                return sdkConfig.getVersionCode();
            }

            @Override
            public String getAppId() {
                return sdkConfig.getApusImId();
            }

            @Override
            public String getMccCountryCode() {
                return sdkConfig.getMccCountryCode();
            }

            @Override
            public String getClientId() {
                return sdkConfig.getClientId();
            }
        };

        // If the constructor throws, the flag stays false, so the next request tries again.
        imPushAdapterImpl = new ImPushAdapter(context, config);
        imPushSdkInitialized = true;
    }
}
