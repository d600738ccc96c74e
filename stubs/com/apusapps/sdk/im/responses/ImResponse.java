/*
 * Stand-in for the IM SDK's response base (the outside IM SDK is not shipped with the SDK): the
 * server's answer, or the error that kept it from answering.
 */
package com.apusapps.sdk.im.responses;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class ImResponse {
    public ImResponse(Context context) {
    }

    public abstract void onSuccess(int errorCode, String errorMsg, JSONObject result, Bundle extras);

    public abstract void onError(Exception e);
}
