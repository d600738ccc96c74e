/*
 * A WebDialog that shows the user's profile page and needs no prior login. The view is built
 * lazily with a ProfileJavaScriptInterface exposed to script as "apusProfile", plus a client that
 * vets every navigation. The page URL is assembled from the ServerConfig scheme, authority, path
 * prefix, profile path and suffix.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.exception.ValidationException;
import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.util.Utility;
import com.telnevel.sdk.web.WebDialog;

public final class ProfileDialog extends WebDialog {

    public ProfileDialog(final Context context, final Bundle parameter
            , final ICallBack listener) {
        super(context, null, parameter, listener);
    }

    @Override
    protected final WebView getWebView() {
        if (this.webView == null) {
            if (this.jsInterface == null) {
                this.jsInterface = new ProfileJavaScriptInterface
                        (this,this.callback);
            }
            this.webView = new ProfileWebView(this.getContext(), "apusProfile"
                    ,this.jsInterface,new ProfileWebViewClient());
        }
        return this.webView;
    }

    @Override
    protected final boolean requiresLogin() {
        return false;
    }

    @Override
    protected final String getUrl() {
        Uri buildUri = Utility.buildUri(ServerConfig.getScheme()
                ,ServerConfig.getAuthority(), ServerConfig.getPathPrefix() + ServerConfig.getProfilePath() + ServerConfig.getPathSuffix(), null);
        return buildUri.toString();
    }

    public static void validateUrl(String url) throws ValidationException {
        ServerConfig.validateUrl(url);
    }

    public final class ProfileWebViewClient extends DialogWebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {

            try {
                validateUrl(url);
                webView.loadUrl(url);
            }catch(ValidationException e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
