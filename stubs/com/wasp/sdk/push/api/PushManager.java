/*
 * Stand-in for the Wasp push SDK's client API. bindConn and unBindConn ask the push server stand-in
 * and answer on the main looper; a bind keeps the bound id and client. Synced messages go to the
 * client's local message box, unread (-1) until marked read (1).
 */
package com.wasp.sdk.push.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.apusapps.sdk.im.api.message.MessageApi;
import com.wasp.sdk.push.response.PushBindResponse;
import com.wasp.sdk.push.response.PushUnbindResponse;
import com.wasp.sdk.push.server.PushServer;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class PushManager {
    private PushManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wasp_push", Context.MODE_PRIVATE);
    }

    private static MessageApi box(Context context) {
        return new MessageApi("wasp/" + prefs(context).getString("client", null), -1, 1);
    }

    private static JSONObject data(String registrationId) {
        return new JSONObject(Collections.singletonMap("data", registrationId));
    }

    /** Answers on the main looper, as the server's reply arrives. */
    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void bindConn(Context context, String clientId, String registrationId, PushBindResponse response) {
        int code = PushServer.bind(clientId, registrationId);
        if (code == 0) {
            prefs(context).edit().putString("client", clientId).putString("id", registrationId).commit();
        }
        answer(() -> response.onSuccessResponse(code, code == 0 ? "bound" : "unknown id", data(registrationId), null));
    }

    public static void unBindConn(Context context, String registrationId, PushUnbindResponse response) {
        int code = PushServer.unbind(registrationId);
        answer(() -> response.onSuccessResponse(code, code == 0 ? "unbound" : "not bound", data(registrationId), null));
    }

    public static void markMessagesRead(Context context, List messages) {
        box(context).markRead(messages);
    }

    /** Runs done, when given, once the messages are kept. */
    public static void syncAllMessageFromServer(Context context, Runnable done) {
        box(context).sync(prefs(context).getString("id", null));
        if (done != null) done.run();
    }

    public static List getAllUnreadMessage(Context context) {
        return box(context).getUnreadMessages();
    }

    public static int getUnreadMessageCountFromLocal(Context context) {
        return box(context).getUnreadMessages().size();
    }
}
