/*
 * Contract for signing in and out. Each call takes a context, parameters and a callback that hears
 * the outcome.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * Signs the user in and out.
 */
public interface Authable {
    void login(Context context, Bundle parameters, AuthCallBack callback);

    void logout(Context context, Bundle parameters, AuthCallBack callback);
}
