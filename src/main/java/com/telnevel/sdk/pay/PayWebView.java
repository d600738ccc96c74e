/*
 * A BaseWebView whose creator-supplied web client replaces the default client once JavaScript and
 * the bridge are set up.
 */
package com.telnevel.sdk.pay;

import android.content.Context;
import android.webkit.WebViewClient;

import com.telnevel.sdk.web.BaseWebView;

/**
 * Web view of the pay page; the dialog hands in its own client.
 */
public class PayWebView extends BaseWebView {

	public PayWebView(Context context, String name, Object jsObject, WebViewClient client) {
		super(context, name, jsObject, client);
	}
}
