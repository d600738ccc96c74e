/*
 * Reads the server's scheme, authority and path pieces from ImGlobalPrefs on every call, so
 * nothing is cached here, and a missing key reads as an empty string. Callers build page URLs from
 * the scheme and authority plus a path made of prefix, page path and suffix. validateUrl checks a
 * URL against the same scheme and authority.
 */
package com.telnevel.sdk.internal;

import android.net.Uri;

import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.exception.ValidationException;
import com.telnevel.sdk.util.ImGlobalPrefs;

/**
 * Where the SDK's web pages and requests go. The values are settings of im_global.prop.
 */
public final class ServerConfig {

    private ServerConfig() {
    }

    private static String get(String key) {
        // Needs TelneVelSdk's application context, which init sets.
        String value = ImGlobalPrefs.getInstance(TelneVelSdk.getInstance().getApplicationContext()).getProperty(key);
        return value == null ? "" : value;
    }

    public static String getScheme() {
        return get("server.scheme");
    }

    public static String getAuthority() {
        return get("server.authority");
    }

    public static String getPathPrefix() {
        return get("server.path.prefix");
    }

    public static String getPathSuffix() {
        return get("server.path.suffix");
    }

    public static String getProfilePath() {
        return get("server.path.profile");
    }

    public static String getPayPath() {
        return get("server.path.pay");
    }

    public static String getLoginPath() {
        return get("server.path.login");
    }

    public static String getOrderPath() {
        return get("server.path.order");
    }

    /**
     * Refuses a URL whose scheme or authority is not the configured server's.
     */
    public static void validateUrl(String url) throws ValidationException {
        // A null URL is refused like any URL that doesn't match.
        Uri uri = url == null ? null : Uri.parse(url);
        // Both comparisons ignore case. The encoded authority includes any port, so a URL whose
        // port differs from the configured authority is refused.
        if (uri == null || !getScheme().equalsIgnoreCase(uri.getScheme())
                || !getAuthority().equalsIgnoreCase(uri.getEncodedAuthority())) {
            throw new ValidationException("URL not from the SDK's server: " + url);
        }
    }
}
