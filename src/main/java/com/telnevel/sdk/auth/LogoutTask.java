/*
 * A logout action that requires a signed-in user and prepares an "ajax"="1" parameter. Its base
 * URL joins the configured scheme and authority with the "apus/logout" path.
 */
package com.telnevel.sdk.auth;

import android.net.Uri;
import android.os.Bundle;

import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.internal.BaseAction;
import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.util.Utility;

public final class LogoutTask extends BaseAction {

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected void onPrepare(final Bundle parameters) {
        parameters.putString("ajax","1");
    }

    @Override
    protected String getBaseUrl() {
        Uri buildUri = Utility.buildUri(ServerConfig.getScheme()
                ,ServerConfig.getAuthority(),"apus/logout",null);
        return buildUri.toString();
    }

    @Override
    protected void doRequest(ICallBack callback){
        ((AuthCallBack)callback).onLogout();
        AuthManager.setCurrentUser(null);
    }

}
