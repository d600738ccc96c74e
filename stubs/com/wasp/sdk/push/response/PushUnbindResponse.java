/*
 * Stand-in for the Wasp push SDK's answer to a push unbind: the server's code (0 is success),
 * message and data, or the error.
 */
package com.wasp.sdk.push.response;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class PushUnbindResponse {
    protected final Context mContext;

    public PushUnbindResponse(Context context) {
        mContext = context;
    }

    public abstract void onSuccessResponse(int code, String msg, JSONObject data, Bundle extras);

    public abstract void onErrorResponse(Exception e);
}
