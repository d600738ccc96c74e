/*
 * Shows an SDK web page full-size in a title-less dialog. show refuses to open, reporting a login
 * failure, when the page needs a signed-in user. onCreate builds the layout and optional spinner,
 * then loads the page by GET or POST depending on buildParameterString. Subclasses supply the web
 * view through getWebView and may change the URL, login need, parameter format and spinner.
 * Cancelling reports onAbort to the callback.
 */
package com.telnevel.sdk.web;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.SdkStatusCode;
import com.telnevel.sdk.auth.AuthManager;
import com.telnevel.sdk.util.Utility;

/**
 * A dialog that shows one of the SDK's web pages, with the page's JavaScript bridge.
 */
public abstract class WebDialog extends Dialog {
    protected WebView webView;
    protected JsInterface jsInterface;
    /**
     * May be null; show and cancel check before calling it.
     */
    protected ICallBack callback;
    private final String url;
    private final Bundle parameters;
    /**
     * Set only when shouldShowProgress is true; DialogWebViewClient hides it when a page finishes,
     * so it stays up unless the view uses that client.
     */
    private View progressView;

    public WebDialog(Context context, String url, Bundle parameters, ICallBack callback) {
        super(context);
        this.url = url;
        this.parameters = parameters;
        this.callback = callback;
    }

    /** The page's web view, with its bridge bound. */
    protected abstract WebView getWebView();

    protected String getUrl() {
        return url;
    }

    /** A page that requires login does not open for a signed-out user. */
    protected boolean requiresLogin() {
        return true;
    }

    /** The parameters for the page: a query string, or, without a leading '?', form data. */
    protected String buildParameterString(Bundle bundle) {
        return Utility.buildParameters(bundle);
    }

    /** Whether a progress view covers the page until it finishes loading. */
    protected boolean shouldShowProgress() {
        return false;
    }

    @Override
    public void show() {
        // A signed-out user never gets the dialog shown when login is required, so onCreate and
        // the page load do not run.
        if (requiresLogin() && !AuthManager.hasSignedIn()) {
            if (callback != null) {
                callback.onFailure(null, SdkStatusCode.STATUS_LOGIN_FAILURE, "Login required to open " + getUrl());
            }
            return;
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(getContext());
        // getWebView is called once here, and the view it returns is the one loaded below.
        WebView view = getWebView();
        view.setOnTouchListener(new FocusOnTouchListener(this));
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (shouldShowProgress()) {
            progressView = new ProgressBar(getContext());
            // Added after the web view so it is drawn on top, centered.
            content.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        setContentView(content);
        setOnCancelListener(new CancelListener(this));

        // Null parameters become an empty bundle, so the default builder gives "" and the plain
        // URL is loaded.
        String pageParameters = buildParameterString(parameters == null ? new Bundle() : parameters);
        // Nothing or a leading '?' means a GET with the query appended; anything else, e.g. a
        // subclass returning "a=1&b=2", is posted as the body to the bare URL.
        if (pageParameters.isEmpty() || pageParameters.startsWith("?")) {
            view.loadUrl(getUrl() + pageParameters);
        } else {
            view.postUrl(getUrl(), pageParameters.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** Closing the page reports onAbort, once. */
    @Override
    public void cancel() {
        // The isShowing check keeps onAbort from firing for a dialog that is not on screen.
        if (isShowing() && callback != null) {
            callback.onAbort();
        }
        super.cancel();
    }

    /**
     * Not static, because it hides the dialog's progressView.
     */
    public class DialogWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this view instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Installed in onCreate so cancel events delivered to the listener still pass through
     * WebDialog.cancel and its onAbort.
     */
    static final class CancelListener implements DialogInterface.OnCancelListener {
        private WebDialog dialog;

        CancelListener(WebDialog webDialog) {
            dialog = webDialog;
        }

        /**
         * Forwards the cancel event to the wrapped dialog's cancel method.
         */
        public final void onCancel(DialogInterface di) {
            dialog.cancel();
        }
    }

    static final class FocusOnTouchListener implements View.OnTouchListener {
        FocusOnTouchListener(WebDialog webDialog) {
        }

        public final boolean onTouch(View view, MotionEvent event) {
            // Touching an unfocused view gives it focus. Returning false leaves the touch to normal
            // handling.
            if (!view.hasFocus()) {
                view.requestFocus();
            }
            return false;
        }
    }
}
