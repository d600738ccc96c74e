/*
 * Static helpers that build request URLs and form bodies, stamp each request with the SDK config's
 * identity values, and read JSON fields as text. buildParameters feeds both query strings and,
 * once its '?' is cut, POST bodies.
 */
package com.telnevel.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.telnevel.sdk.SdkConfig;
import com.telnevel.sdk.SdkConstants;
import com.telnevel.sdk.TelneVelSdk;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public final class Utility {

    private Utility() {
    }

    public static Uri buildUri(String scheme, String authority, String path, Bundle parameters) {
        // encodedAuthority takes the authority as given, while the builder encodes the path and
        // query values; null values are skipped.
        Uri.Builder builder = new Uri.Builder().scheme(scheme).encodedAuthority(authority).path(path);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString());
                }
            }
        }
        return builder.build();
    }

    /**
     * The parameters as a URL query string, "?a=1&b=2", or "" when there are none.
     */
    public static String buildParameters(Bundle parameters) {
        StringBuilder query = new StringBuilder();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value == null) {
                    continue;
                }
                // Keys and values are form-encoded, so {name: "a b", n: 2} becomes
                // "?name=a+b&n=2"; a bundle holding only nulls yields "".
                query.append(query.length() == 0 ? '?' : '&').append(encode(key)).append('=')
                        .append(encode(value.toString()));
            }
        }
        return query.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the values of the SDK's config that every request carries.
     */
    public static void addCommonParameters(Context context, Bundle parameters) {
        SdkConfig config = TelneVelSdk.getInstance().getConfig();
        // Does nothing until the SDK has a config, or when there is no bundle; entries already
        // under these keys are overwritten.
        if (config == null || parameters == null) {
            return;
        }
        parameters.putString(SdkConstants.APP_ID, config.getAppId());
        parameters.putString(SdkConstants.CLIENTID, config.getClientId());
        parameters.putString(SdkConstants.DEVICE_ID, config.getDeviceId());
        parameters.putString(SdkConstants.ANDROID_ID, config.getAndroidId());
        parameters.putString(SdkConstants.MCC, config.getMcc());
        parameters.putString(SdkConstants.COUNTRY_CODE, config.getMccCountryCode());
        parameters.putString(SdkConstants.VERSION_CODE, String.valueOf(config.getVersionCode()));
        parameters.putString(SdkConstants.CLIENT_TYPE, String.valueOf(config.getClientType()));
        parameters.putString(SdkConstants.BUILD, config.getBuild());
        // The language comes from the default locale at call time, e.g. "en".
        parameters.putString(SdkConstants.LANG, Locale.getDefault().getLanguage());
    }

    /**
     * The field as text, or null when the object or the field is missing.
     */
    public static String getJSonFieldString(JSONObject json, String key) {
        // isNull is true for both a missing key and JSON null; other values become text, so 5
        // gives "5" and a nested object gives its JSON.
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.opt(key).toString();
    }
}
