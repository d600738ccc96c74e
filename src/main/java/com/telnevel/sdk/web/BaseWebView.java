/*
 * Configures a WebView for the SDK's pages with JavaScript on. Its web client and chrome client
 * come from overridable factories, and one bridge object is exposed to page script under the given
 * name.
 */
package com.telnevel.sdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view with JavaScript on and its bridge object bound under its name.
 */
public class BaseWebView extends WebView {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public BaseWebView(Context context, String name, Object jsObject) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The factories are called from this constructor, so a subclass override runs before the
        // subclass's own fields are set.
        setWebViewClient(createWebViewClient());
        setWebChromeClient(createWebChromeClient(name, jsObject));
        // Page script reaches jsObject as window.name; from API 17 only its @JavascriptInterface
        // methods are visible.
        addJavascriptInterface(jsObject, name);
    }

    /** A page whose dialog hands in its own client. */
    public BaseWebView(Context context, String name, Object jsObject, WebViewClient client) {
        this(context, name, jsObject);
        // Replaces the default client that the delegated constructor installed.
        setWebViewClient(client);
    }

    protected WebViewClient createWebViewClient() {
        return new DefaultWebViewClient();
    }

    protected WebChromeClient createWebChromeClient(String name, Object jsObject) {
        return new DefaultWebChromeClient(name, jsObject);
    }

    public static class DefaultWebViewClient extends WebViewClient {
    }

    /** Chrome client of a page whose bridge is bound under name. */
    public static class DefaultWebChromeClient extends WebChromeClient {
        protected final String name;
        protected final Object jsObject;

        public DefaultWebChromeClient(String name, Object jsObject) {
            this.name = name;
            this.jsObject = jsObject;
        }
    }
}
