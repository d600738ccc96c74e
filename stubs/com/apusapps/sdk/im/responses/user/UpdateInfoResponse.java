/* Stand-in for the IM SDK's UpdateInfoResponse (the outside IM SDK is not shipped with the SDK). */
package com.apusapps.sdk.im.responses.user;

import android.content.Context;

import com.apusapps.sdk.im.responses.ImResponse;

public abstract class UpdateInfoResponse extends ImResponse {
    public UpdateInfoResponse(Context context) {
        super(context);
    }
}
