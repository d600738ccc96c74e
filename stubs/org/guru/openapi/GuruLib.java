/*
 * Stand-in for the Guru engine's entry (the outside engine is not shipped with the SDK). init
 * registers the device: it makes a client id once and keeps it, then, on the main looper, calls
 * the operator's onRegisterFinished and sends the register-finished broadcast to the app.
 */
package org.guru.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.guru.GuruLibConfigParam;

import java.util.UUID;

public final class GuruLib {
    /** The broadcast the engine sends when the device is registered. */
    public static final String ACTION_REGISTER_FINISHED = "com.apus.launcher.action.REGRF";
    private static final String STORE_NAME = "guru_engine";
    private static final String CLIENT_ID_KEY = "client_id";

    private GuruLib() {
    }

    public static void init(GuruLibConfigParam param, final AbstractGuruLibOperator operator) {
        if (!param.isSupportRegister()) {
            return;
        }
        final Context context = operator.mContext;
        new Thread(() -> {
            register(context);
            new Handler(Looper.getMainLooper()).post(() -> {
                operator.onRegisterFinished();
                context.sendBroadcast(new Intent(ACTION_REGISTER_FINISHED).setPackage(context.getPackageName()));
            });
        }, "guru-register").start();
    }

    /** The registered client id, or null before the device is registered. */
    public static String getClientId(Context context) {
        return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(CLIENT_ID_KEY, null);
    }

    private static synchronized void register(Context context) {
        if (getClientId(context) == null) {
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit()
                    .putString(CLIENT_ID_KEY, UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }
}
