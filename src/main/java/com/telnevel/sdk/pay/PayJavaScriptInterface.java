/*
 * Each bridge method reports to the callback before it dismisses the dialog, so the app hears the
 * page's outcome first. onCancel leaves the reporting to WebDialog.cancel.
 */
package com.telnevel.sdk.pay;

import android.webkit.JavascriptInterface;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.web.JsInterface;
import com.telnevel.sdk.web.WebDialog;

/**
 * Bridge the pay page calls from JavaScript (bound as "apusPay"). The page's success, top-up and
 * failure reach the callback and close the page; its cancel closes the page as the user would.
 */
public class PayJavaScriptInterface extends JsInterface {

	PayJavaScriptInterface(WebDialog webDialog, PayCallBack callback) {
		super(webDialog, callback);
	}

	@JavascriptInterface
	public void onSuccess(int code, String message, String data) {
		// Like all JavaScript bridge calls, this runs on a WebView background thread, not the main
		// thread.
		callback.onSuccess(new CallBackResult(code, message, data));
		webDialog.dismiss();
	}

	@JavascriptInterface
	public void onTopup(int code, String message, String data) {
		((PayCallBack) callback).onTopup(new CallBackResult(code, message, data));
		webDialog.dismiss();
	}

	@JavascriptInterface
	public void onFailure(int code, String message) {
		// The page sends no exception, so the throwable is always null.
		callback.onFailure(null, code, message);
		webDialog.dismiss();
	}

	/** Closing the page reports onAbort, once (WebDialog.cancel). */
	@JavascriptInterface
	public void onCancel() {
		webDialog.cancel();
	}
}
