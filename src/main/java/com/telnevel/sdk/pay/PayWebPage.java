/*
 * Shows the pay flow as a web page inside a WebDialog, which calls the overridden hooks to get the
 * query string, the page URL and the web view. The URL is built from ServerConfig's scheme,
 * authority and path pieces, and the bundle becomes the parameter string. A single web view is
 * created on first request, with a JavaScript bridge that reports to the PayCallBack. Its client
 * refuses to load any URL that ServerConfig rejects.
 */
package com.telnevel.sdk.pay;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.telnevel.sdk.exception.ValidationException;
import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.util.Utility;
import com.telnevel.sdk.web.WebDialog;

public final class PayWebPage extends WebDialog {

    /**
     * null is passed as the second WebDialog argument, and callBack is later cast back to
     * PayCallBack in getWebView.
     */
    public PayWebPage(Context context, Bundle bundle,
            PayCallBack callBack) {
        super(context, null, bundle, callBack);
    }

    @Override
    protected final String buildParameterString(Bundle bundle) {
        String paramsStr = Utility.buildParameters(bundle);
        // Keeps everything after the first character of the string built from the bundle.
        return paramsStr.substring(1);
    }

    public static void validateUrl(String url) throws ValidationException {
        ServerConfig.validateUrl(url);
    }

    @Override
    protected final boolean shouldShowProgress() {
        return true;
    }

    @Override
    protected final WebView getWebView() {
        // Built once and then reused, and if webView is cleared the existing jsInterface is reused
        // for the new view.
        if (webView == null) {
            if (jsInterface == null)
                jsInterface = new PayJavaScriptInterface(this, (PayCallBack) callback);
            // The bridge is exposed to page script under the given name, and the client below
            // checks every navigation.
            webView = new PayWebView(getContext(), "apusPay",
                    jsInterface, new PayWebViewClient());
        }
        return webView;
    }

    @Override
    protected final String getUrl() {
        // The path is prefix, pay path and suffix joined with no separators added here, and the
        // query is null because parameters come from buildParameterString.
        Uri uri = Utility.buildUri(ServerConfig.getScheme(), ServerConfig.getAuthority(), //
                new StringBuilder(ServerConfig.getPathPrefix()).append(ServerConfig.getPayPath())
                        .append(ServerConfig.getPathSuffix()).toString(),
                null);
        return uri.toString();
    }

    public final class PayWebViewClient extends DialogWebViewClient {

        private PayWebPage payPage;

        public PayWebViewClient() {
            super();
            payPage = PayWebPage.this;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                PayWebPage.validateUrl(url);
            } catch (ValidationException e) {
                e.printStackTrace();

                // a URL that fails validation is not loaded
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

    }

}
