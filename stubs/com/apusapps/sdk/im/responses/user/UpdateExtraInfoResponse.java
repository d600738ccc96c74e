/* Stand-in for the IM SDK's UpdateExtraInfoResponse (the outside IM SDK is not shipped with the SDK). */
package com.apusapps.sdk.im.responses.user;

import android.content.Context;

import com.apusapps.sdk.im.responses.ImResponse;

public abstract class UpdateExtraInfoResponse extends ImResponse {
    public UpdateExtraInfoResponse(Context context) {
        super(context);
    }
}
