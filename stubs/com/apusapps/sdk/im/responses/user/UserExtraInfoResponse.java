/* Stand-in for the IM SDK's UserExtraInfoResponse (the outside IM SDK is not shipped with the SDK). */
package com.apusapps.sdk.im.responses.user;

import android.content.Context;

import com.apusapps.sdk.im.responses.ImResponse;

public abstract class UserExtraInfoResponse extends ImResponse {
    public UserExtraInfoResponse(Context context) {
        super(context);
    }
}
