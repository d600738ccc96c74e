/*
 * BaseWebView for the profile page. The caller supplies its JavaScript bridge name, bridge object
 * and web client, and nothing else is added.
 */
package com.telnevel.sdk.auth;

import android.content.Context;
import android.webkit.WebViewClient;

import com.telnevel.sdk.web.BaseWebView;

/**
 * Web view of the profile page; the dialog hands in its own client.
 */
public class ProfileWebView extends BaseWebView {

    public ProfileWebView(Context context, String name, Object jsObject, WebViewClient client) {
        super(context, name, jsObject, client);
    }
}
