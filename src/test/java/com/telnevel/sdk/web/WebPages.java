/*
 * Gives tests access to the SDK's web dialogs through Robolectric shadows: the dialog shown last,
 * the web view it holds, and the JavaScript object bound under a name.
 */
package com.telnevel.sdk.web;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.robolectric.shadows.ShadowDialog;

/**
 * The web page's side in tests: the dialog shown last, its web view and its bridge.
 */
public final class WebPages {

	private WebPages() {
	}

	public static WebDialog shown() {
		return (WebDialog) ShadowDialog.getLatestDialog();
	}

	public static WebView webView(WebDialog dialog) {
		return dialog.webView;
	}

	/** The bridge object that the shown page's web view holds under name. */
	public static Object bridge(String name) {
		return shadowOf(shown().webView).getJavascriptInterface(name);
	}
}
