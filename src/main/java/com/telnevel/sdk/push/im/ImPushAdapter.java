/*
 * Connects the SDK's push adapter to the IM SDK. Binding and unbinding go through the Wasp push
 * manager, while reads, counts and syncs go through an IM MessageApi box named after the client
 * ID. The registration ID is cached in the inherited registrationId field and loaded from the
 * local store under this config's build. When none is stored, it is fetched remotely and stored.
 * Messages cross the adapter as ImPushMessage wrappers, which markMessagesRead unwraps.
 */
package com.telnevel.sdk.push.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.apusapps.sdk.im.api.message.Message;
import com.apusapps.sdk.im.api.message.MessageApi;
import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.push.AbstractPushAdapter;
import com.telnevel.sdk.push.PushConfig;
import com.telnevel.sdk.push.PushMessage;
import com.telnevel.sdk.util.Utility;
import com.wasp.sdk.push.api.PushManager;
import com.wasp.sdk.push.mgr.PushGcmConnectionManager;
import com.wasp.sdk.push.response.PushBindResponse;
import com.wasp.sdk.push.response.PushUnbindResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Push through the IM SDK. Binds like the Wasp adapter (the same registration id and push server),
 * with the id kept under this config's build since PushSdkManager is not initialized for IM. The
 * messages live in the client's IM message box, with IM statuses, each wrapped in ImPushMessage.
 */
public final class ImPushAdapter extends AbstractPushAdapter {
    public ImPushAdapter(Context context, PushConfig config) {
        super(context, config);
    }

    private MessageApi box() {
        // A new MessageApi on each call, always naming the same box, "im/" plus the client ID,
        // with the received and mark-read statuses.
        return new MessageApi("im/" + getConfig().getClientId(), PushMessage.IM_MSG_STATUS_RECEIVED, PushMessage.IM_MSG_STATUS_MARKREAD);
    }

    /** The server's answer: code 0 is success, any other code or an error reports -1. */
    private static void answer(ICallBack callback, int code, String msg, JSONObject data, Exception e, String job) {
        // Code 0 passes the "data" field as text, or null when it is missing. A server answer with
        // another code fails with a null exception, while an error response arrives as -1 with its
        // exception.
        if (code == 0) {
            callback.onSuccess(new CallBackResult(code, msg, Utility.getJSonFieldString(data, "data")));
        } else {
            callback.onFailure(e, CallBackResult.FAILURE, "Failed to " + job + " push connection.");
        }
    }

    @Override
    protected String getRegistrationId(Context context) {
        // Loaded lazily; while the store holds nothing, each call reads it again.
        if (registrationId == null) {
            registrationId = PushGcmConnectionManager.getRegistrationIdLocal(context, getConfig().getBuild());
        }
        return registrationId;
    }

    @Override
    public void bindPushConnection(Context context, final ICallBack callback) {
        final Context app = getApplicationContext();
        // The stored id is reused; one is fetched and kept only when none is stored.
        new Thread(() -> {
            registrationId = PushGcmConnectionManager.getRegistrationIdLocal(app, getConfig().getBuild());
            if (TextUtils.isEmpty(registrationId)) {
                registrationId = PushGcmConnectionManager.fetchRegistrationIdRemotely(app);
                // Stored under the config's build so getRegistrationId finds it on later calls.
                PushGcmConnectionManager.storeRegistrationIdLocal(app, registrationId, getConfig().getBuild());
            }
            PushManager.bindConn(app, getConfig().getClientId(), registrationId, new PushBindResponse(app) {
                public void onSuccessResponse(int code, String msg, JSONObject data, Bundle extras) {
                    answer(callback, code, msg, data, null, "bind");
                }

                public void onErrorResponse(Exception e) {
                    answer(callback, -1, null, null, e, "bind");
                }
            });
        }).start();
    }

    @Override
    public void unbindPushConnection(Context context, final ICallBack callback) {
        // getRegistrationId fills the registrationId field as a side effect, and this line runs
        // before the next, so unBindConn reads a loaded id rather than null.
        PushGcmConnectionManager.discardRegistrationIdRemotely(getApplicationContext(), getRegistrationId(context));
        PushManager.unBindConn(context, registrationId, new PushUnbindResponse(getApplicationContext()) {
            public void onSuccessResponse(int code, String msg, JSONObject data, Bundle extras) {
                answer(callback, code, msg, data, null, "unbind");
            }

            public void onErrorResponse(Exception e) {
                answer(callback, -1, null, null, e, "unbind");
            }
        });
    }

    @Override
    public void markMessagesRead(Context context, List msgs) {
        List<Message> messages = new ArrayList<>();
        for (Object msg : msgs) {
            messages.add(((ImPushMessage) msg).getMessage());
        }
        box().markRead(messages);
    }

    @Override
    public int getUnreadMessageCountFromLocal(Context context) {
        // The count is the size of the box's unread list, the same list getAllUnreadMessage wraps.
        return box().getUnreadMessages().size();
    }

    @Override
    public void syncAllMessageFromServer(Context context) {
        // Sync is keyed by the registration id, loaded lazily if it is not yet cached.
        box().sync(getRegistrationId(context));
    }

    @Override
    public List getAllUnreadMessage(Context context) {
        List<ImPushMessage> messages = new ArrayList<>();
        for (Message message : box().getUnreadMessages()) {
            messages.add(new ImPushMessage(message));
        }
        return messages;
    }
}
