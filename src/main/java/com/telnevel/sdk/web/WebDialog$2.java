package com.telnevel.sdk.web;

import android.content.DialogInterface;

final class WebDialog$2 implements DialogInterface.OnCancelListener {
    private WebDialog dialog;

    WebDialog$2(WebDialog webDialog) {
        dialog = webDialog;
    }

    /**
     * Forwards the cancel event to the wrapped dialog's cancel method.
     */
    public final void onCancel(DialogInterface di) {
        dialog.cancel();
    }
}
