/*
 * A BaseWebView for the login page that uses the base class's default WebViewClient and
 * WebChromeClient.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telnevel.sdk.web.BaseWebView;

public class LoginWebView extends BaseWebView {
    public LoginWebView(Context context, String name, Object jsObject) {
        super(context, name, jsObject);
    }

    @Override
    protected final WebViewClient createWebViewClient() {
        return new BaseWebView.DefaultWebViewClient();
    }

    /**
     * The bridge name and object reach the chrome client unchanged; final keeps subclasses from
     * replacing either client.
     */
    @Override
    protected final WebChromeClient createWebChromeClient(String name, Object jsObject) {
        return new BaseWebView.DefaultWebChromeClient(name, jsObject);
    }
}
