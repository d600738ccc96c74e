/*
 * Default Authable: login shows the login web dialog, and logout runs LogoutTask.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * Signs in through the login page and out through LogoutTask.
 */
public class DefaultAuthable implements Authable {

    @Override
    public void login(Context context, Bundle parameters, AuthCallBack callback) {
        new LoginDialog(context, parameters, callback).show();
    }

    @Override
    public void logout(Context context, Bundle parameters, AuthCallBack callback) {
        // A null parameter bundle is replaced by an empty one, so LogoutTask never receives null.
        new LogoutTask().execute(context, parameters == null ? new Bundle() : parameters, callback);
    }
}
