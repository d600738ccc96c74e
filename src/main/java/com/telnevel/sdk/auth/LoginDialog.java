/*
 * Web dialog that loads the login page from the configured server and binds
 * AuthJavaScriptInterface through LoginWebView. The web view and its bridge are built on the first
 * getWebView call and reused after that.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.util.Utility;
import com.telnevel.sdk.web.WebDialog;

/**
 * Web dialog for the login page. Its bridge, "apusLogin", reports the signed-in user.
 */
public final class LoginDialog extends WebDialog {

    public LoginDialog(final Context context, final Bundle parameter, final AuthCallBack listener) {
        super(context, null, parameter, listener);
    }

    @Override
    protected final WebView getWebView() {
        if (this.webView == null) {
            if (this.jsInterface == null) {
                // The callback is cast to AuthCallBack, which is the only type the constructor
                // accepts.
                this.jsInterface = new AuthJavaScriptInterface(this, (AuthCallBack) this.callback, null);
            }
            this.webView = new LoginWebView(getContext(), "apusLogin", this.jsInterface);
        }
        return this.webView;
    }

    @Override
    protected final boolean requiresLogin() {
        // The login page needs no earlier sign-in.
        return false;
    }

    @Override
    protected final String getUrl() {
        // The URL is the configured scheme and authority, with the path built from prefix, login
        // path and suffix, all taken from ServerConfig, and no query.
        return Utility.buildUri(ServerConfig.getScheme(), ServerConfig.getAuthority(),
                ServerConfig.getPathPrefix() + ServerConfig.getLoginPath() + ServerConfig.getPathSuffix(), null).toString();
    }
}
