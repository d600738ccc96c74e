/*
 * Stand-in for the Wasp push SDK's registration id keeper: the local id (kept in SharedPreferences
 * with the build it was stored for) and the remote fetch and discard (the push server stand-in).
 */
package com.wasp.sdk.push.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wasp.sdk.push.server.PushServer;

public final class PushGcmConnectionManager {
    private PushGcmConnectionManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wasp_push_gcm", Context.MODE_PRIVATE);
    }

    /** The stored id, or null when none is stored or it was stored for another build. */
    public static String getRegistrationIdLocal(Context context, String build) {
        SharedPreferences prefs = prefs(context);
        return TextUtils.equals(build, prefs.getString("build", null)) ? prefs.getString("id", null) : null;
    }

    public static void storeRegistrationIdLocal(Context context, String registrationId, String build) {
        prefs(context).edit().putString("id", registrationId).putString("build", build).commit();
    }

    public static String fetchRegistrationIdRemotely(Context context) {
        return PushServer.register();
    }

    /** The server forgets the id, and so does the local store. */
    public static void discardRegistrationIdRemotely(Context context, String registrationId) {
        PushServer.unregister(registrationId);
        prefs(context).edit().clear().commit();
    }
}
