/* Stand-in for the IM SDK's UserInfoResponse (the outside IM SDK is not shipped with the SDK). */
package com.apusapps.sdk.im.responses.user;

import android.content.Context;

import com.apusapps.sdk.im.responses.ImResponse;

public abstract class UserInfoResponse extends ImResponse {
    public UserInfoResponse(Context context) {
        super(context);
    }
}
