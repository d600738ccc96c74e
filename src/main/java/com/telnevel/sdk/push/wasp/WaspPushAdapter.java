/*
 * Connects the SDK's push abstraction to the Wasp push service by binding and unbinding the
 * device's registration id and passing message operations on to PushManager. The id is cached in
 * the inherited registrationId field. It is read from local storage keyed by the push config's
 * build and is fetched remotely only when absent. Bind and unbind report to an ICallBack, and only
 * a response code of 0 counts as success. Messages leave this adapter wrapped in ImPushMessage and
 * are unwrapped again when they are marked read.
 */
package com.telnevel.sdk.push.wasp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.push.AbstractPushAdapter;
import com.telnevel.sdk.push.PushConfig;
import com.telnevel.sdk.push.im.ImPushMessage;
import com.telnevel.sdk.util.Utility;
import com.wasp.sdk.push.PushSdkManager;
import com.wasp.sdk.push.api.PushManager;
import com.wasp.sdk.push.mgr.PushGcmConnectionManager;
import com.wasp.sdk.push.model.PushMessage;
import com.wasp.sdk.push.response.PushBindResponse;
import com.wasp.sdk.push.response.PushUnbindResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class WaspPushAdapter extends AbstractPushAdapter {
    public WaspPushAdapter(Context context, PushConfig config) {
        super(context, config);
    }

    @Override
    public final void unbindPushConnection(final Context context, final ICallBack callback) {
        // Goes through getRegistrationId, which reads local storage only while the cached field is
        // still null.
        this.registrationId = getRegistrationId(context);
        // The id is discarded on the remote side before the unbind request is sent with that same
        // id.
        PushGcmConnectionManager.discardRegistrationIdRemotely(getApplicationContext(), this.registrationId);
        PushManager.unBindConn(context, this.registrationId, new PushUnbindResponse(getApplicationContext()) {
            @Override
            public final void onSuccessResponse(int code, String msg, JSONObject data, Bundle extras) {
                // On success the callback result carries the response's "data" field as a string.
                // Any other code gives a generic failure with no exception attached.
                if (code == 0) {
                    callback.onSuccess(new CallBackResult(code, msg, Utility.getJSonFieldString(data, "data")));
                } else {
                    callback.onFailure(null, CallBackResult.FAILURE, "Failed to unbind push connection.");
                }
            }

            @Override
            public final void onErrorResponse(Exception e) {
                e.printStackTrace();
                // Request errors reach onFailure with the exception attached.
                callback.onFailure(e, CallBackResult.FAILURE, "Failed to unbind push connection.");
            }
        });
    }

    @Override
    protected final String getRegistrationId(Context context) {
        // Loads the id only once, so after the first call the cached field is returned even if
        // storage later changes.
        if (this.registrationId == null) {
            this.registrationId = PushGcmConnectionManager.getRegistrationIdLocal(context, PushSdkManager.getConfig().getBuild());
        }
        return this.registrationId;
    }

    @Override
    public final void bindPushConnection(final Context context, final ICallBack back) {
        // Unlike unbind, binding always re-reads the stored id and overwrites any cached value.
        this.registrationId = PushGcmConnectionManager.getRegistrationIdLocal(context, PushSdkManager.getConfig().getBuild());
        // The stored registration id is reused unless it is missing
        final boolean forceFetch = false;
        // The work runs on a new thread, so bindPushConnection returns before any remote fetch or
        // bind request is made.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // A null or empty stored id triggers a remote fetch. The fetched id is saved
                // locally at once, so later reads find it even if the bind fails.
                if (TextUtils.isEmpty(WaspPushAdapter.this.registrationId) || forceFetch) {
                    WaspPushAdapter.this.registrationId = PushGcmConnectionManager.fetchRegistrationIdRemotely(getApplicationContext());
                    PushGcmConnectionManager.storeRegistrationIdLocal(getApplicationContext(), WaspPushAdapter.this.registrationId, PushSdkManager.getConfig().getBuild());
                }
                // Binds the id under the config's client id.
                PushManager.bindConn(getApplicationContext(), getConfig().getClientId(), WaspPushAdapter.this.registrationId, new PushBindResponse(getApplicationContext()) {
                    @Override
                    public final void onSuccessResponse(int code, String msg, JSONObject data, Bundle extras) {
                        if (code == 0) {
                            // After a successful bind the id is stored again, this time through
                            // the response's own context.
                            PushGcmConnectionManager.storeRegistrationIdLocal(mContext, WaspPushAdapter.this.registrationId, PushSdkManager.getConfig().getBuild());
                            back.onSuccess(new CallBackResult(code, msg, Utility.getJSonFieldString(data, "data")));
                            return;
                        }
                        back.onFailure(null, CallBackResult.FAILURE, "Failed to bind push connection.");
                    }

                    @Override
                    public final void onErrorResponse(Exception e) {
                        Log.e("TelneVelSdk-PushAdapter", "bindConn error", e);
                        back.onFailure(e, CallBackResult.FAILURE, "Failed to bind push connection.");
                    }
                });
            }
        }).start();
    }

    @Override
    public final void markMessagesRead(Context context, List msgs) {
        // Each ImPushMessage is unwrapped to its underlying message. A null or empty input still
        // sends an empty list on, and any element that is not an ImPushMessage throws
        // ClassCastException.
        List messages = new ArrayList();
        if (msgs != null && msgs.size() > 0) {
            for (int i = 0; i < msgs.size(); i++) {
                messages.add(((ImPushMessage) msgs.get(i)).getMessage());
            }
        }
        PushManager.markMessagesRead(context, messages);
    }

    @Override
    public final void syncAllMessageFromServer(Context context) {
        PushManager.syncAllMessageFromServer(context, null);
    }

    @Override
    public final List getAllUnreadMessage(Context context) {
        // Each unread PushMessage is wrapped in an ImPushMessage, and a null result from
        // PushManager becomes an empty list instead of null.
        List allUnreadMessage = PushManager.getAllUnreadMessage(context);
        List messages = new ArrayList();
        if (allUnreadMessage != null && allUnreadMessage.size() > 0) {
            for (int i = 0; i < allUnreadMessage.size(); i++) {
                messages.add(new ImPushMessage((PushMessage) allUnreadMessage.get(i)));
            }
        }
        return messages;
    }

    @Override
    public final int getUnreadMessageCountFromLocal(Context context) {
        return PushManager.getUnreadMessageCountFromLocal(context);
    }
}
